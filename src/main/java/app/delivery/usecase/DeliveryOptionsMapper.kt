/*
 * Builds the order modes offered in the city with id cityId: DELIVERY if the city has delivery,
 * then SELF carrying its self-pickup departments if any exist, so the result has zero, one or two
 * entries in that order.
 */
package app.delivery.usecase

import app.discount.Discount
import app.shop.City
import app.shop.OrderType
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

internal class DeliveryOptionsMapper(
	private val cityId: Int,
) : Function<Pair<List<City>, List<Discount>>, List<OrderType>> {

	fun mapToDeliveryOptions(pair: Pair<List<City>, List<Discount>>): List<OrderType> {
		val cityList = pair.first
		val result = mutableListOf<OrderType>()
		// first throws NoSuchElementException when no city matches, which fails the mapped Single.
		val city = cityList.first { it.id == cityId }
		if (city.hasDelivery) {
			result.add(OrderType(OrderType.Mode.DELIVERY, false, null, null))
		}
		val selfDepartments = city.departments.filter { it.isSelf }
		if (selfDepartments.isNotEmpty()) {
			result.add(OrderType(OrderType.Mode.SELF, false, null, selfDepartments))
		}
		return result
	}

	override fun apply(t: Pair<List<City>, List<Discount>>): List<OrderType> {
		return mapToDeliveryOptions(t)
	}
}
