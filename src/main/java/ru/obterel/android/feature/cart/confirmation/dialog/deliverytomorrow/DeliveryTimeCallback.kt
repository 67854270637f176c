/*
 * Receives the last cart and passes its delivery date and comment to the given callback. If the
 * date is missing or the request fails, it asks the presenter's view to dismiss, and the callback
 * never runs.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import app.shop.Cart
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import java.util.Date

class DeliveryTimeCallback(
    private val callback: (deliveryTime: Date, comment: String?) -> Unit,
    private val presenter: DeliveryTomorrowPresenter
) : UseCaseCallback<Cart>() {
    override fun onSuccess(t: Cart) {
        val deliveryTime = t.deliveryDate ?: run {
            presenter.viewState.dismiss()

            return
        }

        callback(deliveryTime, t.comment)
    }

    override fun onError(e: Throwable) {
        presenter.viewState.dismiss()
    }
}
