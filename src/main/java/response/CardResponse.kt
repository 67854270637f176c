package response

import com.google.gson.annotations.SerializedName

/**
 * Reply to a saved-card change; success comes first and error second, callers destructure it.
 */
data class CardResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("error") val error: String?
)
