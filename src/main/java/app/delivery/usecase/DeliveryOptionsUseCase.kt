/*
 * Given a city id as params, loads the repository's city and discount pair and maps it through
 * DeliveryOptionsMapper into the available order types; an id with no matching city makes the
 * Single fail.
 */
package app.delivery.usecase

import app.data.repository.ItemRepository
import app.shop.OrderType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class DeliveryOptionsUseCase(
	private val repository: ItemRepository,
	executionScheduler: Scheduler,
	postExecutionScheduler: Scheduler,
) : BaseUseCase<List<OrderType>, Int>(executionScheduler, postExecutionScheduler) {

	override fun buildSingle(params: Int): Single<List<OrderType>> {
		return getDeliveryOptionsById(params)
	}

	fun getDeliveryOptionsById(cityId: Int): Single<List<OrderType>> {
		return repository.getReviewsAndBrands().map(DeliveryOptionsMapper(cityId))
	}
}
