package data.model

import com.google.gson.annotations.SerializedName

/**
 * A city of GET cities/list, stored in Room by CityMapper.
 */
data class City(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("subways") val subways: List<String>,
    @field:SerializedName("localized_names") val localizedNames: HashMap<String, String>?,
    @field:SerializedName("hotline_phones") val hotlinePhones: List<String>?,
    @field:SerializedName("availability_types") val availabilityTypes: List<String>,
    @field:SerializedName("address") val address: String?,
    @field:SerializedName("zip_code") val zipCode: String?,
    @field:SerializedName("sort_order") val sortOrder: Int,
    @field:SerializedName("work_times") val workTimes: List<WorkTimeEntity>?,
    @field:SerializedName("lat") val lat: Double,
    @field:SerializedName("lng") val lng: Double,
    @field:SerializedName("subcities") val subcities: List<SubcityEntity>,
    @field:SerializedName("rating") val rating: Double?,
    @field:SerializedName("active") val active: Boolean?,
    @field:SerializedName("note") val note: String?,
    @field:SerializedName("comment") val comment: String?,
    @field:SerializedName("departments") val departments: List<DepartmentEntity>? = null
)
