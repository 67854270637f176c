/*
 * Reports an error as partner, level, message and uuid strings, all required and non-null at
 * construction.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class LogInternalServerErrorBody(
    @field:SerializedName("partner") val partner: String,
    @field:SerializedName("level") val level: String,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("uuid") val uuid: String
)
