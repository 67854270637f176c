package request

import com.google.gson.annotations.SerializedName

/**
 * The phone to contact about the cart's order.
 */
data class AddPhoneBody(
    @field:SerializedName("phone") val phone: String
)
