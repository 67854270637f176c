package response

import com.google.gson.annotations.SerializedName

/**
 * status is "success" when the order was cancelled; otherwise message says why not.
 */
data class CancelOrderResponse(
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("message") val message: String?
)
