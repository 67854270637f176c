/*
 * Returns the departments of one city. It loads cities and discounts from the repository on the
 * given scheduler and picks the city whose id matches; a null id fails with
 * IllegalArgumentException before any load.
 */
package restaurant.usecase

import app.data.repository.ItemRepository
import app.discount.Discount
import app.shop.City
import app.shop.Department
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RestaurantsByCityUseCase(private val repository: ItemRepository, private val scheduler: Scheduler) {

  fun getRestaurantsByCity(id: Int?): Single<List<Department>> {
        return if (id == null) {
            Single.error(IllegalArgumentException("restaurant not selected"))
        } else {
            repository.getReviewsAndBrands()
                .map(CityRestaurantsSelector(id))
                .subscribeOn(scheduler)
        }
    }


  private class CityRestaurantsSelector(private val cityId: Int?) : Function<Pair<List<City>, List<Discount>>, List<Department>> {

    override fun apply(cities: Pair<List<City>, List<Discount>>): List<Department> {
      return selectRestaurants(cities)
    }

    /**
     * Only the city list in first is searched, and the discounts in second are ignored. If no city
     * has cityId, the exception thrown here becomes the Single's error.
     */
    private fun selectRestaurants(cities: Pair<List<City>, List<Discount>>): List<Department> {
      return cities.first
        .firstOrNull { cityId != null && it.id == cityId }
        ?.departments
        ?: throw Exception("Not found")
    }
  }
}
