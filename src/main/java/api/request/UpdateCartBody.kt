/*
 * Sends a list of cart products plus a replace flag. Each item's modifiers reuse the
 * AddToCartBody.Modifier shape.
 */
package api.request

import com.google.gson.annotations.SerializedName

class UpdateCartBody(
    @field:SerializedName("products") private val items: List<Item>,
    @field:SerializedName("replace") private val replace: Boolean
) {

    /**
     * One entry per product. The value written under the quantity key is a Double.
     */
    data class Item(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("quantity") val items: Double,
        @field:SerializedName("modifiers") val modifiers: List<AddToCartBody.Modifier>
    )
}
