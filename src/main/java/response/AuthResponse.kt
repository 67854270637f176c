package response

import com.google.gson.annotations.SerializedName
import data.model.SessionDto

/**
 * Reply to a code check or a profile update: the token for the Authorization header and the
 * profile; error holds the reason on failure ("wrong_code").
 */
data class AuthResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("error") val error: String?,
    @field:SerializedName("token") val token: String?,
    @field:SerializedName("user") val session: SessionDto?
)
