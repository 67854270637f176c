/*
 * Turns City DTOs into CityModel entries with isSelected set to false. mapCity wraps one city in a
 * single-element list, and mapCities joins those lists in input order.
 */
package app.mapping

import app.catalog.CityModel
import app.shop.City

class CityMapper {

    fun mapCity(city: City): List<CityModel> =
        ArrayList<CityModel>().apply {
            add(
                CityModel(
                    cityId = city.id,
                    name = city.name,
                    isSelected = false
                )
            )
        }

    fun mapCities(cities: List<City>): List<CityModel> =
        ArrayList<CityModel>().apply {
            cities.forEach { addAll(mapCity(it)) }
        }

}
