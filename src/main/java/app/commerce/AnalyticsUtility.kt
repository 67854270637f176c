package app.commerce

import app.shop.Order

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

    /** A button was pressed. */
    fun logEvent(label: ActionLabel) {
        trackers.forEach { it.event(AnalyticsEvent.BUTTON_CLICK, mapOf("button" to label.getParams())) }
    }

    /** The user logged in the given way, having started from the given screen. */
    fun trackLogin(channel: ContactChannel, sourceScreen: String) {
        trackers.forEach { it.event(AnalyticsEvent.LOGIN_SUCCESS, mapOf("method" to channel.getType(), "screen" to sourceScreen)) }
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

    companion object {
        lateinit var instance: AnalyticsUtility
    }
}
