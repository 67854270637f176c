/*
 * Loads the pair of city and discount lists from the item repository as a Single, using the
 * schedulers given to BaseUseCase; it takes no parameters, so params is ignored.
 */
package app.delivery.usecase

import app.data.repository.ItemRepository
import app.discount.Discount
import app.shop.City
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import usecase.BaseUseCase

class CitiesUseCase(
	private val repository: ItemRepository,
	executionScheduler: Scheduler,
	postExecutionScheduler: Scheduler,
) : BaseUseCase<Pair<List<City>, List<Discount>>, Void?>(executionScheduler, postExecutionScheduler) {

	override fun buildSingle(params: Void?): Single<Pair<List<City>, List<Discount>>> {
		return repository.getReviewsAndBrands()
	}
}
