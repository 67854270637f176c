package app.commerce

/** One analytics destination that the app's screen views are reported to. */
interface AddressAnalytics {
    fun track(screen: String)

    /** An event (a button pressed, a login) with its parameters. */
    fun event(event: AnalyticsEvent, params: Map<String, String>)
}
