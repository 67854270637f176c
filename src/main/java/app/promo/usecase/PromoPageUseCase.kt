/*
 * Use case that loads one page of promo banners from the home repository, passing its schedulers
 * to the base class.
 */
package app.promo.usecase

import app.data.repository.HomeApi
import app.shop.Banners
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class PromoPageUseCase(
    private val repository: HomeApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Banners.Banner>, Any?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Any?): Single<List<Banners.Banner>> {
        // Params must be a Number; null or any other type fails the cast, and fractions truncate,
        // e.g. 2.7 gives page 2.
        return getPromoPage((params as Number).toInt())
    }

    fun getPromoPage(page: Int): Single<List<Banners.Banner>> {
        return repository.getPromoPage(page)
    }
}
