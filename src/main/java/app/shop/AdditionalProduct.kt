/*
 * Plain data record for one add-on; price and freeCount default to zero.
 */
package app.shop

data class AdditionalProduct(
    val id: Int,
    val title: String,
    val count: Int,
    val price: Float = 0f,
    val freeCount: Int = 0,
    val groupId: String = ""
)
