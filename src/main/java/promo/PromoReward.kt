/*
 * Closed set of reward shapes a promo can carry, each exposing a description, a quantity cap and
 * products.
 */
package promo

import java.io.Serializable

sealed interface PromoReward : Serializable {

    val description: String
    val maxQuantity: Int
    val products: List<ProductModel>

    /**
     * PromoMapper sets maxQuantity here to the largest maxReward among the gifts, which is above 1
     * in that branch.
     */
    data class GiftMultiply(
        override val description: String,
        override val maxQuantity: Int,
        override val products: List<ProductModel>
    ) : PromoReward

    data class GiftSingle(
        override val description: String,
        override val maxQuantity: Int = 1,
        override val products: List<ProductModel>
    )  : PromoReward

    data class GiftSimple(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel>
    )  : PromoReward

    data class Dish(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel>
    ) : PromoReward

    data class Discount(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel> = emptyList()
    ) : PromoReward

    /**
     * A single shared instance with an empty description, no products and -1 as its maxQuantity.
     */
    data object Error : PromoReward {
        override val maxQuantity: Int
            get() = -1
        override val products: List<ProductModel>
            get() = emptyList()

        override val description: String
            get() = ""
    }
}
