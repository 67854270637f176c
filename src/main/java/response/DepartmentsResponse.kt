package response

import api.response.BaseResponse
import com.google.gson.annotations.SerializedName
import data.model.DepartmentEntity

/**
 * The restaurants of a city.
 */
data class DepartmentsResponse(
    @field:SerializedName("success") override val success: Boolean,
    @field:SerializedName("message") override val message: String?,
    @field:SerializedName("departments") val departments: List<DepartmentEntity>?
) : BaseResponse
