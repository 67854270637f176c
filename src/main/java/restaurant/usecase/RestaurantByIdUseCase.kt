/*
 * Looks up one department by id on the given scheduler. A null id or an empty repository result
 * becomes an IllegalArgumentException error instead of an empty completion.
 */
package restaurant.usecase

import app.data.repository.ItemRepository
import app.shop.Department
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class RestaurantByIdUseCase(private val repository: ItemRepository, private val scheduler: Scheduler) {

  fun getRestaurant(id: Int?): Single<Department> {
    return if (id == null) {
      Single.error(IllegalArgumentException("restaurant not selected"))
    } else {
      repository.findStore(id)
        .switchIfEmpty(Single.error(IllegalArgumentException("restaurant with id = $id not found")))
        .subscribeOn(scheduler)
    }
  }
}
