/*
 * Describes a reward by its visual type and description, plus its discounted gift items.
 */
package app.shop

data class Reward(
    val visualType:String,
    val description:String,
    val discountDish:List<GiftConfig.GiftItem>,
)
