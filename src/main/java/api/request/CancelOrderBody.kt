/*
 * Requests cancellation of an order by id, with an optional reason and an optional cancel_confirm
 * flag.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class CancelOrderBody(
    @field:SerializedName("order_id") val id: Int,
    @field:SerializedName("reason") val reason: String?,
    @field:SerializedName("cancel_confirm") val cancelConfirmation: Boolean?
)
