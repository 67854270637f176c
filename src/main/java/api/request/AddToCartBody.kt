package api.request

/**
 * Request body for adding one product to the cart; each property is written under the JSON key
 * given in its Y6.c_2 annotation.
 */
data class AddToCartBody(
    @field:Y6.c_2("id") val id: Int,
    @field:Y6.c_2("offer_id") val offerId: Int?,
    @field:Y6.c_2("quantity") val quantity: Double,
    @field:Y6.c_2("modifiers") val modifiers: List<Modifier>,
    @field:Y6.c_2("agree_taxy") val agreeTaxi: Boolean?,
    @field:Y6.c_2("kitchen_comments") val kitchenComments: List<Int>?
) {

    /**
     * Modifier quantity defaults to 1 when omitted; reused by UpdateCartBody.
     */
    data class Modifier(
        @field:Y6.c_2("id") val id: Int,
        @field:Y6.c_2("quantity") val quantity: Int = 1,
        @field:Y6.c_2("group_id") val groupId: Int?
    )
}
