/*
 * Holds one city's delivery setup: departments, hotline phones, work hours, map coordinates,
 * minimum order amount, optional free-delivery sum and optional subcities.
 */
package app.shop

/**
 * The nullable fields may be absent, while the list fields are always present even if empty.
 */
data class City(
    val id: Int,
    val name: String,
    val subs: List<String>,
    val stringsTitle: HashMap<String, String>?,
    val phonesHotline: List<String>,
    val departments: List<Department>,
    val deliveryMapDay: String?,
    val deliveryMapNight: String?,
    val minDeliveryAmount: Int,
    val workTime: List<WorkTime>,
    val lat: Double,
    val lng: Double,
    val subcities: List<Subcity>?,
    val freeDeliverySum: Double?,
    val hasDelivery: Boolean,
    val currentTime: String?,
    val displayTimeZone: String?
)
