package util

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.slots.Slot

/** The input masks of the card form, as slots for a decoro mask: each underscore is a digit. */
object InputMasks {

    /** A card's expiry date: two digits of the month, a slash and two digits of the year (MM/YY). */
    fun expDate(): Array<Slot> = UnderscoreDigitSlotsParser().parseSlots("__/__")
}
