/*
 * Sends cart, purchase and screen events to AppMetrica. Cart items are built through
 * CartItemMapper, and a shared payload map is attached to purchase orders and screens. Each
 * purchase is reported twice, once as an e-commerce order and once as a revenue record.
 */
package app.commerce

import app.shop.Order
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import java.util.Currency

class EcommerceReporter {
    /**
     * Private and assigned only here, so every attached payload is this empty map. getPayload
     * returns a fresh copy on each call.
     */
    private var payload: Map<String, String> = mapOf()

    fun getPayload(): Map<String, String> = payload.toMap()

    fun reportAddToCart(id: Int, name: String, price: Double, quantity: Double) {
        val item = CartItemMapper.toCartItem(id, name, price, quantity)
        val product = item.product
        // re-applies the product's own payload
        product.payload = product.payload
        val event = ECommerceEvent.addCartItemEvent(item)
        AppMetrica.reportECommerce(event)
    }

    /**
     * revenue is a whole number of rubles. For 250, the revenue record gets 250 × 1,000,000 =
     * 250,000,000 micros, with quantity fixed at 1 and the order id as the product id.
     */
    fun reportPurchase(orderId: String, revenue: Int, items: List<Order.EntityDetailDto>) {
        val cartItems = CartItemMapper.toCartItems(items)
        val order = ECommerceOrder(orderId, cartItems)
        order.payload = getPayload()
        val event = ECommerceEvent.purchaseEvent(order)
        AppMetrica.reportECommerce(event)

        // amount in micros
        val yandexRevenue = Revenue.newBuilder(
            revenue.toLong() * 1000000,
            Currency.getInstance("RUB")
        ).withProductID(orderId).withQuantity(1).build()

        AppMetrica.reportRevenue(yandexRevenue)
    }

    /**
     * Mirrors reportAddToCart but sends a removal event. The quantity is passed as given, not
     * negated.
     */
    fun reportRemoveFromCart(id: Int, name: String, price: Double, quantity: Double) {
        val cartItem = CartItemMapper.toCartItem(id, name, price, quantity)
        val product = cartItem.product

        // re-applies the product's own payload
        product.payload = product.payload

        val event = ECommerceEvent.removeCartItemEvent(cartItem)

        AppMetrica.reportECommerce(event)
    }

    fun reportScreen(name: String?) {
        // When the name has no entry in AnalyticsUtility's screen-name map, the method returns
        // before building anything, so unmapped screens send no event.
        val screenName = AnalyticsUtility.instance.getScreenNames()[name] ?: return
        val screen = ECommerceScreen()
        screen.setName(screenName)

        screen.setPayload(getPayload())
        val showScreenEvent = ECommerceEvent.showScreenEvent(screen)

        AppMetrica.reportECommerce(showScreenEvent)
    }

    companion object
}
