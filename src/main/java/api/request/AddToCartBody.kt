/*
 * Holds the JSON body for adding one product to the cart. Gson writes each field under its
 * SerializedName key, and the Modifier entries are written into the modifiers array.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class AddToCartBody(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("offer_id") val offerId: Int?,
    @field:SerializedName("quantity") val quantity: Double,
    @field:SerializedName("modifiers") val modifiers: List<Modifier>,
    @field:SerializedName("agree_taxy") val agreeTaxi: Boolean?,
    @field:SerializedName("kitchen_comments") val kitchenComments: List<Int>?
) {

    /**
     * When the caller leaves quantity out at construction, Kotlin sets it to 1.
     */
    data class Modifier(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("quantity") val quantity: Int = 1,
        @field:SerializedName("group_id") val groupId: Int?
    )
}
