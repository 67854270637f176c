/*
 * Turns a PromoEvent into a PromoModel and picks the PromoReward variant from the reward's
 * visualType string. toPromoModel is the only public entry. It calls toReward, which for "gift"
 * rewards calls createGiftReward. Each product goes through createProduct, which copies itemId
 * into both id and giftId and always leaves photo null. A missing reward, a missing gift config or
 * an unknown visualType becomes PromoReward.Error.
 */
package promo

import app.shop.GiftConfig
import app.shop.PromoEvent
import app.shop.Reward

class PromoMapper {

    private fun createGiftReward(description: String, giftConfig: GiftConfig?): PromoReward {
        if (giftConfig == null) return PromoReward.Error

        // The variant is chosen by the largest maxReward among the gifts, or 1 when the list is
        // empty. For example, maxReward values 1 and 1 take the first branch, while 3 and 2 give a
        // type of 3.
        return when (val type = giftConfig.gifts.maxOfOrNull { it.maxReward } ?: 1) {
            1 -> {
                // With a maximum of 1, exactly one gift gives GiftSimple. Two or more gifts, or an
                // empty list, give GiftSingle.
                if (giftConfig.gifts.size == 1) {
                    PromoReward.GiftSimple(
                        description = description,
                        products = giftConfig.gifts.map { giftItem -> giftItem.toProductModel() }
                    )
                } else {
                    PromoReward.GiftSingle(
                        description = description,
                        products = giftConfig.gifts.map { giftItem -> giftItem.toProductModel() }
                    )
                }
            }
            else -> {
                // Every product shares one increment flag, based on the total count. For example,
                // counts 1 and 2 against a type of 3 sum to 3, which is not below 3, so increment
                // is disabled everywhere.
                val totalCount = giftConfig.gifts.sumOf { it.count }
                val isIncrementEnabled = totalCount < type
                PromoReward.GiftMultiply(
                    description = description,
                    maxQuantity = type,
                    products = giftConfig.gifts.map { it.createProduct(isIncrementEnabled) }
                )
            }
        }
    }

    private fun GiftConfig.GiftItem.toProductModel(): ProductModel {
        // Single-pick gift variants always allow incrementing and leave the reward description
        // empty.
        return createProduct(isIncrementEnabled = true)
    }

    private fun GiftConfig.GiftItem.createProduct(
        isIncrementEnabled: Boolean,
        rewardDescription: String = ""
    ): ProductModel {
        return ProductModel(
            id = itemId,
            rewardDescription = rewardDescription,
            maxQuantity = maxReward,
            name = name,
            photo = null,
            giftId = itemId,
            count = count,
            isIncrementEnabled = isIncrementEnabled,
            isDecrementEnabled = count > 0
        )
    }

    private fun toReward(
        reward: Reward?,
        giftConfig: GiftConfig?
    ): PromoReward {
        // A null reward yields Error even when a gift config is present.
        if (reward == null) {
            return PromoReward.Error
        }
        return when (reward.visualType) {
            "catalog_discount" -> {
                PromoReward.Dish(
                    description = reward.description,
                    products = reward.discountDish.map { it.createProduct(true, reward.description) },
                )
            }

            "gift" -> {
                val gift = createGiftReward(reward.description, giftConfig)
                gift
            }

            "order_discount" -> PromoReward.Discount(reward.description)
            else -> PromoReward.Error
        }
    }

    fun toPromoModel(promoEvent: PromoEvent): PromoModel {
        return PromoModel(
            id = promoEvent.id,
            title = promoEvent.title.orEmpty(),
            description = promoEvent.description,
            promocode = promoEvent.promocode,
            isStackable = promoEvent.isStackable,
            isAuto = promoEvent.isAuto,
            status = promoEvent.status,
            reward = toReward(promoEvent.reward, promoEvent.gifts),
        )
    }
}
