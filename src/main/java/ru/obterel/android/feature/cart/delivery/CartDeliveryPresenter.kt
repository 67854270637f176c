/*
 * Drives the cart delivery screen through a Moxy view state: it renders cart items and promotion
 * gifts, keeps recommended catalog items in step with the cart, and forwards add, remove and clear
 * actions to use cases with analytics tracking. On first attach it reads the current cart once,
 * subscribes to repository cart updates and records a cart-shown event. Each emitted cart
 * refreshes the shared cartItems, availableItems and catalogItems lists, which the public actions
 * later read to find lines and decide routing. Checkout runs validateCartOnResume, then
 * validateCartTotal, validatePromotions and routeDelivery, and ends in selectGifts and reloadCart,
 * which opens the tab screen once the cart is obtained again.
 */
package ru.obterel.android.feature.cart.delivery

import app.commerce.AnalyticsUtility
import android.annotation.SuppressLint
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import cartquery.GetCartWithDepartmentUseCase
import cartquery.GetLastObtainedCartUseCase
import app.catalog.CartSection
import app.catalog.CatalogItemModel
import app.catalog.ItemStatus
import app.cart.format.PriceFormatter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.mapping.CartMapper
import app.mapping.ProductMapper as CatalogItemMapper
import app.order.ModifiersToCart
import moxy.InjectViewState
import app.data.repository.CheckoutRepository
import ru.obterel.android.R
import app.shop.AdditionalProducts
import app.shop.Cart
import app.shop.CartItem
import app.shop.PromoEvent
import app.shop.SalesCategory
import app.shop.SelectedGift
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.domain.usecase.GetDepartmentsUseCase
import usecase2.AddCartItemUseCase
import usecase2.DeleteCartUseCase
import usecase2.GetItemsByList
import usecase2.ObtainCartUseCase
import usecase2.UpdateCartItem
import ui.cart.mvp.CartDeliveryView

