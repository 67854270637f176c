package data.model

import serialization.Json

/**
 * The JSON keys "name" and "lon" map to the properties title and lng.
 */
data class SubcityEntity(
    @Json("name") val title: String,
    @Json("lat")  val lat: Double,
    @Json("lon")  val lng: Double
)
