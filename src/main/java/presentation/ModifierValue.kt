package presentation

import android.content.Context
import androidx.annotation.DrawableRes
import app.shop.Order
import ru.obterel.android.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** How the order screen shows the order's state: the steps it keys on, the line under the status, the step icons. */
object ModifierValue {

    /** Steps of the order's way the order screen acts on: the courier on his way, the order ready in the restaurant. */
    enum class LifeStatus(val code: String) {
        STATUS_COURIER("delivering"),
        STATUS_STAFFED("ready"),
    }

    /** The delivery time promised for a delivery order, the restaurant's address for a pickup one. */
    fun statusTitle(context: Context, order: Order): String {
        // Any type other than "delivery" is shown as pickup. A missing address gives an empty
        // line.
        if (order.deliveryType != "delivery") return order.pickupAddress.orEmpty()
        // With no promised end time the line under the status stays empty.
        val time = order.deliveryDateTo ?: return ""
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The time is formatted in the order's own zone, not the device's. A zone ID that TimeZone
        // does not know falls back to GMT.
        format.timeZone = TimeZone.getTimeZone(order.timeZone)
        return context.getString(R.string.order_status_delivery_time, format.format(time))
    }

    /** The icon of a step (its index in Order.STEPS); none for an unknown step. */
    @DrawableRes
    fun statusIcon(step: Int): Int? = when (step) {
        // Steps 0 and 1 share the accepted icon.
        0, 1 -> R.drawable.ic_order_status_accepted
        2 -> R.drawable.ic_order_status_cooking
        3 -> R.drawable.ic_order_status_courier
        4 -> R.drawable.ic_order_status_ready
        5 -> R.drawable.ic_order_status_done
        else -> null
    }
}