@InjectViewState
class CartDeliveryPresenter(
    private val repository: CheckoutRepository,
    private val selectGiftsUseCase: GetItemsByList,
    private val mapper: CartMapper,
    private val additionalSalesUseCase: GetDepartmentsUseCase,
    private val analyticsUtility: AnalyticsUtility,
    private val addCartItemUseCase: AddCartItemUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val deleteCartUseCase: DeleteCartUseCase,

    private val removeCartItemUseCase: UpdateCartItem,
    private val catalogItemModelMapper: CatalogItemMapper,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val getCartWithDepartmentUseCase: GetCartWithDepartmentUseCase
) : BasePresenter<CartDeliveryView>() {

    /**
     * Non-gift lines with positive quantity from the last shown cart; selectGifts reads it to
     * decide routing, so showCart must run before it.
     */
    private val availableItems = mutableListOf<Any>()
    /**
     * Null until the first cart arrives; removeItem dereferences it with !!, so it relies on a
     * cart having been observed first.
     */
    private var cartItems: List<CartItem>? = null
    /**
     * Recommended items built from additional sales categories; loadAdditionalSales appends to
     * this list and does not clear it first.
     */
    private var catalogItems: MutableList<CatalogItemModel> = arrayListOf()

    /**
     * Set once by confirmDelivery and never reset in this class, so later routeDelivery calls go
     * straight to selectGifts.
     */
    private var deliveryConfirmed = false

    /**
     * Expands active promotions into one section detail per gift unit, so a gift with count 3
     * yields three identical entries and a count of 0 yields none.
     */
    private fun buildPromotionItems(
        promoEvents: List<PromoEvent>,
    ): List<CartSection.SectionDetail> {

        val result = mutableListOf<CartSection.SectionDetail>()

        promoEvents
            .filter { it.status == PromoEvent.PromoStatus.ACTIVE }
            .forEach { promo ->

                val giftItems = promo.gifts?.gifts ?: return@forEach

                giftItems.forEach { gift ->
                    repeat(gift.count) {
                        result.add(
                            mapper.toSectionDetail(gift)
                        )
                    }
                }
            }
        return result
    }

    private fun loadAdditionalSales(c: List<CartItem>) {
        // Errors are dropped, so the recommended list simply stays as it was.
        additionalSalesUseCase.execute(object : UseCaseCallback<List<SalesCategory>>() {
            override fun onSuccess(categories: List<SalesCategory>) {
                categories.forEach { category ->
                    catalogItems.addAll(
                        category.products.map {
                            catalogItemModelMapper.mapProduct(
                                it,
                                null
                            )
                        }
                    )
                }
                viewState.showRecommended(catalogItems)
                // Runs after catalogItems is filled, because updateGiftSelectors does nothing
                // while that list is empty.
                updateGiftSelectors(c)
            }

            override fun onError(t: Throwable) = Unit
        }, null)
    }

    /**
     * Used at the end of the checkout route: it fetches the cart again with params true, and only
     * a success opens the tab screen.
     */
    private fun reloadCart() {

        viewState.showLoading(true)

        obtainCartUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(response: Cart) {

                    viewState.showLoading(false)

                    viewState.openTabScreen()
                }

                override fun onError(error: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(error)
                }
            },
            ObtainCartUseCase.ObtainCartParams(true)
        )
    }

    /**
     * Element-wise equality in order; two nulls give false because the mapIndexed chain is null.
     * For [a,b] against [a,c], sizes match but the second pair fails, so the result is false.
     */
    private fun listsEqual(list1: List<*>?, list2: List<*>?): Boolean {
        return list1?.size == list2?.size && list1?.mapIndexed { index, item ->
            item == list2!![index]
        }?.all { it } ?: false
    }

    /**
     * The gis value is passed to the view unchanged; every call site in this class passes null.
     */
    private fun showCart(
        cart: Cart,
        gis: Int?
    ) {
        val items = cart.items
        // An empty cart shows an empty list and the delivery footer and leaves availableItems
        // holding the previous cart's lines.
        if (items.isEmpty()) {
            viewState.showCartItems(emptyList(), null)
            viewState.showDeliveryFooter(true)
        } else {
            availableItems.clear()

            items.forEach { cartItem ->
                if (cartItem.quantity > 0.0 && !cartItem.isGift) {
                    availableItems.add(cartItem)
                }
            }

            val promotionItems = buildPromotionItems(
                promoEvents = cart.promoEvents
            )

            val merged = mutableListOf<Any>()

            // Regular lines come first and generated promotion details are appended after them, so
            // the view receives a mixed list of CartItem and SectionDetail.
            merged.addAll(availableItems) // обычные товары
            merged.addAll(promotionItems) // сгенерированные section details

            viewState.showCartItems(
                merged,
                gis
            )
        }
    }

    private fun trackItemAdded(item: CartItem) {
        val id = item.id
        // An item without a name is not tracked at all, unlike trackItemRemoved, which sends an
        // empty name.
        val name = item.name ?: return
        val price = item.price
        val quantity = item.quantity
        // canonicalName can be null for local or anonymous classes, hence the empty-string
        // fallback.
        val screenName = CartDeliveryFragment::class.java.canonicalName ?: ""

        analyticsUtility.trackItemAdded(id, name, price, quantity, screenName)
    }

    private fun trackGiftSelected(cart: Cart, catalogItem: CatalogItemModel) {
        // Quantity comes from the returned cart's line with the same id; if no line matches,
        // nothing is tracked.
        val cartItem = cart.items.find { it.id == catalogItem.id } ?: return
        val screenName = CartDeliveryFragment::class.java.canonicalName ?: ""
        analyticsUtility.trackGiftSelected(
            catalogItem.id,
            catalogItem.title,
            catalogItem.price,
            cartItem.quantity,
            screenName
        )
    }

    private fun trackItemRemoved(item: CartItem?) {
        item ?: return
        val name = item.name ?: ""
        val screenName = CartDeliveryFragment::class.java.canonicalName ?: ""

        analyticsUtility.trackItemRemoved(
            itemId = item.id,
            name = name,
            price = item.price,
            quantity = item.quantity,
            screenName = screenName
        )
    }

    private fun trackCheckout() {
        analyticsUtility.trackCheckout()
    }


    private fun observeCartAnalytics() {
        getLastObtainedCartUseCase.execute()
            .subscribeBy(
                onSuccess = { cart ->
                    analyticsUtility.trackCartShown(cart.items.size, cart.totalAmount)
                }
            )
            .addTo(disposables)
    }

    private fun observeCart() {
        // Every emission re-renders the cart, the bonuses and the recommended selectors; errors
        // and completion are ignored.
        repository.subscribeCart(object : Observer<Cart> {
            override fun onNext(cart: Cart) {
                showCart(cart, null)
                viewState.showCart(cart)
                showBonuses(cart.additionalProducts)

                // The list is replaced only when its content differs, compared by listsEqual.
                if (!listsEqual(cart.items, cartItems)) {
                    cartItems = cart.items
                }

                updateGiftSelectors(cart.items)
            }

            override fun onError(throwable: Throwable) {}

            override fun onComplete() {}

            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
            }
        })
    }

    private fun showBonuses(addProducts: List<AdditionalProducts>?) {
        val addProduct = addProducts ?: emptyList()
        viewState.showAdditionalProducts(addProduct)
    }

    private fun updateGiftSelectors(
        selectedGifts: List<CartItem>
    ) {
        // Recommended items arrive asynchronously, so cart updates before they load skip this
        // step.
        if (catalogItems.isEmpty()) return

        catalogItems.forEach { item ->
            item.applyCart(selectedGifts)
            viewState.updateRecommendedItem(item.id)
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshCart() {
        // The subscription is disposed right after subscribe, so the lambda runs only for an
        // emission delivered during subscribe itself.
        repository.observeCartUpdates()
            .subscribe { cart ->
                showCart(cart, null)
                viewState.showCart(cart)
                showBonuses(cart.additionalProducts)
                cartItems = cart.items

                // Additional sales are requested only from this initial read, not on every
                // observed update.
                loadAdditionalSales(cart.items)
            }
            .dispose()
    }

    private fun validateCartTotal(cart: Cart) {

        // Example: a packagingFee of 500 and a totalToPay of 350 give 150, so the warning shows
        // the formatted 150 and validation stops there; 0 or less goes on to the promotion check.
        val difference = cart.packagingFee - cart.totalToPay
        if (difference > 0) {

            viewState.showPriceWarning(
                R.string.minimum_price_warning_message,
                PriceFormatter.format(difference)
            )

        } else {
            validatePromotions(cart)
        }
    }

    private fun validatePromotions(cart: Cart) {
        val promoWarning = mapper.filterActive(cart.promoEvents)
            .filter { it.status == ItemStatus.Active }

        promoWarning.forEach { promotion ->
            val details = promotion.detail ?: return@forEach

            // сумма выбранных gift-items
            val selectedCount = details.items.sumOf { it.count }

            // A detail expecting 2 gifts with selected counts summing to 1 fails; the return exits
            // the whole method, so routeDelivery is skipped after the first mismatch.
            if (selectedCount != details.count) {
                viewState.showMessage(R.string.promo_max_event_warning)
                return
            }
        }

        // Passing null gifts means selectGifts always ends in reloadCart from this path.
        routeDelivery(
            cart = cart,
            selectedGifts = null
        )
    }

    @SuppressLint("CheckResult")
    fun clearCart() {
        viewState.showLoading(true)
        deleteCartUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    viewState.showLoading(false)
                    trackCheckout()
                }

                override fun onError(t: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(t)
                }
            },
            DeleteCartUseCase.Params(true, false)
        )
    }

    /**
     * A null list counts as no bonuses here, whereas routeDelivery treats a null list as having
     * bonuses.
     */
    fun hasBonusPoints(bonusProducts: List<AdditionalProducts>?): Boolean {
        bonusProducts ?: return false

        return bonusProducts.any { item ->
            item.products.any { product ->
                product.count > 0
            }
        }
    }

    fun showItemsHint() {
        if (!cartItems.isNullOrEmpty()) {
            viewState.showClearCartDialog()
        }
    }

    @SuppressLint("CheckResult")
    fun validateCartOnResume() {
        repository.observeCartUpdates()
            .subscribe { cart ->
                validateCartTotal(cart)
            }
            .dispose()
    }

    @SuppressLint("CheckResult")
    fun removeItem(
        productId: Int,
        modifiersItems: List<ModifiersToCart>
    ) {
        // Modifiers are compared as sets, so order and duplicates do not matter.
        val item = cartItems!!.firstOrNull {
            it.id == productId && it.modifierItems.toSet() == modifiersItems.toSet()
        } ?: return

        removeCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(cart: Cart) {

                    // Tracking reports the quantity left after removal, or 0.0 when the line has
                    // gone from the returned cart.
                    val updatedQuantity = cart.items
                        .find { it.cartKey == item.cartKey }
                        ?.quantity ?: 0.0

                    trackItemRemoved(
                        item.copy(
                            quantity = updatedQuantity
                        )
                    )
                }

                override fun onError(t: Throwable) = Unit
            },
            UpdateCartItem.Params(
                item = item
            )
        )
    }

    @SuppressLint("CheckResult")
    fun decrementCartItem(cartItem: CartItem) {
        removeCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(cart: Cart) {

                    val updatedQuantity = cart.items
                        .find { it.cartKey == cartItem.cartKey }
                        ?.quantity ?: 0.0

                    trackItemRemoved(
                        cartItem.copy(
                            quantity = updatedQuantity
                        )
                    )
                }

                override fun onError(t: Throwable) = Unit
            },
            UpdateCartItem.Params(
                cartItem.copy(quantity = 1.0)
            )
        )
    }

    @SuppressLint("CheckResult")
    fun removeCatalogItem(catalogItem: CatalogItemModel) {
        val cartItem = catalogItemModelMapper.toRequest(catalogItem)
        // The recommended row is refreshed before the request, and again on error so it redraws
        // after a failure.
        viewState.updateRecommendedItem(catalogItem.id)

        removeCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(cart: Cart) {

                    val updatedQuantity = cart.items
                        .find { it.cartKey == cartItem.cartKey }
                        ?.quantity ?: 0.0

                    trackItemRemoved(
                        cartItem.copy(quantity = updatedQuantity)
                    )
                }

                override fun onError(t: Throwable) {
                    viewState.updateRecommendedItem(catalogItem.id)
                }
            },
            UpdateCartItem.Params(cartItem)
        )
    }

    @SuppressLint("CheckResult")
    fun loadLastObtainedCart() {
        getLastObtainedCartUseCase.execute()
            .subscribeBy(
                onError = { viewState.showDefaultError() },
                onSuccess = viewState::showDeliveryTermsDialog
            )
            .addTo(disposables)
    }

    /**
     * refreshCart reads the current cart and loads recommendations, observeCart then follows later
     * changes, and observeCartAnalytics logs the shown cart once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refreshCart()
        observeCart()
        observeCartAnalytics()
    }

    @SuppressLint("CheckResult")
    fun addCatalogItem(catalogItem: CatalogItemModel) {
        val cartItem = catalogItemModelMapper.toRequest(catalogItem)
        viewState.updateRecommendedItem(catalogItem.id)
        addCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(cart: Cart) {
                    trackGiftSelected(cart, catalogItem)
                }

                override fun onError(t: Throwable) {
                    viewState.showError(t)
                    viewState.updateRecommendedItem(catalogItem.id)
                }
            },
            AddCartItemUseCase.Params(cartItem)
        )
    }

    @SuppressLint("CheckResult")
    fun addItemToCart(productId: Int, modifiersItems: List<ModifiersToCart>, qty: Double? = null) {
        val allItems = cartItems ?: return
        val item = allItems.firstOrNull {
            // Unlike removeItem, this matches on modifierIds against the ids of the given
            // modifiers, again as sets.
            it.id == productId && it.modifierIds.toSet() == modifiersItems.map { it.id }.toSet()
        } ?: return

        val maxQuantity = item.maxQuantity.takeIf { it != null }
        // With maxQuantity 5 and quantity 5 the warning is shown and no request is sent; a null
        // maxQuantity means no limit.
        if (maxQuantity != null && item.quantity >= maxQuantity) {
            viewState.showMessage(R.string.max_purchase_warning)
            return
        }

        addCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {

                override fun onSuccess(cart: Cart) {

                    // The returned cart is rendered at once without waiting for the repository
                    // subscription.
                    showCart(cart, null)

                    val updatedItem = cart.items
                        .find { it.cartKey == item.cartKey }

                    if (updatedItem != null) {
                        trackItemAdded(
                            item.copy(quantity = updatedItem.quantity)
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    viewState.showError(t)
                }
            },
            AddCartItemUseCase.Params(item)
        )
    }

    fun selectGifts(selectedGifts: List<SelectedGift>?) {
        // Example: with null gifts every branch calls reloadCart; with a non-empty list, or an
        // empty list while availableItems has lines, the gifts are sent first and the reload
        // follows only on success.
        if (
            (selectedGifts != null && selectedGifts.isNotEmpty()) ||
            availableItems.isNotEmpty()
        ) {

            if (selectedGifts != null) {
                viewState.showLoading(true)
                selectGiftsUseCase.execute(
                    object : UseCaseCallback<Cart>() {

                        override fun onSuccess(cart: Cart) {
                            reloadCart()
                        }

                        override fun onError(t: Throwable) {
                            viewState.showLoading(false)
                            viewState.showError(t)
                        }
                    },
                    selectedGifts
                )
            } else {
                reloadCart()
            }
        } else {
            reloadCart()
        }
    }

    private fun routeDelivery(cart: Cart, selectedGifts: List<SelectedGift>?) {

        // A null additionalProducts list counts as having bonuses, so the additional products
        // screen opens only for a non-empty list whose products all have count 0 or less.
        val hasBonuses = cart.additionalProducts?.any { bonus ->
            bonus.products.any { it.count > 0 }
        } ?: true

        if (deliveryConfirmed) {
            selectGifts(selectedGifts)
        } else if (hasBonuses) {
            selectGifts(selectedGifts)
        } else {
            val terms = cart.additionalProducts
            if (terms.isNullOrEmpty()) {
                selectGifts(selectedGifts)
            } else {
                // Marks delivery as confirmed before opening the screen, so the next routeDelivery
                // call proceeds to selectGifts.
                confirmDelivery()
                viewState.openAdditionalProducts()
            }
        }
    }

    fun confirmDelivery() {
        deliveryConfirmed = true
    }
}
