/*
 * Contract for a cart holder: it exposes the current cart, a stream of cart updates and errors,
 * and an add operation backed by an async request.
 */
package app.cart2

import app.shop.Cart
import app.shop.CartItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue

interface CartStore {
    fun getCart(): Cart?
    fun setCart(cart: Cart?)
    val cartUpdates: BehaviorValue<Cart>
    val errors: BehaviorValue<Throwable>
    fun addItem(
        newCartItem: CartItem,
        onError: ((Throwable) -> Unit)?,
        asyncAction: () -> Single<Cart>
    ): Single<Cart>
}
