package app.di.providers

import android.content.Context
import api.request.AddToCartBody
import api.request.PaymentInfo
import api.request.SetCreateOrderBody
import api.request.SetDeliveryBody
import api.request.UpdateCartBody
import app.cart2.CartStore
import app.catalog2.CatalogSectionMapper
import app.data.repository.CheckoutRepository
import app.mapper.AddressMapper
import app.mapper.GiftMapper
import app.mapper2.PlaceMapper
import app.order.CachePaymentType
import app.order.OnlinePaymentInfo
import app.order.api.OrderApi
import app.shop.Address
import app.shop.Alert
import app.shop.Cart
import app.shop.CartItem
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.SelectedGift
import app.shop.SuccessRepeatOrder
import app.shop.SuccessSetOrderType
import data.model.AddressDto
import data.model.ApiResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import app.cart2.CatalogNavigator
import cart.errors.CartChangeException
import ru.obterel.android.data.cache.AppCache

/**
 * The cart as the app sees it: every change goes to the backend through [OrderApi] with the shared-cart
 * token (AppCache cart_token), and the cart that comes back is kept in one [CartStore] and published to
 * the cart's observers. Item quantities are changed optimistically (the store shows the change at once and
 * sends it debounced). The payment type chosen at checkout is kept locally (AppCache cart_pay_type).
 */
