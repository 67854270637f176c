/*
 * Gson model of a named point, mapping JSON "name" and "lon" to title and lng.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class SubcityEntity(
    @SerializedName("name") val title: String,
    @SerializedName("lat")  val lat: Double,
    @SerializedName("lon")  val lng: Double
)
