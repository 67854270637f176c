/*
 * Rx map function that picks, from the repository's city and discount pair, the name of the city
 * whose id equals cityId; discounts are ignored.
 */
package app.delivery.usecase

import app.discount.Discount
import app.shop.City
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

internal class CityNameMapper(
	private val cityId: Int,
) : Function<Pair<List<City>, List<Discount>>, String> {
	fun mapToCityName(cities: Pair<List<City>, List<Discount>>): String {
		// A missing city or a null name yields an empty string, not an error.
		val city = cities.first.firstOrNull { it.id == cityId } ?: return ""
		return city.name ?: ""
	}

	override fun apply(t: Pair<List<City>, List<Discount>>): String {
		return mapToCityName(t)
	}
}
