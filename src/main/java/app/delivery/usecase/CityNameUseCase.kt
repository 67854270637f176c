/*
 * Turns a city id, passed as params, into its name by loading the repository's city and discount
 * pair and mapping it through CityNameMapper, so an unknown id emits an empty string.
 */
package app.delivery.usecase

import app.data.repository.ItemRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class CityNameUseCase(
	private val repository: ItemRepository,
	executionScheduler: Scheduler,
	postExecutionScheduler: Scheduler,
) : BaseUseCase<String, Int>(executionScheduler, postExecutionScheduler) {
	override fun buildSingle(params: Int): Single<String> {
		return getCityNameById(params)
	}

	fun getCityNameById(cityId: Int): Single<String> {
		return repository.getReviewsAndBrands().map(CityNameMapper(cityId))
	}
}
