package ru.obterel.android.feature.cart

import android.app.Application
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import databinding.DialogAddressesConfirmationBinding
import input.CardInputWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.R
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import util.InputMasks

/**
 * The checkout's address confirmation sheet and card form: the sheet's layout binds at the numbers
 * its binding hard-codes, its details form takes text and errors, and the card form's masks format
 * what is typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressesConfirmationLayoutsTest {

    /**
     * The app theme is set first, because the custom input layouts need its attributes to inflate.
     */
    private val app: Application = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
    private val parent = FrameLayout(app)

    /**
     * Inflated with a parent for its layout params, but left unattached.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(app).inflate(layout, parent, false)

    @Test
    fun addressesConfirmationSheetBindsByItsNumbers() {
        val binding = DialogAddressesConfirmationBinding.bind(inflate(R.layout.dialog_addresses_confirmation))
        // These ids are hard-coded in the binding itself; if the resources are renumbered, this
        // test fails before any lookup breaks at runtime.
        assertEquals(0x7f09055a, binding.actionButton.id)
        assertEquals(0x7f09060c, binding.rightText.id)
        assertEquals(0x7f09066b, binding.subtitle.id)
        assertEquals(0x7f090252, binding.buttonBar.root.id)
        val form = binding.buttonBar
        assertEquals(0x7f090247, form.editAddressFloorTil.id)
        var typed: CharSequence? = null
        form.editAddressFlatTil.setOnTextChanged { s, _, _, _ -> typed = s }
        form.editAddressFlatTil.setErrorState(true)
        form.editAddressFlatTil.setText("12")
        assertEquals("12", typed.toString())
        assertEquals(false, form.editAddressFlatTil.isInvalid)
    }

    @Test
    fun cardFormMasksFormatWhatIsTyped() {
        val expiry = EditText(app)
        // createTerminated limits the mask to its own slots, so extra digits are dropped; "1229"
        // formats as "12/29".
        val expiryWatcher = MaskFormatWatcher(MaskImpl.createTerminated(InputMasks.expDate()))
        expiryWatcher.installOn(expiry)
        expiry.setText("1229")
        assertEquals("12/29", expiryWatcher.mask.toString())

        val number = EditText(app)
        // The sixteen digits are grouped in fours, so "4111111111111111" becomes three spaces
        // longer.
        CardInputWatcher(10).installOn(number)
        number.setText("4111111111111111")
        assertEquals("4111 1111 1111 1111", number.text.toString())
    }

    @Test
    fun inputLayoutReportsEditsAndShowsErrors() {
        val binding = DialogAddressesConfirmationBinding.bind(inflate(R.layout.dialog_addresses_confirmation))
        val field = binding.buttonBar.firstInput
        var last: Editable? = null
        field.setOnTextChangedListener { last = it }
        field.setText("у подъезда")
        assertEquals("у подъезда", last.toString())
        field.setTextError("Введите комментарий")
        // The error is shown on the layout's inner EditText, not on the layout, so the first
        // EditText child is the one to check.
        val input = (0 until field.childCount).map { field.getChildAt(it) }.filterIsInstance<EditText>().first()
        assertEquals("Введите комментарий", input.error.toString())
    }
}
