/*
 * Holds the two promo ids for the confirmation dialog and loads the last cart to look up both
 * promos for the title. It turns the user's choice into a view callback that carries those ids.
 * init must be called before either choice method, or both ids are still Int.MIN_VALUE.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import cart.CartView
import usecase2.GetLastCartUseCase
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.shop.Cart
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

@InjectViewState
class PromoConfirmationPresenter(private val getLastObtainedCartUseCase: GetLastCartUseCase) : BasePresenter<CartView>() {

    private var inactivePromoId: Int = Int.MIN_VALUE

    private var promoId: Int = Int.MIN_VALUE

    private fun loadPromoChange() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // If either promo is absent from the cart, or the load ends in onError, showPrices
                // is not called and the title keeps its layout text.
                val promoCancelled = cart.promoEvents.firstOrNull { it.id == inactivePromoId }
                    ?: return
                val promoNew = cart.promoEvents.firstOrNull { it.id == promoId } ?: return

                viewState.showPrices(promoCancelled, promoNew)
            }

            override fun onError(e: Throwable) {}
        }, null)
    }

    fun declinePromo() {
        viewState.showCartTotal(inactivePromoId, promoId)
    }

    fun confirmPromo() {
        viewState.showCartCount(promoId)
    }

    fun init(promo: Int, inactive: Int) {
        inactivePromoId = inactive
        promoId = promo
        loadPromoChange()
    }
}
