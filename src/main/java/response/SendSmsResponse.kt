package response

import com.google.gson.annotations.SerializedName

/**
 * Reply to a code request. error "too_often" comes with retryAfter, the seconds to wait.
 */
data class SendSmsResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("error") val error: String?,
    @field:SerializedName("retry_after_ts") val retryAfterTs: Int?,
    @field:SerializedName("retry_after") val retryAfter: Int?
)
