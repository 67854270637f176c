/*
 * Keeps the last cart received from the server together with a map of pending local items keyed by
 * cartKey. The merged view of the two is what callers see and what gets published. addItem
 * validates the quantity, records the item as pending, queues the async request through a
 * RequestDebouncer keyed by cartKey, and publishes the merged cart right away. When a request
 * finishes, its pending entry is removed, and either the server cart or the remaining merged cart
 * is published. Failures are also reported on the errors subject. Both subjects are
 * BehaviorSubjects, so new subscribers receive the latest value.
 */
package app.cart2

import cart.errors.CartChangeException as ApiException
import app.errors.ErrorResponse
import app.shop.Cart
import app.shop.CartItem
import debounce.RequestDebouncer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue

class CartStoreImpl : CartStore {
    override val errors: BehaviorValue<Throwable> get() = errorSubject

    private fun reportError(error: Throwable, message: String?) {
        val errorResponse: ErrorResponse =
            if ((error is ApiException) && (error.code == "product_not_available")) {
                ErrorResponse.EmptyFailure(message)
            } else {
                ErrorResponse.DetailFailure(message)
            }
        errorSubject.onNext(errorResponse)
    }

    override val cartUpdates: BehaviorValue<Cart> get() = cartSubject
    private var cart: Cart? = null

    private val cartSubject: BehaviorValue<Cart> by lazy { createCartSubject() }
    private val errorSubject: BehaviorValue<Throwable> by lazy { createErrorSubject() }
    private val queue: RequestDebouncer by lazy { createQueue() }

    private fun enqueueRequest(
        key: String,
        name: String?,
        asyncAction: () -> Single<Cart>,
        onError: ((Throwable) -> Unit)?
    ) {
        queue.execute(
            key
        ) {
            asyncAction.invoke()
        }
            .doOnSuccess {
                // The pending entry is removed before publishing, so the server cart is not
                // overlaid with the item the request just applied.
                itemsMap.remove(key)
                updateCart(it)
            }
            .doOnError {
                itemsMap.remove(key);
                // When the API error carries a stop list, the caller's onError handles it and no
                // cart is republished. Otherwise the cart is republished without the failed item's
                // pending entry, so that item falls back to its server state.
                if ((it is ApiException) && it.stopList != null) {
                    onError?.invoke(it)
                } else {
                    updateCart(currentCart)
                }
                reportError(it, name)
            }
            .subscribe()
    }

    private val itemsMap: HashMap<String, CartItem> by lazy {
        return@lazy createItemsMap()
    }

    private fun createItemsMap(): HashMap<String, CartItem> {
        return HashMap()
    }

    private fun createCartSubject(): BehaviorValue<Cart> {
        return BehaviorValue.create<Cart>()
    }

    private fun createErrorSubject(): BehaviorValue<Throwable> {
        return BehaviorValue.create<Throwable>()
    }

    private fun createQueue(): RequestDebouncer {
        return RequestDebouncer()
    }

    private fun isQuantityAllowed(quantity: Double, maxQuantity: Double?): Boolean {
        if (maxQuantity == null) return true
        // A null maximum means no limit; for example, 3.0 against a maximum of 2.0 is rejected.
        return quantity <= maxQuantity
    }

    private fun updateCart(newCart: Cart?) {
        newCart ?: return
        this.cart = newCart
        // currentCart cannot be null here, because cart was just set to a non-null value.
        cartSubject.onNext(currentCart!!)
    }

    // Locally added items replace the cart's items with the same key; items with zero quantity are dropped.
    private fun mergeItems(list: List<CartItem>): List<CartItem> {
        // Pending items override server items with the same key. For example, server items A=1 and
        // B=2 with pending A=0 give only B.
        val incomeItemsMap = list.associateBy { it.cartKey }.toMutableMap()
        incomeItemsMap.putAll(itemsMap)
        return incomeItemsMap.values.filter { it.quantity > 0.0 }
    }

    private val currentCart: Cart?
        get() {
            return withItems(cart)
        }

    private fun withItems(base: Cart?): Cart? {
        base ?: return null

        // hasPendingChanges is true only while at least one request is still pending.
        return if (itemsMap.isNotEmpty()) base.copy(
            items = mergeItems(base.items),
            hasPendingChanges = true
        ) else base
    }

    override fun addItem(
        newCartItem: CartItem,
        onError: ((Throwable) -> Unit)?,
        asyncAction: () -> Single<Cart>
    ): Single<Cart> {
        if (isQuantityAllowed(newCartItem.quantity, newCartItem.maxQuantity).not()) {
            return Single.error<Cart>(
                ErrorResponse.ValidationFailure(newCartItem.name)
            )
        }
        // A newer add for the same key replaces the older pending item.
        itemsMap[newCartItem.cartKey] = newCartItem

        enqueueRequest(newCartItem.cartKey, newCartItem.name, asyncAction, onError)

        currentCart?.let { cartSubject.onNext(it) }

        // A non-null cart must have been set through setCart before addItem, or this throws.
        return Single.just(currentCart!!)
    }

    override fun getCart(): Cart? = currentCart

    override fun setCart(cart: Cart?) {
        // The cart is stored without publishing, so subscribers see it only after the next update.
        this.cart = cart
    }
}
