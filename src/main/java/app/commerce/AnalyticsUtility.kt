package app.commerce

import app.shop.Order
import app.shop.OrderType

/**
 * Reports analytics to every tracker the app graph holds. The latest instance is kept in
 * [instance] for code outside the graph.
 */
class AnalyticsUtility(private val trackers: List<AddressAnalytics>) {

    /**
     * Every new instance replaces the previous one in instance; static callers reach the last one
     * built.
     */
    init {
        instance = this
    }

    /** A screen was shown; a null name reports nothing. */
    fun track(screen: String?) {
        screen ?: return
        // Each tracker gets the same name, in list order; an empty tracker list reports nothing.
        trackers.forEach { it.track(screen) }
    }

    /** A button was pressed. */
    fun logEvent(label: ActionLabel) {
        trackers.forEach { it.event(AnalyticsEvent.BUTTON_CLICK, mapOf("button" to label.getParams())) }
    }

    /** The user logged in the given way, having started from the given screen. */
    fun trackLogin(channel: ContactChannel, sourceScreen: String) {
        // method is the channel's type; screen is the screen the login began on.
        trackers.forEach { it.event(AnalyticsEvent.LOGIN_SUCCESS, mapOf("method" to channel.getType(), "screen" to sourceScreen)) }
    }

    /** A button was pressed, with what goes with it. */
    fun logEvent(label: ActionLabel, params: Map<String, Any?>) {
        // Values become strings, so null turns into "null"; a "button" key in params overrides the
        // label, since the right-hand map wins.
        val all = mapOf("button" to label.getParams()) + params.mapValues { it.value.toString() }
        trackers.forEach { it.event(AnalyticsEvent.BUTTON_CLICK, all) }
    }

    /** An order was placed. */
    fun logPurchase() = trackers.forEach { it.event(AnalyticsEvent.PURCHASE, emptyMap()) }

    /** The user went from the cart to checkout. */
    fun trackCheckout() = trackers.forEach { it.event(AnalyticsEvent.SHOW_PAYMENT_SCREEN, emptyMap()) }

    /** The cart was shown with this many lines and this total. */
    fun trackCartShown(itemsCount: Int, total: Float) =
        trackers.forEach { it.event(AnalyticsEvent.SHOW_CART_SCREEN, mapOf("items" to "$itemsCount", "total" to "$total")) }

    /**
     * A gift choice goes out as ADD_TO_CART, the same event as an added item, so the two can't be
     * told apart.
     */
    fun trackItemAdded(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) =
        item(AnalyticsEvent.ADD_TO_CART, itemId, name, price, quantity, screenName)

    fun trackItemRemoved(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) =
        item(AnalyticsEvent.REMOVE_FROM_CART, itemId, name, price, quantity, screenName)

    fun trackGiftSelected(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) =
        item(AnalyticsEvent.ADD_TO_CART, itemId, name, price, quantity, screenName)

    /**
     * Shared by add, remove and gift: one parameter map, sent to every tracker under the given
     * event.
     */
    private fun item(event: AnalyticsEvent, itemId: Int, name: String, price: Double, quantity: Double, screenName: String) {
        // Numbers go out as Kotlin's text of them: price 2.5 becomes "2.5", quantity 1.0 becomes
        // "1.0".
        val params = mapOf("id" to "$itemId", "name" to name, "price" to "$price", "quantity" to "$quantity", "screen" to screenName)
        trackers.forEach { it.event(event, params) }
    }

    /** A user action, with what it concerns: it is reported under its label. */
    fun track(label: ActionLabel, params: Map<String, String> = emptyMap()) = track(label.getParams())

    /** A screen opened from another one: the screen opened is reported. */
    fun logTransition(from: String?, to: String?) = track(to)

    /** An order was placed: reported as the payment of that order and its sum. */
    fun logPurchase(
        orderId: String,
        total: Int,
        items: List<Order.EntityDetailDto>,
        isPermissionShown: Boolean,
        toHomeDelivery: Boolean?,
        isPaidLater: Boolean,
    ) = track("${ActionLabel.PAYMENT.getParams()} $orderId: $total")

    /** The order type the user settled on. */
    fun logDeliveryType(type: OrderType.Mode) = track("delivery_type_${type.name.lowercase()}")

    /**
     * The screens that e-commerce reports name (EcommerceReporter.reportScreen): a screen's class
     * name to the name reported for it. Other screens are not reported.
     */
    fun getScreenNames(): Map<String, String> = mapOf(
        "ru.obterel.android.feature.catalog.screens.home.HomeFragment" to "Catalog",
        "ru.obterel.android.feature.catalog.screens.item.CartItemDialog" to "Product",
        "ru.obterel.android.feature.cart.delivery.CartDeliveryFragment" to "Cart",
        "ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment" to "Checkout",
        "ru.obterel.android.feature.order.current.OrderFragmentRemake" to "Order",
    )

    /** The user moved the order to another day. */
    fun logDateChanged() = trackers.forEach { it.event(AnalyticsEvent.CHANGE_DELIVERY_DAY, emptyMap()) }

    /** The user changed the order's time within the same day. */
    fun logTimeChanged() = trackers.forEach { it.event(AnalyticsEvent.CHANGE_DELIVERY_TIME, emptyMap()) }

    /**
     * Set by each constructor; reading it before any AnalyticsUtility exists throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: AnalyticsUtility
    }
}
