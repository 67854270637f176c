/*
 * Builds the delivery status for an order mode: a title with a colored status line, an icon and a
 * longer description. The constructor derives a single DeliveryState from the mode, an open-time
 * check on the date and the time estimate. Every public method then picks its strings or drawable
 * from that stored state. The label therefore reflects the moment it was created, and changed
 * inputs need a new instance.
 */
package app.delivery.label

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.shop.OrderType
import dates.DateComparator
import app.cart.format.DateFormatter
import ru.obterel.android.R
import java.util.Date
import java.util.concurrent.TimeUnit

class DeliveryLabel(
    deliveryType: OrderType.Mode,
    private val deliveryDate: Date,
    private val minutes: Int?,
    private val timeZone: String?
) {

    /**
     * Computed once, during construction. resolveState reads timeZone, which is already set here
     * because constructor properties initialize before body properties.
     */
    private val status: DeliveryState = resolveState(deliveryType, deliveryDate, minutes)

    /**
     * Only DELIVERY_CLOSED and DELIVERY_REGULAR get their own icons. High load, self pickup,
     * restaurant and UNKNOWN all share the regular icon.
     */
    private val iconResId: Int
        @DrawableRes
        get() = when (status) {
            DeliveryState.DELIVERY_CLOSED -> R.drawable.ic_delivery_off
            DeliveryState.DELIVERY_REGULAR -> R.drawable.ic_delivery_fast
            else -> R.drawable.ic_delivery_regular
        }

    private fun formatTime(date: Date, timeZone: String?): String =
        DateFormatter.format(DateFormatter.Format.TIME_24H, date, timeZone)

    /**
     * For DELIVERY_REGULAR the seconds are shown as truncated whole minutes, so 3000 and 3059 both
     * give 50. Closed delivery shows the date's 24-hour time with the tomorrow text. Every other
     * state, high load included, uses the open-at text with that time.
     */
    private fun formatDeliveryText(
        context: Context,
        state: DeliveryState,
        date: Date,
        seconds: Int,
        timeZone: String?,
    ): String = when (state) {
        DeliveryState.DELIVERY_REGULAR -> context.getString(
            R.string.shop_delivery_status_time, TimeUnit.SECONDS.toMinutes(seconds.toLong())
        )
        DeliveryState.DELIVERY_CLOSED -> context.getString(
            R.string.shop_delivery_status_tomorrow, formatTime(date, timeZone)
        )
        else -> context.getString(
            R.string.shop_delivery_status_open_at, formatTime(date, timeZone)
        )
    }

    /**
     * High load, closed and unknown states all fall through to the delayed title.
     */
    private fun formatTitle(context: Context, state: DeliveryState): String = when (state) {
        DeliveryState.DELIVERY_REGULAR -> context.getString(R.string.shop_delivery_status_title)
        DeliveryState.SELF_REGULAR -> context.getString(R.string.shop_self_status_title)
        DeliveryState.RESTAURANT_REGULAR -> context.getString(R.string.shop_restourant_status_title)
        else -> context.getString(R.string.shop_delivery_status_delayed_title)
    }

    /**
     * A DELIVERY order becomes DELIVERY_CLOSED first if the date is not an open time. Otherwise
     * the estimate divided by 60 must land in 1..89: 3000 gives 50 and is regular, while 59 (gives
     * 0), 5400 (gives 90) or null fall to high load. Any other mode becomes UNKNOWN.
     */
    private fun resolveState(mode: OrderType.Mode, date: Date, minutes: Int?): DeliveryState =
        when (mode) {
            OrderType.Mode.DELIVERY -> when {
                !DateComparator.isOpenAt(date, timeZone) -> DeliveryState.DELIVERY_CLOSED
                // regular delivery only while the estimate (in seconds) is under 90 minutes
                minutes != null && (minutes / 60) in 1..89 -> DeliveryState.DELIVERY_REGULAR
                else -> DeliveryState.DELIVERY_HIGH_LOAD
            }
            OrderType.Mode.SELF -> DeliveryState.SELF_REGULAR
            OrderType.Mode.RESTAURANT -> DeliveryState.RESTAURANT_REGULAR
            else -> DeliveryState.UNKNOWN
        }

    /**
     * The title keeps the default text color; only the status text after the space is colored.
     */
    fun buildSpannedText(context: Context): SpannedString {
        val result = SpannableStringBuilder()
            .append(formatTitle(context, status))
            .append(" ")
        val color = ContextCompat.getColor(context, R.color.secondary_text_70)
        // A null estimate is passed on as 0. Only the regular state reads it, and that state
        // already requires a non-null value.
        val sec = minutes
        // The start argument, result.length, is evaluated before the append inside the end
        // argument runs. This makes the span cover exactly the newly appended status text. If the
        // two were computed in the other order, the span would be empty.
        result.setSpan(
            ForegroundColorSpan(color),
            result.length,
            result
                .append(formatDeliveryText(context, status, deliveryDate, sec ?: 0, timeZone))
                .length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Wraps the builder in an immutable SpannedString, so callers get text whose spans cannot
        // be changed.
        return SpannedString(result)
    }

    fun getIcon(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            iconResId
        )
    }


    /**
     * The when has no else branch and is exhaustive over DeliveryState, so a new state will not
     * compile until it gets a description here. Self and restaurant append the fast-delivery info
     * after a blank line, and UNKNOWN yields an empty string.
     */
    fun getDescription(context: Context): String {
        return when (status) {
            DeliveryState.DELIVERY_REGULAR -> context.getString(R.string.shop_delivery_status_info_fast)
            DeliveryState.SELF_REGULAR -> context.getString(R.string.shop_self_status_info) + "\n\n" +
                context.getString(R.string.shop_delivery_status_info_fast)
            DeliveryState.RESTAURANT_REGULAR -> context.getString(R.string.shop_restaurant_status_info) + "\n\n" +
                context.getString(R.string.shop_delivery_status_info_fast)
            DeliveryState.DELIVERY_CLOSED -> context.getString(R.string.shop_delivery_status_info_off)
            DeliveryState.UNKNOWN -> {
                ""
            }
            DeliveryState.DELIVERY_HIGH_LOAD -> context.getString(R.string.shop_delivery_status_info_slow)
        }
    }

    /**
     * Created only by resolveState. The three DELIVERY_ values split the delivery mode; the others
     * each stand for one mode or an unrecognized one.
     */
    enum class DeliveryState {
        SELF_REGULAR,
        RESTAURANT_REGULAR,
        DELIVERY_REGULAR,
        DELIVERY_CLOSED,
        DELIVERY_HIGH_LOAD,
        UNKNOWN
    }


}
