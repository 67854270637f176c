package app.commerce

/** One analytics destination that the app's screen views are reported to. */
interface AddressAnalytics {
    fun track(screen: String)

    /** An event (a button pressed, a login) with its parameters. */
    fun event(event: AnalyticsEvent, params: Map<String, String>)

    /**
     * Reports a press in an address form (a field tapped, the private house switch, the edit button)
     * on the given screen, through the app graph's AnalyticsUtility, for screens that are not
     * injected with one.
     */
    object AddressEventTracker {
        // Needs an AnalyticsUtility built first, else instance is uninitialized and this throws; a
        // null source is sent as "null".
        fun track(source: String?, label: ActionLabel) {
            AnalyticsUtility.instance.logEvent(label, mapOf("screen" to source))
        }
    }
}
