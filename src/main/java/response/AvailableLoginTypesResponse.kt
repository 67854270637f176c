package response

import com.google.gson.annotations.SerializedName

/**
 * The ways a code can be sent: "sms", "call", "telegram", "whatsapp".
 */
data class AvailableLoginTypesResponse(
    @field:SerializedName("types") val loginTypes: List<String>
)
