/*
 * Sends a list of compensation ids as the compensations JSON array.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApplyCompensationsBody(
    @field:SerializedName("compensations") val compensations: List<Int>
)
