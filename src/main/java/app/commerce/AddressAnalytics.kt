package app.commerce

/** One analytics destination that the app's screen views are reported to. */
interface AddressAnalytics {
    fun track(screen: String)
}
