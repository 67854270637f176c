package app.mapping

import app.catalog.CartSection
import app.catalog.ItemStatus
import app.shop.GiftConfig
import app.shop.PromoEvent

/** The cart's promo events as the cart screen lists them. */
class CartMapper {
    fun toSectionDetail(gift: GiftConfig.GiftItem) = CartSection.SectionDetail(gift.itemId, gift.name, null)

    /** The events that are on (active, or not yet reached), with the gifts each gives. */
    fun filterActive(events: List<PromoEvent>): List<CartSection> =
        events.filter { it.status != PromoEvent.PromoStatus.INACTIVE }.map(::toSection)

    private fun toSection(event: PromoEvent): CartSection {
        val gifts = event.gifts?.gifts.orEmpty()
        // A gift's count fills both count fields of its item.
        val items = gifts.map { CartSection.Item(it.name, null, it.count, it.count) }
        return CartSection(
            id = event.id,
            title = event.title.orEmpty(),
            subtitle = event.error.ifEmpty { event.description },
            price = event.reward?.description.orEmpty(),
            status = when (event.status) {
                PromoEvent.PromoStatus.ACTIVE -> ItemStatus.Active
                PromoEvent.PromoStatus.INACTIVE -> ItemStatus.Inactive
                PromoEvent.PromoStatus.ERROR -> ItemStatus.Error
            },
            promo = event.reward?.let { reward ->
                CartSection.Promo(reward.visualType, reward.description, reward.discountDish.map { CartSection.Item(it.name, null, it.count, it.count) })
            },
            gift = if (gifts.isEmpty()) null else CartSection.Gift(items, gifts.maxOf { it.maxReward }),
            detail = if (gifts.isEmpty()) null else CartSection.Detail(items, gifts.maxOf { it.maxReward }),
        )
    }
}
