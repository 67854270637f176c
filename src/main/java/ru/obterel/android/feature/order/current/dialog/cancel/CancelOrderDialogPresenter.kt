/*
 * Keeps one order's data, cancels that order with a given reason and reports progress to its view.
 * The dialog calls setOrderData before the view attaches. On first attach, an order already marked
 * canceled triggers a hotline phone lookup that ends in the final message. Otherwise the view
 * calls cancelOrder, and the presenter switches loading, finishes or shows an error.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import android.util.Log
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import moxy.InjectViewState
import app.order2.OrderActionUseCase
import ru.obterel.android.presenter.BasePresenter
import usecase.GetStringUseCase
import views.CancelOrderView

@InjectViewState
class CancelOrderDialogPresenter(
    private val cancelOrderUseCase: OrderActionUseCase,
    private val getHotlinePhone: GetStringUseCase
) : BasePresenter<CancelOrderView>() {

    /**
     * These defaults stay in place until setOrderData is called.
     */
    private var orderId: Int = 0
    private var finalPrice: Float = 0f
    private var isOrderCanceled: Boolean = false
    private var departmentNumber: String = ""

    companion object Factory

    /**
     * A loaded number replaces the one from the arguments. On error the failure is only logged and
     * the final message is not shown.
     */
    private fun loadHotlinePhone() {
        getHotlinePhone.execute(object : UseCaseCallback<String>() {
            override fun onSuccess(hotlineNumber: String) {
                departmentNumber = hotlineNumber
                viewState.showFinalMessage(finalPrice, departmentNumber)
            }

            override fun onError(e: Throwable) {
                Log.d("TAGGER", "onErrorPhone: $e")
            }

        }, null)
    }

    fun cancelOrder(reason: String) {
        // Loading is switched on before the request; every outcome below switches it off again.
        viewState.setLoading(true)

        cancelOrderUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                // On a false result loading is turned off and the error message is shown.
                if (result) {
                    Log.d("TAGGER", "onSuccess: order $orderId has been canceled")
                    viewState.setLoading(false)
                    viewState.finish()
                } else {
                    viewState.setLoading(false)
                    viewState.showMessage(2131821052)
                }
            }

            // An error is handled the same way as a false result.
            override fun onError(e: Throwable) {
                Log.d("TAGGER", "onError: $e")
                viewState.setLoading(false)
                viewState.showMessage(2131821052)
            }

        }, OrderActionUseCase.Params(orderId, reason, true))
    }

    fun setOrderData(id: Int, amount: Float, departmentNumber: String, isOrderCanceled: Boolean) {
        orderId = id
        finalPrice = amount
        this.departmentNumber = departmentNumber
        this.isOrderCanceled = isOrderCanceled
    }

    /**
     * onFirstViewAttach runs once for each presenter instance, after providePresenter has supplied
     * the order data, so isOrderCanceled is already set here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (isOrderCanceled) {
            loadHotlinePhone()
        }
    }
}
