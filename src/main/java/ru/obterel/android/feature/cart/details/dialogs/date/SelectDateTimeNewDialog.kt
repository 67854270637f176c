/*
 * Lets the user pick an order time in a bottom sheet with three wheels: a day wheel counting days
 * from the presenter's minimum date, an hour wheel and a five-minute wheel, all read in the
 * display time zone from the arguments or the fallback zone. providePresenter fills the presenter
 * from the arguments, and the presenter calls initPickers on first attach. After that, the value
 * listeners narrow the hour and minute ranges on the first day, so the first open slot is the one
 * holding the minimum date's time. Confirming, or tapping a suggested date shown after a range
 * error, turns the wheels into a Date through getSelectedDate and hands it to presenter.saveTime.
 * The result then drives setLoading, showStopList, showDateRange or close.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.NumberPicker
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import dates.DateComparator
import app.cart.format.DateFormatter
import app.cart.format.DateFormatter.Format.DATE_DAY_OF_WEEK_DAY_FULL_MONTH
import app.cart.format.DateFormatter.Format.DATE_DAY_SHORT_MONTH
import app.cart.format.DateFormatter.Format.TIME_24H
import app.di3.CartInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvp.SelectDateTimeView
import ru.obterel.android.R
import ru.obterel.android.databinding.ComponentDateTimePickerBinding
import app.stoplist.StopList as StopListNewDialog
import app.ui.hide
import app.ui.show
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SelectDateTimeNewDialog : BaseBottomSheet(), SelectDateTimeView {

    private val binding by viewBinding(ComponentDateTimePickerBinding::bind)

    @InjectPresenter
    lateinit var presenter: SelectDateTimePresenter

    /**
     * Null when no zone was passed; the Calendar helpers then fall back to GMT_TIME_ZONE, while
     * DateFormatter and DateComparator receive the null as it is.
     */
    private val timezone: String? by lazy {
        arguments?.getString(ARG_DISPLAY_TIME_ZONE)
    }

    /**
     * A fixed 24-hour step used only by the day wheel's formatter; the date math elsewhere adds
     * calendar days instead.
     */
    private val oneDayInMillis = TimeUnit.DAYS.toMillis(1)

    /**
     * Re-bounds the hour and minute wheels whenever the day changes, because only the first day is
     * limited by the minimum date; setSelectedDate calls it directly to get the same effect for
     * programmatic changes.
     */
    private val onDaysValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        when (newVal) {
            // Row 0 is the empty day: hour and minute pickers are blanked out
            0 -> {
                // The range collapses to 0..0, so the wheel can show only the blank row drawn by
                // blankFormatter.
                binding.secondPicker.apply {
                    setFormatter(blankFormatter)
                    minValue = 0
                    value = 0
                    maxValue = 0
                }

                binding.thirdPicker.apply {
                    setFormatter(blankFormatter)
                    minValue = 0
                    value = 0
                    maxValue = 0
                }
            }

            // First day: times before the minimum date are not selectable
            1 -> {
                binding.secondPicker.apply {
                    isEnabled = true
                    setFormatter(hourFormatter)
                    // Row n shows hour n - 1, so minDate.getHourOf() + 1 is the row of the
                    // minimum's own hour; a minimum of 14:37 gives rows 15..24, shown as 14 to 23.
                    // Setting minValue also clamps the current value, which the minute branch
                    // below reads.
                    minValue = presenter.minDate.getHourOf() + 1
                    maxValue = 24
                }
                binding.thirdPicker.apply {
                    isEnabled = true
                    setFormatter(minuteFormatter)
                    // The floor applies only when the hour just clamped above is the minimum's
                    // hour: with 14:37 it is 1 + 37 / 5 = 8, the row showing 35, otherwise rows
                    // 1..12 (00 to 55) are all open.
                    minValue = if (presenter.minDate.getHourOf() == binding.secondPicker.value - 1) {
                        1 + (presenter.minDate.getMinuteOf() / 5)
                    } else {
                        1
                    }
                    maxValue = 12
                }
            }

            else -> {
                // Later days open rows 1..24 and 1..12; the formatters are left as they were.
                binding.secondPicker.apply {
                    isEnabled = true
                    minValue = 1
                    maxValue = 24
                }
                binding.thirdPicker.apply {
                    isEnabled = true
                    minValue = 1
                    maxValue = 12
                }
            }
        }

        // getSelectedDate returns null for a time less than a minute after the minimum, and
        // updateDateLabel then labels the button with the minimum date.
        updateDateLabel(getSelectedDate(), null)
    }

    /**
     * Mirrors the minute rule of the day listener: the floor applies only on day row 1 when the
     * new hour row is the minimum's hour.
     */
    private val onHoursValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        binding.thirdPicker.minValue =
            if (binding.picker.value == 1 && newVal - 1 == presenter.minDate.getHourOf()) {
                1 + (presenter.minDate.getMinuteOf() / 5)
            } else {
                1
            }
        updateDateLabel(getSelectedDate(), null)
    }

    /**
     * Minutes bound no other wheel, so only the label is refreshed.
     */
    private val onMinutesValueChangeListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        updateDateLabel(getSelectedDate(), null)
    }

    override fun getLayoutResId(): Int? = R.layout.number_picker

    /**
     * Loading disables the button and hides the error block; finishing only stops the spinner,
     * leaving the button to be re-enabled by updateDateLabel or kept off by showDateRange. The
     * sheet cannot be cancelled while loading.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.datePickerErrorLayout.hide()
            binding.button.isEnabled = false
            binding.button.setLoading(true)
        } else {
            binding.button.setLoading(false)
        }
        isCancelable = !loading
    }

    override fun close() {
        dismiss()
    }

    override fun showStopList(items: List<StopListNewDialog.StopListItem>, isCompleteOrder: Boolean) {
        // The flag passed on is the negation of isCompleteOrder, which the presenter sets when the
        // returned cart has no items.
        StopListNewDialog.create(items, !isCompleteOrder)
            .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    /**
     * Shown after a date-range error: the confirm button stays off, and each bound appears as a
     * tappable time that selects and saves that date; the later bound is hidden when absent or
     * equal to the earlier one.
     */
    override fun showDateRange(min: Date?, max: Date?) {
        binding.datePickerErrorLayout.show()

        binding.datePickerProgress.hide()
        binding.button.isEnabled = false
        if (min != null) {
            binding.datePickerDateBefore.show()
            binding.datePickerDateBefore.text = formatTime24h(min)
            binding.datePickerDateBefore.setOnClickListener {
                onBeforeDateClick(min, it)
            }
        } else {
            binding.datePickerDateBefore.hide()
        }
        if (max != null && max != min) {
            binding.datePickerDateAfter.show()
            binding.datePickerDateAfter.text = formatTime24h(max)
            binding.datePickerDateAfter.setOnClickListener {
                onAfterDateClick(max, it)
            }
        } else {
            binding.datePickerDateAfter.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because providePresenter returns the injected
        // presenter field rather than building one.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            onConfirmClick(it)
        }
        // Consuming KEYCODE_BACK keeps the back key from dismissing the sheet; other keys fall
        // through.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }
    }

    private fun onBeforeDateClick(min: Date, view: View) {
        setSelectedDate(min)
    }

    private fun onAfterDateClick(max: Date, view: View) {
        setSelectedDate(max)
    }

    /**
     * A null or Date(0) result is passed on unchanged; the presenter turns both into a null
     * schedule date.
     */
    private fun onConfirmClick(view: View) {
        presenter.saveTime(getSelectedDate())
    }

    /**
     * Called by the presenter on first attach, after providePresenter has set minDate and
     * initialDate.
     */
    override fun initPickers() {
        val minDate = presenter.minDate
        var initialDate = presenter.initialDate

        // A missing initial date (0), one less than a minute after the minimum, or any time before
        // it (the difference is then negative) starts the wheels at the minimum date.
        if (initialDate.time == 0L || initialDate == minDate || initialDate.time - minDate.time < 60 * 1000) {
            initialDate = minDate
        }

        val showEmptyDayForButton = requireArguments().getBoolean(ARG_SHOW_EMPTY_DAY_FOR_BUTTON)
        // These flags hold whether the starting day, and the starting hour, match the minimum's;
        // together they decide whether the hour and minute floors apply.
        val showBlankDay = isSameDay(initialDate, minDate)
        val showBlankHour = initialDate.getHourOf() == minDate.getHourOf()

        // Row 0, the select_order_time prompt, exists only when the arguments ask for it; rows
        // 1..30 cover the minimum's day and the next 29.
        if (showEmptyDayForButton) {
            binding.picker.minValue = 0
        } else {
            binding.picker.minValue = 1
        }
        binding.picker.maxValue = 30
        binding.picker.setFormatter(NumberPicker.Formatter { pos ->
            when {
                pos == 0 -> getString(R.string.select_order_time)
                // Row 1 shows a fixed literal instead of a date when the minimum date is today in
                // the display zone.
                pos == 1 && DateComparator.isToday(minDate, timezone) -> {
                    "Сегодня"
                }

                else -> {
                    val date = Date(minDate.time + (pos - 1) * oneDayInMillis)
                    DateFormatter.format(DATE_DAY_SHORT_MONTH, date, timezone)
                }
            }
        })

        // daysBetween ignores order, so a minimum of 10 May 14:37 with an initial date of 12 May
        // 09:00 starts the day wheel on row 3.
        binding.picker.value = 1 + daysBetween(initialDate, minDate)
        // Blocking descendant focus keeps the wheel's text field from taking focus, so values
        // change only by scrolling.
        binding.picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.picker.setWrapSelectorWheel(false)
        binding.picker.setOnValueChangedListener(onDaysValueChangeListener)

        binding.secondPicker.apply {
            minValue = if (showBlankDay) {
                minDate.getHourOf() + 1
            } else {
                1
            }
            maxValue = 24
            setFormatter(hourFormatter)
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setWrapSelectorWheel(false)
            setOnValueChangedListener(onHoursValueChangeListener)
            // Set after min, max and formatter so the value is clamped into the final range; a
            // start of 09:07 gives hour row 10, shown as 09.
            value = initialDate.getHourOf() + 1
        }
        binding.thirdPicker.apply {
            // The minute floor applies only when the start falls on the minimum's day and hour.
            minValue = if (showBlankDay && showBlankHour) 1 + (minDate.getMinuteOf() / 5) else 1
            maxValue = 12
            setFormatter(minuteFormatter)
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setWrapSelectorWheel(false)
            setOnValueChangedListener(onMinutesValueChangeListener)
            // Minutes are floored to their five-minute slot: 09:07 gives row 1 + 7 / 5 = 2, shown
            // as 05.
            value = 1 + (initialDate.getMinuteOf() / 5)
        }
        updateDateLabel(initialDate, null)
    }

    /**
     * Moxy asks for the presenter here; the arguments are copied into it before onFirstViewAttach
     * calls initPickers, with now as the default minimum and 0 as the no-initial-date marker.
     */
    @ProvidePresenter
    fun providePresenter(): SelectDateTimePresenter {
        presenter.initialize(
            minDate = Date(requireArguments().getLong(ARG_MIN_DATE, Date().time)),
            initialDate = Date(requireArguments().getLong(ARG_INITIAL_DATE, 0L)),
            timeZone = requireArguments().getString(ARG_DISPLAY_TIME_ZONE)
        )
        return presenter
    }

    /**
     * Moves all three wheels to the date in the display zone and saves it at once, for the
     * suggested-date buttons; 16:42 on the minimum's day gives day row 1, hour row 17 and minute
     * row 9 (40).
     */
    private fun setSelectedDate(date: Date) {
        val initialDateCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        initialDateCalendar.time = date

        val days = daysBetween(date, presenter.minDate)
        // Values outside a picker's current min/max are clamped by NumberPicker. Programmatic
        // value changes don't fire the listeners, so they are called here to recompute the
        // neighbouring ranges before the next value is set.
        binding.picker.value = days + 1
        onDaysValueChangeListener.onValueChange(binding.picker, 0, binding.picker.value)
        binding.secondPicker.value = initialDateCalendar[Calendar.HOUR_OF_DAY] + 1
        onHoursValueChangeListener.onValueChange(binding.secondPicker, 0, binding.secondPicker.value)
        // No minute listener call is needed, since minutes bound no other wheel.
        binding.thirdPicker.value = (initialDateCalendar[Calendar.MINUTE] / 5) + 1
        val selectedDate = getSelectedDate()
        updateDateLabel(selectedDate, null)
        presenter.saveTime(selectedDate)
    }

    /**
     * Same day means the same year and day of year in the display zone.
     */
    private fun isSameDay(date: Date, dateToCompare: Date): Boolean {
        val dateCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        dateCalendar.time = date
        val dateToCompareCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        dateToCompareCalendar.time = dateToCompare
        return dateCalendar[Calendar.YEAR] == dateToCompareCalendar[Calendar.YEAR] &&
            dateCalendar[Calendar.DAY_OF_YEAR] == dateToCompareCalendar[Calendar.DAY_OF_YEAR]
    }

    /**
     * Both dates are cut to midnight in the display zone, and the absolute difference is divided
     * by 24 hours, so the result is a non-negative count of whole days in either argument order.
     */
    private fun daysBetween(startDate: Date?, endDate: Date?): Int {
        val sDate = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        val eDate = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        sDate.time = startDate
        eDate.time = endDate
        sDate[Calendar.HOUR_OF_DAY] = 0
        sDate[Calendar.MINUTE] = 0
        sDate[Calendar.SECOND] = 0
        sDate[Calendar.MILLISECOND] = 0
        eDate[Calendar.HOUR_OF_DAY] = 0
        eDate[Calendar.MINUTE] = 0
        eDate[Calendar.SECOND] = 0
        eDate[Calendar.MILLISECOND] = 0
        val diffInMillisec: Long = abs(sDate.timeInMillis - eDate.timeInMillis)
        return (diffInMillisec / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    private fun formatTime24h(date: Date): String {
        return DateFormatter.format(
            TIME_24H,
            date,
            timezone
        )
    }

    /**
     * Declared inside the dialog so it can read the display zone; it returns 0..23.
     */
    private fun Date.getHourOf(): Int {
        val dateCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        dateCalendar.time = this
        return dateCalendar[Calendar.HOUR_OF_DAY]
    }

    private fun Date.getMinuteOf(): Int {
        val dateCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        dateCalendar.time = this
        return dateCalendar[Calendar.MINUTE]
    }

    /**
     * An explicit label is used only when there is no date, otherwise the date, otherwise the
     * minimum date. Every call also hides the error and progress views and re-enables the button,
     * so any wheel change lifts showDateRange's disabled state.
     */
    fun updateDateLabel(date: Date?, label: String?) {
        if (date == null && label != null) {
            binding.button.setText(label)
        } else if (date != null) {
            binding.button.setText(formatDateTimeLabel(date))
        } else {
            binding.button.setText(formatDateTimeLabel(presenter.minDate))
        }
        binding.datePickerErrorLayout.hide()
        binding.datePickerProgress.hide()
        if (binding.button != null) {
            binding.button.isEnabled = true
        }
    }

    private fun formatDateTimeLabel(date: Date?): String {
        if (date == null) {
            return ""
        }
        val time = DateFormatter.format(TIME_24H, date, timezone)
        val day = DateFormatter.format(DATE_DAY_OF_WEEK_DAY_FULL_MONTH, date, timezone)
        var formattedStr = getString(R.string.date_time_formatted_selected_time, day, time)
        // Upper-cases only the first character, with Locale.ROOT, when it is lower case; the rest
        // of the text is kept.
        formattedStr = formattedStr.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        return formattedStr
    }

    /**
     * Returns Date(0) for the blank day row, null when the picked time is less than a minute after
     * the minimum or before it, otherwise the picked time.
     */
    private fun getSelectedDate(): Date? {
        var day = binding.picker.value
        if (day == 0) {
            return Date(0)
        }
        day -= 1
        val hour = binding.secondPicker.value - 1
        val minute = binding.thirdPicker.value - 1
        // Starting from minDate keeps its seconds and milliseconds; only day, hour and minute
        // change, so a minimum of 14:37:20 with 14:40 picked gives 14:40:20, 180 seconds later,
        // and a Date is returned.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: GMT_TIME_ZONE))
        calendar.time = presenter.minDate
        calendar.add(Calendar.DAY_OF_YEAR, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute * 5)
        return if (calendar == presenter.minDate || calendar.time.time - presenter.minDate.time < 60 * 1000) {
            null
        } else {
            calendar.time
        }
    }

    companion object {

        /**
         * Fallback zone for all Calendar math when no display zone is passed.
         */
        private const val GMT_TIME_ZONE = "GMT+05:00"

        private const val ARG_MIN_DATE = "min_date"
        private const val ARG_INITIAL_DATE = "initial_date"
        /**
         * Read in initPickers to decide whether the day wheel starts at row 0.
         */
        private const val ARG_SHOW_EMPTY_DAY_FOR_BUTTON = "hall"
        private const val ARG_DISPLAY_TIME_ZONE = "display_time_zone"

        // Row 0 is blank, row n shows hour n - 1
        private val hourFormatter = object : NumberPicker.Formatter {
            // Builder, Formatter and argument array are reused across calls, so each call clears
            // the builder first; Locale.US keeps the digits ASCII, and %02d pads them, so row 10
            // gives 09.
            private val builder = StringBuilder()
            private val formatter = Formatter(builder, Locale.US)
            private val args = arrayOfNulls<Any>(1)

            override fun format(pos: Int): String {
                if (pos == 0) {
                    return "  "
                }
                args[0] = pos - 1
                builder.delete(0, builder.length)
                formatter.format("%02d", *args)
                return formatter.toString()
            }
        }

        private val blankFormatter = NumberPicker.Formatter {
            "  "
        }

        // Row 0 is blank, row n shows minute 5 * (n - 1)
        private val minuteFormatter: NumberPicker.Formatter = object : NumberPicker.Formatter {
            private val builder = StringBuilder()
            private val formatter = Formatter(builder, Locale.US)
            private val args = arrayOfNulls<Any>(1)

            override fun format(pos: Int): String {
                if (pos == 0) {
                    return "  "
                }
                // Row 9 gives 5 * 8 = 40; row 12 gives 55, the last slot.
                args[0] = 5 * (pos - 1)
                builder.delete(0, builder.length)
                formatter.format("%02d", *args)
                return formatter.toString()
            }
        }

        /**
         * A null minDate becomes the current time when the arguments are built, and a null
         * initialDate becomes 0, which initPickers treats as starting at the minimum.
         */
        fun createArguments(minDate: Date?, initialDate: Date?, emptyDayForButton: Boolean, timeZone: String?) =
            Bundle().apply {
                putLong(ARG_MIN_DATE, minDate?.time ?: Date().time)
                putLong(ARG_INITIAL_DATE, initialDate?.time ?: 0L)
                putBoolean(ARG_SHOW_EMPTY_DAY_FOR_BUTTON, emptyDayForButton)
                putString(ARG_DISPLAY_TIME_ZONE, timeZone)
            }
    }
}
