/*
 * Groups additional products under their group's id, title, price and optional free count.
 */
package checkout.models

public data class AdditionalProductsModel(
    val id: String,
    val products: List<AdditionalProductModel>,
    val freeCount: Int?,
    val price: Float,
    val title: String
)
