package app.commerce

/**
 * Reports analytics to every tracker the app graph holds. The latest instance is kept in
 * [instance] for code outside the graph.
 */
class AnalyticsUtility(private val trackers: List<AddressAnalytics>) {

    init {
        instance = this
    }

    /** A screen was shown; a null name reports nothing. */
    fun track(screen: String?) {
        screen ?: return
        trackers.forEach { it.track(screen) }
    }

    /** An action of the user with its details, reported under the action's name. */
    fun logEvent(label: ActionLabel, params: Map<String, Any?>) = track(label.name)

    /** An order was placed. */
    fun logPurchase() = track("purchase")

    /** The user went from the cart to checkout. */
    fun trackCheckout() = track("checkout")

    /** The cart was shown with this many lines and this total. */
    fun trackCartShown(itemsCount: Int, total: Float) = track("cart_shown")

    fun trackItemAdded(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) = track("add_to_cart")

    fun trackItemRemoved(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) = track("remove_from_cart")

    fun trackGiftSelected(itemId: Int, name: String, price: Double, quantity: Double, screenName: String) = track("gift_selected")

    companion object {
        lateinit var instance: AnalyticsUtility
    }
}
