/*
 * Searches for nearby addresses from a word, optional coordinates and a count; Params carries
 * these four values through unchanged.
 */
package app.domain

import app.data.repository.PriceRepository
import app.shop.Address
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import usecase.BaseUseCase

class ListUseCase(
        private val repository: PriceRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<List<Address>, ListUseCase.Params>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Params): Single<List<Address>> {
        // The repository query starts only after a 500 ms wait on RxJava's default computation
        // scheduler, so disposing within that window means the query is never made.
        return Single.just(true).delay(500, TimeUnit.MILLISECONDS).flatMap {
            repository.getNearbyProducts(
                    params.count, params.word, params.latitude, params.longitude
            )

        }
    }

    class Params(
            val count:Int,
            val word:String,
            val latitude:Double?,
            val longitude:Double?
    )
}
