package ui.datetimepicker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Sheet for choosing the order's delivery (or pickup) time. The user's choices are published on
 * timeSelections(); whoever listens saves them and answers through showLoading / hideLoading,
 * setTime (the time the server settled on), showError or showDefaultError. "As soon as possible"
 * is offered when allowed and is sent as an epoch-0 date.
 */
class DateTimePickerDialog : BottomSheetDialogFragment() {

    /** One choice: the new date (epoch 0 = as soon as possible), the one shown before, and what to do. */
    data class TimeSelection(val date: Date?, val previousDate: Date?, val action: Action) {
        enum class Action {
            /** Only check the time with the server; the sheet stays open. */
            CHECK,

            /** Save the time; the sheet closes once it is saved. */
            UPDATE
        }
    }

    /**
     * There is no replay, so a subscriber that comes after a click misses it.
     */
    private val selections = PublishSubject.create<TimeSelection>()

    private var shownDate: Date? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var errorView: TextView? = null
    private var picker: TimePicker? = null
    private var progress: ProgressBar? = null
    private var buttons: List<Button> = emptyList()

    /**
     * hide() keeps callers from pushing selections into the subject.
     */
    fun timeSelections(): Observable<TimeSelection> = selections.hide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        // Bundle.getLong gives 0 when the key is absent, so a missing minimum becomes the epoch.
        val minDate = Date(args.getLong(KEY_MIN_DATE))
        // containsKey tells an absent cart time apart from a stored 0, which means as soon as
        // possible.
        shownDate = if (args.containsKey(KEY_CART_DATE)) Date(args.getLong(KEY_CART_DATE)) else null
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in pixels, not dp.
            setPadding(48, 48, 48, 48)
        }
        titleView = TextView(context).apply {
            textSize = 20f
            text = args.getString(KEY_TITLE)
        }.also { root.addView(it) }
        timeView = TextView(context).apply { text = formatTime(shownDate) }.also { root.addView(it) }
        picker = TimePicker(context).apply {
            setIs24HourView(true)
            // The picker opens at the cart's time, else at the minimum.
            val start = Calendar.getInstance().apply { time = shownDate ?: minDate }
            hour = start.get(Calendar.HOUR_OF_DAY)
            minute = start.get(Calendar.MINUTE)
        }.also { root.addView(it) }
        errorView = TextView(context).apply { visibility = View.GONE }.also { root.addView(it) }
        progress = ProgressBar(context).apply {
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.CENTER_HORIZONTAL }
        }.also { root.addView(it) }
        val confirm = Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener { publish(pickedDate(minDate), TimeSelection.Action.UPDATE) }
        }.also { root.addView(it) }
        val soonest = Button(context).apply {
            text = SOONEST_TEXT
            visibility = if (args.getBoolean(KEY_ALLOW_SOONEST)) View.VISIBLE else View.GONE
            // Epoch 0 is the as-soon-as-possible marker, not a real time.
            setOnClickListener { publish(Date(0L), TimeSelection.Action.UPDATE) }
        }.also { root.addView(it) }
        buttons = listOf(confirm, soonest)
        return root
    }

    /** The picked hour and minute on the minimum date's day, moved to the next day if already past. */
    private fun pickedDate(minDate: Date): Date {
        val calendar = Calendar.getInstance().apply {
            time = minDate
            set(Calendar.HOUR_OF_DAY, picker?.hour ?: 0)
            set(Calendar.MINUTE, picker?.minute ?: 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Example: with a minimum of 22:30, picking 09:00 gives 09:00 the next day, while 23:15
        // stays on the same day.
        if (calendar.time.before(minDate)) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.time
    }

    private fun publish(date: Date, action: TimeSelection.Action) {
        // A new choice hides the last error before the answer comes.
        errorView?.visibility = View.GONE
        // previousDate is the time shown at the click, after any setTime.
        selections.onNext(TimeSelection(date, shownDate, action))
    }

    fun showLoading() {
        progress?.visibility = View.VISIBLE
        // Both buttons are disabled so no second choice is sent while one is saving.
        buttons.forEach { it.isEnabled = false }
    }

    fun hideLoading() {
        progress?.visibility = View.GONE
        buttons.forEach { it.isEnabled = true }
    }

    /** Shows the time the server settled on, with its interval when there is one. */
    fun setTime(time: Date?, interval: String?) {
        // This becomes the previousDate of the next choice.
        shownDate = time
        timeView?.text = listOfNotNull(formatTime(time), interval).joinToString(" ")
    }

    fun showError(title: String?, description: String?) {
        // A null title or description is left out, and the title comes first.
        errorView?.text = listOfNotNull(title, description).joinToString("\n")
        errorView?.visibility = View.VISIBLE
    }

    fun showDefaultError() {
        showError(null, DEFAULT_ERROR_TEXT)
    }

    /**
     * Null and epoch 0 (as soon as possible) both show as empty; the pattern uses the device
     * locale.
     */
    private fun formatTime(date: Date?): String =
        if (date == null || date.time == 0L) "" else SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault()).format(date)

    override fun onDestroy() {
        super.onDestroy()
        // Completing the stream ends subscriptions, and the completed subject ignores later
        // clicks.
        selections.onComplete()
    }

    companion object {
        private const val KEY_MIN_DATE = "DateTimePickerDialog.MIN_DATE"
        private const val KEY_CART_DATE = "DateTimePickerDialog.CART_DATE"
        private const val KEY_ALLOW_SOONEST = "DateTimePickerDialog.ALLOW_SOONEST"
        private const val KEY_SELF_PICKUP = "DateTimePickerDialog.SELF_PICKUP"
        private const val KEY_TITLE = "DateTimePickerDialog.TITLE"
        private const val SOONEST_TEXT = "Как можно скорее"
        private const val DEFAULT_ERROR_TEXT = "Не удалось сохранить время"

        /** The sheet's arguments: the earliest time, the cart's current time, and its texts. */
        fun createArguments(minDate: Date, cartDate: Date?, allowSoonest: Boolean, isSelfPickup: Boolean, title: String?): Bundle =
            bundleOf(
                KEY_MIN_DATE to minDate.time,
                KEY_ALLOW_SOONEST to allowSoonest,
                KEY_SELF_PICKUP to isSelfPickup,
                KEY_TITLE to title
            ).apply { if (cartDate != null) putLong(KEY_CART_DATE, cartDate.time) }
    }
}
