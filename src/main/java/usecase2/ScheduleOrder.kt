/*
 * Clears the cart, then applies a discount with a date formatted in a time zone taken from the
 * clear result. The two repository calls run strictly in order, because the second needs the first
 * result's comment field.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.ComplaintAction
import app.shop.SuccessSetOrderType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import usecase.BaseUseCase

class ScheduleOrder(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<SuccessSetOrderType, ScheduleOrder.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: ScheduleOrder.Params): Single<SuccessSetOrderType> {
        return repository.clearCart()
            .flatMap {
                // A new formatter is built for each emission, because SimpleDateFormat is not
                // thread-safe and must not be shared.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .apply {
                        // A null comment falls back to GMT+5, and TimeZone.getTimeZone returns GMT
                        // for an ID it does not recognise.
                        timeZone = TimeZone.getTimeZone(it.comment ?: "GMT+5")
                    }
                // A null date is passed on as null. For example, 12:00:00 UTC is formatted as
                // 17:00:00 in GMT+5.
                repository.applyDiscount(params.date?.let { f -> formatter.format(f) }, params.stopListStrategy)
            }
    }

    class Params(
        val date: Date?,
        val stopListStrategy: ComplaintAction,
    )
}
