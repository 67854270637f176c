/*
 * Holds the dialog's minimum and initial dates and sends the chosen time to the ScheduleOrder use
 * case, turning its outcome into view commands. initialize must run before the view first
 * attaches, since onFirstViewAttach asks the view to build its wheels from these dates. Each
 * saveTime shows loading first. On success it shows any stop list and closes; on a date-range
 * error it offers the allowed bounds.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import errors.DateRangeException
import moxy.InjectViewState
import mvp.SelectDateTimeView
import ru.obterel.android.presenter.BasePresenter
import app.shop.ComplaintAction
import app.shop.SuccessSetOrderType
import app.stoplist.toUiModel
import usecase2.ScheduleOrder
import java.util.Date

@InjectViewState
class SelectDateTimePresenter(
    private val setTimeUseCase: ScheduleOrder
) : BasePresenter<SelectDateTimeView>() {

    var minDate: Date = Date()
        private set

    var initialDate: Date = Date()
        private set

    private var timeZoneId: String? = null

    fun initialize(minDate: Date, initialDate: Date, timeZone: String?) {
        this.minDate = minDate
        this.initialDate = initialDate
        timeZoneId = timeZone
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initPickers()
    }

    fun saveTime(date: Date?) {
        // Both null and Date(0), the dialog's empty-day marker, become a null schedule date.
        val scheduleDate = if (date == null || date.time == 0L) {
            null
        } else {
            date
        }

        viewState.setLoading(true)
        setTimeUseCase.execute(
            object : UseCaseCallback<SuccessSetOrderType>() {
                override fun onSuccess(result: SuccessSetOrderType) {
                    viewState.setLoading(false)
                    if (!result.stopList.isNullOrEmpty()) {
                        // The stop list is shown before close; the second argument is true when
                        // the returned cart has no items.
                        viewState.showStopList(result.stopList!!.map { it.toUiModel() }, result.cart.items.isEmpty())
                    }
                    viewState.close()
                }

                override fun onError(throwable: Throwable) {
                    viewState.setLoading(false)
                    if (throwable is DateRangeException) {
                        viewState.showDateRange(throwable.dateBefore, throwable.dateAfter)
                    } else {
                        viewState.showDefaultError()
                    }
                }
            },
            ScheduleOrder.Params(date = scheduleDate, stopListStrategy = ComplaintAction.REMOVE)
        )
    }
}
