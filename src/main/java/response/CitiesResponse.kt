package response

import com.google.gson.annotations.SerializedName
import data.model.City
import data.model.District

/**
 * The cities the chain works in, and their districts.
 */
data class CitiesResponse(
    @field:SerializedName("cities") val cities: List<City>,
    @field:SerializedName("districts") val districts: List<District>
)
