/*
 * Sends a promo event id together with its is_active flag.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class DeletePromoEventsBody(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("is_active") val isActive: Boolean
)
