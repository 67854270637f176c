/*
 * Exposes a repository lookup by a Long key as a use case. The key goes straight to getProduct,
 * and the CourierRoute it emits is returned, with scheduling left to BaseUseCase.
 */
package app.domain

import app.data.repository.PriceRepository
import app.shop.CourierRoute
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class DetailUseCase(
        private val repo: PriceRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<CourierRoute, Long>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Long): Single<CourierRoute> {
        return repo.getProduct(params)
    }
}
