package app.shop

import java.util.Date

class Alert(
    val active: Boolean,
    val orderType: Cart?,
    val title: String?,
    val orderId: Int?,
    val subtitle: String?,
    val text: String?,
    val link: String?,
    private val date: Date?,
    val body: String?,
    private val timeChanged: String?,
    val items: List<CartItem>?,
    private val urgent: Boolean,
) {
    val bodyText: String?
        get() = this.body

    /** The page where the order is paid online: the payment form, else the SBP QR page. */
    val paymentUrl: String?
        get() = link ?: text

    /** The SBP QR page of the order. */
    val returnUrl: String?
        get() = text

    /** A SberPay app link; the order response carries none. */
    val sberPayDeeplink: String?
        get() = null

    /**
     * Null input gives a null kind, and any unrecognised string maps to UNDEFINED rather than
     * failing.
     */
    private fun parseKind(s: String?): AlertType? {
        if (s == null) return null

        return when (s) {
            "time_changed" -> AlertType.TIME_CHANGE
            "stop_list" -> AlertType.STOP_LIST
            "ingredient_change" -> AlertType.INGREDIENT_CHANGE
            else -> AlertType.UNDEFINED
        }
    }

    /**
     * The kind is parsed from timeChanged, not from title or text, and only on first access.
     */
    val kind: AlertType? by lazy {
        parseKind(timeChanged)
    }

    /**
     * PROMO_EVENT_CANCELED and MISSING_PARAMS are never produced by parseKind.
     */
    enum class AlertType {
        TIME_CHANGE,
        STOP_LIST,
        INGREDIENT_CHANGE,
        PROMO_EVENT_CANCELED,
        MISSING_PARAMS,
        UNDEFINED
    }
}
