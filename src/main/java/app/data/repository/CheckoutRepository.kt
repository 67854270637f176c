/*
 * Declares the checkout contract that turns a cart into a paid order. Most cart edits return a
 * Single of the whole updated Cart, not a delta, so callers can replace their copy on each
 * success. Cart changes can also be watched in several ways: the ObservableValue alias, an
 * Observer callback, a plain Observable and a separate error stream. Draft creation, discount,
 * payment and checkout steps return their own result types, and two Completable calls clear cart
 * or checkout state.
 */
package app.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import app.order.CachePaymentType
import app.order.OnlinePaymentInfo
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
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

interface CheckoutRepository {
    fun getProductsByIds(ids: List<Int>): Single<Cart>
    /**
     * Returns SuccessSetOrderType, the same type applyDiscount returns, so callers of both can
     * handle the result in one place.
     */
    fun createOrderDraft(departId: Int?, orderType: OrderType.Mode, dates: Address?, shopStuffId: Int?, showStickyPanel: Boolean, requestMethod: ComplaintAction): Single<SuccessSetOrderType>
    /**
     * Emits an Alert for the payment step rather than a Cart, so a caller reloads the cart itself
     * if it needs it.
     */
    fun createPayment(apiPrefix: String?, payMethod: PaymentType.PayMethod, cardId: Int, cardHash: OnlinePaymentInfo?, url: String?): Single<Alert>
    fun loadCart(apiPrefix: Int): Single<Cart>
    fun removeCartItem(cardPriceItems: Int): Single<Cart>
    fun clearCart(): Single<Cart>
    fun updateCartItems(actual: List<CartItem>, isCart: Boolean): Single<Cart>
    fun setSelectAll(order: Boolean?): Single<Cart>
    fun deleteCartItem(tokenKey: Int): Single<Cart>
    fun checkoutCart(currentTime: Boolean, orderType: String?, authToken: String?, restaurantAddress: ComplaintAction): Single<SuccessRepeatOrder>

    /**
     * Answers for the given CachePaymentType with a single Boolean; an error signals failure, not
     * false.
     */
    fun isDeliveryAvailable(paymentType: CachePaymentType): Single<Boolean>

    fun applyDiscount(value: String?, selectedGift: ComplaintAction): Single<SuccessSetOrderType>
    fun updateSelection(prev: Boolean, key: Boolean): Single<Cart>
    /**
     * Completes without a value, unlike the Single-returning cart edits, so a caller needs
     * observeCart or loadCart to see the result.
     */
    fun resetCart(): Completable

    /**
     * ObservableValue is an alias for an RxJava Subject, so holders of this object can subscribe
     * and also push Cart values into it.
     */
    fun observeCart(): ObservableValue<Cart>

    fun updateQuantities(selectedGifts: Map<Int, Int>): Single<Cart>
    /**
     * Pushes Cart values into the given Observer, while observeCartUpdates hands back an
     * Observable the caller subscribes to.
     */
    fun subscribeCart(observer: Observer<Cart>)
    fun setQuantity(it: Int?, checkStop: Boolean?): Single<Cart>

    /**
     * Emits the cart each time it changes (the current one first).
     */
    fun observeCartUpdates(): Observable<Cart>

    fun removeItems(start: List<Int>): Single<Cart>

    /**
     * Cart failures come through this separate stream, so a caller that watches only cart values
     * will not see them.
     */
    fun observeCartErrors(): Observable<Throwable>

    /**
     * Also a Subject, so the item list can be both observed and pushed to.
     */
    fun observeCartItems(): ObservableValue<List<CartItem>>

    fun applyPromoCode(prev: String): Single<Cart>

    fun changeItems(first: List<SelectedGift>): Single<Cart>
    fun loadDeliveryOptions(): Single<CachePaymentType>

    fun selectAddress(currentUser: Int): Single<Cart>

    fun updateItemOptions(cartItem: CartItem, optionIds: List<Int>?): Single<Cart>
    /**
     * Completes with no value and sits alongside resetCart, which clears the cart itself.
     */
    fun clearCheckoutState(): Completable

    fun filterAddresses(filter: Address.AddressFilter): Single<Cart>
}
