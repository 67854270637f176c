/*
 * Holds a city's id and name with a mutable selection flag.
 */
package app.catalog

data class CityModel(
    val cityId: Int,
    val name: String,
    var isSelected: Boolean
)
