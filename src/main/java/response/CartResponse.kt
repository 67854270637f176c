package response

import com.google.gson.annotations.SerializedName
import data.model.ApiResponse
import data.model.OfferResponse

/**
 * Reply to a cart change: the cart after it, or on failure the error code and message; stopList
 * names the offers that are out of stock; startDate and endDate bound a time slot that is taken
 * (code "not_free").
 */
data class CartResponse(
    @field:SerializedName("success") val isSuccess: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("cart") val cart: ApiResponse?,
    @field:SerializedName("stop_list") val stopList: List<OfferResponse>?,
    @field:SerializedName("start_date") val startDate: String?,
    @field:SerializedName("end_date") val endDate: String?
)
