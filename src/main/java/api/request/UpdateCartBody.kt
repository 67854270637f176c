package api.request

/**
 * Fields are private, so the body is write-only once built.
 */
class UpdateCartBody(
    @field:Y6.c_2("products") private val items: List<Item>,
    @field:Y6.c_2("replace") private val replace: Boolean
) {

    /**
     * Although named items, this property carries the product quantity, serialized as "quantity".
     */
    data class Item(
        @field:Y6.c_2("id") val id: Int,
        @field:Y6.c_2("quantity") val items: Double,
        @field:Y6.c_2("modifiers") val modifiers: List<AddToCartBody.Modifier>
    )
}
