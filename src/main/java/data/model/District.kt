package data.model

import com.google.gson.annotations.SerializedName

/**
 * A district of a city.
 */
data class District(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("city_id") val cityId: Int,
    @field:SerializedName("name") val name: String
)
