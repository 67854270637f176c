package ru.obterel.android.feature.cart

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ModalCheckAddressBinding
import app.ui.binding.ModalDeliveryTimeBinding
import app.cart.format.DateFormatter
import cart.errors.TimeSlotNotFreeException
import dates.DateComparator
import errors.DateRangeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.R
import ru.obterel.android.databinding.ComponentDateTimePickerBinding
import ru.obterel.android.databinding.DialogCartDetailsSelectAddressBinding
import ru.obterel.android.databinding.FragmentCartDetailsBinding
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The checkout screen and its dialogs: each layout inflates and its binding finds every view
 * it looks up, the hard-coded ids land on the views they name, and the date helpers the screen
 * formats its delivery time with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartDetailsLayoutsTest {

    /**
     * The app theme is needed for the design-system views in these layouts to inflate.
     */
    private val app: Application = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
    private val parent = FrameLayout(app)

    private fun inflate(layout: Int): View = LayoutInflater.from(app).inflate(layout, parent, false)

    @Test
    fun cartDetailsScreenBinds() {
        val binding = FragmentCartDetailsBinding.bind(inflate(R.layout.cart_details))
        assertNotNull(binding.address)
        assertNotNull(binding.btnNearestTime)
        assertNotNull(binding.rvPaymentTypes)
        binding.ilEmail.setText("me@example.org")
        binding.ilEmail.setSelection(2)
        assertEquals("me@example.org", binding.ilEmail.text.toString())
        assertEquals(View.GONE, binding.paymentBonusesContainer.visibility)
    }

    @Test
    fun dateTimePickerFindsItsViewsByTheirNumbers() {
        // The number_picker layout is bound with ComponentDateTimePickerBinding; the ids below are
        // the ones that binding hard-codes.
        val binding = ComponentDateTimePickerBinding.bind(inflate(R.layout.number_picker))
        assertEquals(0x7f0901c0, binding.button.id)
        assertEquals(0x7f0901f7, binding.picker.id)
        assertEquals(0x7f0901fb, binding.secondPicker.id)
        assertEquals(0x7f0901fc, binding.thirdPicker.id)
        assertEquals(0x7f0901fd, binding.datePickerProgress.id)
    }

    @Test
    fun modalsAndAddressSheetBind() {
        val check = ModalCheckAddressBinding.bind(inflate(R.layout.dialog_buttons))
        assertEquals(0x7f090189, check.textAddress.id)
        assertNotNull(ModalDeliveryTimeBinding.bind(inflate(R.layout.auth_comeback)).buttonClose)
        val sheet = DialogCartDetailsSelectAddressBinding.bind(inflate(R.layout.dialog_cart_details_select_address))
        assertEquals(View.GONE, sheet.layoutLoading.visibility)
    }

    @Test
    fun deliveryDatesAreComparedByCalendarDayInTheShopsZone() {
        // A fixed offset with no daylight saving, so exactly 24 hours later is always the next
        // calendar day.
        val zone = "GMT+5"
        val now = Date()
        val tomorrow = Date(now.time + TimeUnit.DAYS.toMillis(1))
        // Exactly one day apart in GMT+5, however close to midnight "now" falls.
        assertEquals(1L, DateComparator.daysBetween(now, tomorrow, zone))
        assertTrue(DateComparator.isToday(now, zone))
        assertTrue(DateComparator.isOpenAt(now, zone))
        assertFalse(DateComparator.isOpenAt(tomorrow, zone))
        // 2024-01-02 03:04 UTC is 08:04 in GMT+5
        val date = Date(1704164640000L)
        assertEquals("08:04", DateFormatter.format(DateFormatter.Format.TIME_24H, date, zone))
        // The pattern "HH:mm" must give the same text as TIME_24H.
        assertEquals("08:04", DateFormatter.formatPattern(timeFormat = "HH:mm", date = date, timeZone = zone))
    }

    @Test
    fun aTakenSlotOffersTheNearestTimesAsDates() {
        // The first two strings are ISO-8601 times with offsets, parsed into dateBefore and
        // dateAfter.
        val error: DateRangeException = TimeSlotNotFreeException(
            "2024-01-02T08:30:00+05:00", "2024-01-02T09:00:00+05:00", "taken", null, "not_free", null
        )
        assertEquals(1704166200000L, error.dateBefore!!.time)
        // 09:00 at +05:00 is 04:00 UTC, another 1,800,000 ms later.
        assertEquals(1704168000000L, error.dateAfter!!.time)
    }
}
