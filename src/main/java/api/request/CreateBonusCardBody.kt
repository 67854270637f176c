/*
 * Requests a bonus card using phone, email, birthdate and name. The bonus_register flag defaults
 * to true.
 */
package api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class CreateBonusCardBody(
    @field:SerializedName("phone") val phone: String,
    @field:SerializedName("email") val email: String,
    @field:SerializedName("birthdate") val birthdate: Date,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("bonus_register") val value: Boolean = true
)