class CatalogScreenModel(
    catalogNavigator: CatalogNavigator,
    private val mapper: PlaceMapper,
    private val catalogMapper: CatalogSectionMapper,
    private val addressMapper: AddressMapper,
    private val giftMapper: GiftMapper,
    private val cache: AppCache,
    private val context: Context,
    private val api: OrderApi,
) : CheckoutRepository {

    /**
     * The one cart store of this model; every kept cart and the item list come from it.
     */
    private val store: CartStore = catalogNavigator.createCart()
    /**
     * Replays the last item list to new observers; fed from the store's cart updates.
     */
    private val items: BehaviorSubject<List<CartItem>> = BehaviorSubject.create()

    init {
        // Every cart published on the store becomes the current item list; an error or completion
        // of cartUpdates would end items too.
        store.cartUpdates.map { it.items }.subscribe(items)
    }

    /**
     * Read from AppCache at each call, not held here, so a changed cart token reaches the next
     * request.
     */
    private val token: String? get() = cache.getCartToken()

    /** Keeps the server's cart and tells the observers. */
    private fun keep(entity: ApiResponse): Cart {
        // Throws when the response maps to no cart (the !!), which fails the Single that called
        // keep.
        val cart = mapper.mapPlace(entity)!!
        store.setCart(cart)
        // Observers get what the store now holds, read back after setCart.
        store.cartUpdates.onNext(store.getCart()!!)
        return store.getCart()!!
    }

    /**
     * Every server answer that is a cart goes through keep, so the store and its observers follow
     * each request.
     */
    private fun Single<ApiResponse>.kept(): Single<Cart> = map { keep(it) }

    /**
     * The API takes the enum's name in lower case.
     */
    private fun ComplaintAction.apiName() = name.lowercase()

    /**
     * RESTAURANT is sent as "hall", not as its enum name.
     */
    private fun OrderType.Mode.apiName() = when (this) {
        OrderType.Mode.DELIVERY -> "delivery"
        OrderType.Mode.SELF -> "self"
        OrderType.Mode.RESTAURANT -> "hall"
        OrderType.Mode.SELF_CAR -> "self_car"
        OrderType.Mode.UNDEFINED -> ""
    }

    override fun getProductsByIds(ids: List<Int>): Single<Cart> = api.addProducts(ids, token).kept()

    override fun createOrderDraft(
        departId: Int?,
        orderType: OrderType.Mode,
        dates: Address?,
        shopStuffId: Int?,
        showStickyPanel: Boolean,
        requestMethod: ComplaintAction,
    ): Single<SuccessSetOrderType> {
        val body = SetDeliveryBody(
            departId, orderType.apiName(), addressMapper.toDto(dates), shopStuffId, showStickyPanel, requestMethod.apiName(),
        )
        // The device's screen width in pixels is sent with the draft.
        return api.placeOrder(body, token, context.resources.displayMetrics.widthPixels).map {
            // The catalog is optional in the answer; without it no sections are mapped and the
            // result carries null.
            val catalog = it.catalogEntity
            SuccessSetOrderType(
                keep(it.cartEntity),
                mapper.mapOffers(it.stopListEntity),
                catalog?.let { c -> catalogMapper.mapSections(c.categories, c.products, c.sections) },
            )
        }
    }

    override fun createPayment(
        apiPrefix: String?,
        payMethod: PaymentType.PayMethod,
        cardId: Int,
        cardHash: OnlinePaymentInfo?,
        url: String?,
    ): Single<Alert> {
        // Online card details are sent only when cardHash is given.
        val online = cardHash?.let {
            PaymentInfo.OnlineInfoBody(it.type.apiName, it.token, it.cardHolder, it.saveCard, it.cardId)
        }
        // A cardId of 0 or less is sent as no card id; the SBP flag is set only for the SBP
        // method.
        val body = SetCreateOrderBody(
            SetCreateOrderBody.OrderComment(cache.cartAddress?.comment),
            PaymentInfo(payMethod.apiName, cardId.takeIf { it > 0 }, online, payMethod == PaymentType.PayMethod.SBP),
            SetCreateOrderBody.UserContact(url),
        )
        // When apiPrefix is given it replaces the cart token as the request key. A cart in the
        // answer is kept; the summary is returned whether or not the order succeeded.
        return api.createOrder(apiPrefix ?: token, body).map { order ->
            order.cart?.let { keep(it) }
            mapper.mapPlaceSummary(order, order.isSuccess)
        }
    }

    override fun loadCart(apiPrefix: Int): Single<Cart> = api.loadOrder(apiPrefix).kept()

    override fun removeCartItem(cardPriceItems: Int): Single<Cart> = api.cancelOrder(cardPriceItems).kept()

    /** The cart last received, else the server's. */
    override fun clearCart(): Single<Cart> = store.getCart()?.let { Single.just(it) } ?: setSelectAll(false)

    override fun updateCartItems(actual: List<CartItem>, isCart: Boolean): Single<Cart> {
        // Sends the whole given list, each line with its id, quantity and modifier options as the
        // API takes them.
        val lines = actual.map { UpdateCartBody.Item(it.id, it.quantity, mapper.unmapModifierOptions(it.modifiers)) }
        return api.updateCartItems(lines, isCart, token).kept()
    }

    override fun setSelectAll(order: Boolean?): Single<Cart> = api.setAutoPay(order, token).kept()

    override fun deleteCartItem(tokenKey: Int): Single<Cart> = api.loadOrderRetry(tokenKey, token).kept()

    override fun checkoutCart(
        currentTime: Boolean,
        orderType: String?,
        authToken: String?,
        restaurantAddress: ComplaintAction,
    ): Single<SuccessRepeatOrder> =
        api.checkout(currentTime, orderType, authToken, restaurantAddress.apiName(), token).map {
            SuccessRepeatOrder(keep(it.cart), mapper.mapOffers(it.stopListEntity))
        }

    /** The payment type chosen at checkout is kept on the device (the server learns it with the order). */
    override fun isDeliveryAvailable(paymentType: CachePaymentType): Single<Boolean> = Single.fromCallable {
        // Stored when the Single is subscribed, not when this is called; the answer is always
        // true.
        cache.setCartPayType(mapper.unmapPaymentMethod(paymentType))
        true
    }

    override fun applyDiscount(value: String?, selectedGift: ComplaintAction): Single<SuccessSetOrderType> =
        api.confirmOrder(value, selectedGift.apiName(), token).map {
            // Unlike createOrderDraft, no catalog sections come back here: the third value is
            // null.
            SuccessSetOrderType(keep(it.cartEntity), mapper.mapOffers(it.stopListEntity), null)
        }

    override fun updateSelection(prev: Boolean, key: Boolean): Single<Cart> = api.setDeliveryOptions(prev, key, token).kept()

    /**
     * Empties the store locally; no request goes to the server, and clearCart afterwards asks the
     * server again.
     */
    override fun resetCart(): Completable = Completable.fromAction { store.setCart(null) }

    override fun observeCart(): Subject<Cart> = store.cartUpdates

    override fun updateQuantities(selectedGifts: Map<Int, Int>): Single<Cart> = api.updateQuantities(selectedGifts, token).kept()

    /** Its observer is a screen's presenter: the carts reach it on the main thread, whichever thread the server's answer came on. */
    override fun subscribeCart(observer: Observer<Cart>) = store.cartUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

    /** Pays (part of) the order with bonuses: the amount, and whether paying by bonuses is on. */
    override fun setQuantity(it: Int?, checkStop: Boolean?): Single<Cart> = api.setShippingMethod(it, checkStop, token).kept()

    override fun observeCartUpdates(): Observable<Cart> = store.cartUpdates

    override fun removeItems(start: List<Int>): Single<Cart> = api.removeProducts(start, token).kept()

    override fun observeCartErrors(): Observable<Throwable> = store.errors

    override fun observeCartItems(): Subject<List<CartItem>> = items

    override fun applyPromoCode(prev: String): Single<Cart> = api.applyCoupon(prev, token).kept()

    override fun changeItems(first: List<SelectedGift>): Single<Cart> = api.updateItems(giftMapper.mapGifts(first), token).kept()

    /**
     * Throws, failing the Single, when no payment type is cached (the !!); isDeliveryAvailable is
     * what stores one.
     */
    override fun loadDeliveryOptions(): Single<CachePaymentType> =
        Single.fromCallable { mapper.mapPaymentMethod(cache.cartPayType!!) }

    override fun selectAddress(currentUser: Int): Single<Cart> = api.removeProduct(currentUser, token).kept()

    /** Sets the quantity of one line at once in the cart shown, and on the server a moment later. */
    override fun updateItemOptions(cartItem: CartItem, optionIds: List<Int>?): Single<Cart> =
        store.addItem(cartItem, { e -> (e as? CartChangeException)?.cart?.let { keep(it) } }) {
            // The error handler above keeps the cart a CartChangeException carries, so the shown
            // cart returns to the server's; other errors keep nothing.
            val body = AddToCartBody(
                cartItem.id, cartItem.offerId, cartItem.quantity, mapper.unmapModifierOptions(cartItem.modifiers), null, optionIds,
            )
            // Unlike the other calls this does not pass through keep; the mapped cart is handed
            // back to the store. An answer that maps to no cart throws.
            api.submitPayment(token, body).map { mapper.mapPlace(it)!! }
        }

    override fun clearCheckoutState(): Completable = Completable.fromAction {
        // Resets the change sum to 0 and forgets the e-mail; the cached payment type stays.
        cache.cartPayChange = 0
        cache.cartEmail = null
    }

    /**
     * Sends only the address details; no cart token goes with this request.
     */
    override fun filterAddresses(filter: Address.AddressFilter): Single<Cart> =
        api.updateDeliveryInfo(
            AddressDto.DeliveryUpdateParams(filter.flat, filter.entrance, filter.floor, filter.intercom, filter.comment),
        ).kept()
}
