package input

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/**
 * The card number field's mask: digits in groups of four, sixteen of them for the usual cards. A
 * number whose first digits are a Maestro range (50, 56 to 69) switches to Maestro's longer layout
 * of up to nineteen digits once it holds [schemeDigits] digits, the point from which the scheme is
 * taken as known; shorter numbers keep the usual layout.
 */
class CardInputWatcher(private val schemeDigits: Int) : MaskFormatWatcher(standardMask()) {

    private var maestro = false

    override fun afterTextChanged(newText: android.text.Editable?) {
        // The base watcher formats first, so the digits are read from the masked text.
        super.afterTextChanged(newText)
        // Only digits count, and the mask's spaces are dropped. Null text changes nothing.
        val digits = newText?.filter { it.isDigit() }?.toString() ?: return
        // With schemeDigits 6, "5612 3" (five digits) keeps the standard mask, and the sixth digit
        // switches it to Maestro.
        val isMaestro = digits.length >= schemeDigits && isMaestroRange(digits)
        // The mask is swapped only when the scheme changes, not on every keystroke.
        if (isMaestro != maestro) {
            maestro = isMaestro
            swapMask(if (isMaestro) maestroMask() else standardMask())
        }
    }

    private fun isMaestroRange(digits: String): Boolean {
        // A one-digit prefix never matches the range.
        val prefix = digits.take(2).toIntOrNull() ?: return false
        return prefix == 50 || prefix in 56..69
    }

    private companion object {
        fun standardMask(): MaskImpl = MaskImpl.createTerminated(PredefinedSlots.CARD_NUMBER_STANDARD)

        fun maestroMask(): MaskImpl = MaskImpl.createTerminated(PredefinedSlots.CARD_NUMBER_MAESTRO)
    }
}
