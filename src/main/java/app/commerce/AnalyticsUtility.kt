package app.commerce

import app.shop.OrderType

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

    /** The order type the user settled on. */
    fun logDeliveryType(type: OrderType.Mode) = track("delivery_type_${type.name.lowercase()}")

    companion object {
        lateinit var instance: AnalyticsUtility
    }
}
