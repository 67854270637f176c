/*
 * Chains two requests when the view first attaches: current working hours first, then the last
 * cart, and shows both together. The cart is requested through DeliveryTimeCallback only when
 * working hours have both a start and an end. Any missing value or failed request dismisses the
 * view rather than showing partial details.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import app.delivery.usecase.CurrentWorkTimeUseCase
import app.shop.WorkTime
import app.view.OrderDetailsView
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import java.util.Date
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import usecase2.GetLastCartUseCase

@InjectViewState
class DeliveryTomorrowPresenter(
    private val getTodayWorkTimeDepartment: CurrentWorkTimeUseCase,
    private val getLastObtainedCartUseCase: GetLastCartUseCase
) : BasePresenter<OrderDetailsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadWorkTime()
    }

    private fun loadWorkTime() {
        getTodayWorkTimeDepartment.execute(
            object : UseCaseCallback<WorkTime>() {
                override fun onSuccess(workTime: WorkTime) {
                    // Without both working hours there is nothing to show
                    val start = workTime.start ?: run {
                        viewState.dismiss()

                        return
                    }
                    val end = workTime.end ?: run {
                        viewState.dismiss()

                        return
                    }

                    // start and end are captured here so the lambda can pass them along with the
                    // cart's date once the second request finishes.
                    loadDeliveryTime { minimumDeliveryTime: Date, comment: String? ->
                        viewState.showOrderDetails(minimumDeliveryTime, start, end, comment)
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.dismiss()
                }
            },
            Unit
        )
    }

    private fun loadDeliveryTime(callback: (deliveryTime: Date, comment: String?) -> Unit) {
        // The callback holds this presenter so it can reach viewState when it has to dismiss.
        getLastObtainedCartUseCase.execute(DeliveryTimeCallback(callback, this), null)
    }
}
