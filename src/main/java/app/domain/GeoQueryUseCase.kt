/*
 * Fetches the Address for a coordinate pair from the repository, passing mode and reset through
 * unchanged, and applies its own schedulers instead of extending BaseUseCase.
 */
package app.domain

import app.data.repository.PriceRepository
import app.shop.Address
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class GeoQueryUseCase(
        private val repo: PriceRepository,
        private val executionScheduler: Scheduler,
        private val postExecutionScheduler: Scheduler
) {
    fun fetch(latitude:Double, longitude:Double, mode:Int?, reset: Boolean?): Single<Address> {
        // A success waits 500 ms on the execution scheduler before being delivered on the
        // post-execution scheduler; by RxJava's default, errors are not delayed.
        return repo.getDeliveryPrice(latitude, longitude, mode, reset)
                .delay(500, TimeUnit.MILLISECONDS, executionScheduler)
                .observeOn(postExecutionScheduler)

    }
}
