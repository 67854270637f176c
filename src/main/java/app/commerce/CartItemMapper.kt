/*
 * Converts cart lines into AppMetrica e-commerce cart items, either one at a time from raw fields
 * or as a whole list of order entries.
 */
package app.commerce

import app.shop.Order
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct

object CartItemMapper {
    fun toCartItem(id: Int, name: String, price: Double, quantity: Double): ECommerceCartItem {
        // The currency is always rubles. The same price object is passed both as the product's
        // actual price and as the cart item's price.
        val commercePrice = ECommercePrice(ECommerceAmount(price, "RUB"))
        val product = ECommerceProduct(id.toString())
        product.actualPrice = commercePrice
        product.name = name
        return ECommerceCartItem(product, commercePrice, quantity)
    }

    fun toCartItems(list: List<Order.EntityDetailDto>): List<ECommerceCartItem> {
        // Order is kept, and each entry maps to exactly one cart item. An empty list gives an
        // empty result.
        return list.map { item ->
            toCartItem(item.id, item.name, item.price,
                item.quantity
            )
        }
    }
}
