package app.catalog

/** The banner over the order screen: asking to allow push notifications, offering the app update, or none. */
enum class Notification2 {
    PushPermission,
    AppUpdate,
    /**
     * None: no banner is shown over the order screen.
     */
    None,
}
