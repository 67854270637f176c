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

    /** A button was pressed. */
    fun logEvent(label: ActionLabel) {
        trackers.forEach { it.event(AnalyticsEvent.BUTTON_CLICK, mapOf("button" to label.getParams())) }
    }

    /** The user logged in the given way, having started from the given screen. */
    fun trackLogin(channel: ContactChannel, sourceScreen: String) {
        trackers.forEach { it.event(AnalyticsEvent.LOGIN_SUCCESS, mapOf("method" to channel.getType(), "screen" to sourceScreen)) }
    }

    companion object {
        lateinit var instance: AnalyticsUtility
    }
}
