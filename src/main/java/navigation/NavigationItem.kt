package navigation

/**
 * One entry of the burger menu: either one of the app's own screens ([type], its title from the
 * app's strings) or an item the server sends (no type, its own [title] and the [url] it opens).
 */
class NavigationItem(
    val type: Type?,
    val title: String?,
    val url: String?,
    val isRemote: Boolean,
) {
    /** The app's own menu screens. */
    enum class Type {
        ORDERS,
        ADDRESSES,
        CARDS,
        RESTAURANTS,
        BONUS_CARD,
        REFERRAL,
        MESSAGES,
        INFO,
        ABOUT,
    }

    companion object {
        /** The app's own items, in menu order. */
        fun defaultItems(): List<NavigationItem> = Type.entries.map { NavigationItem(it, null, null, false) }
    }
}
