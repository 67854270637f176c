/*
 * Holds a department's location, address, name, service flags, self and restaurant discounts, and
 * work hours as text and as WorkTime entries.
 */
package app.shop

data class Department(
    val id: Int,
    val cityId: Int,
    val lat: Double,
    val lng: Double,
    val addressString: String,
    val name: String,
    val isSelf: Boolean,
    val isSelfCar: Boolean,
    val isRestaurant: Boolean,
    val selfDiscount: Int,
    val restaurantDiscount: Int,
    val workTime: List<String>,
    val workTimeRaw: List<WorkTime>,
    val isMini: Boolean,
    val isFullDay: Boolean
)
