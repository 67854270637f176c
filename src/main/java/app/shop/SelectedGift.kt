/*
 * Records the chosen gift products and their quantities for one promo event.
 */
package app.shop

data class SelectedGift(
    val promoEventId: Int,
    val products: List<Product>
) {
    data class Product(
        val id:Int,
        val quantity:Int
    )
}
