/*
 * Builds one entity per selected gift, mapping product id strings to quantities; a repeated
 * product id keeps its last quantity.
 */
package app.mapper

import app.shop.SelectedGift
import data.model.SelectedGiftEntity

class GiftMapper {
    fun mapGifts(gifts: List<SelectedGift>) = gifts.map {
        SelectedGiftEntity(
            it.promoEventId,
            HashMap<String, Int>().apply {
                it.products.forEach { product ->
                    put(product.id.toString(), product.quantity)
                }
            }
        )
    }
}
