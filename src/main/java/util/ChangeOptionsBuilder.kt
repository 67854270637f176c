package util

import app.settings.AppConfig

/**
 * The sums a customer paying cash may hand over for an order, so the courier brings change for
 * them: for each banknote the smallest whole number of those notes that covers the amount. An
 * exact sum needs no change and is left out. Example: 350 with notes 5000/2000/1000/500/200/100/50
 * gives 400, 500, 1000, 2000 and 5000. Without configured notes the default list is used.
 */
object ChangeOptionsBuilder {
    fun build(amount: Int, banknotes: List<Int>?): List<Int> {
        // A null list and an empty list both fall back to the defaults.
        val notes = banknotes?.takeIf { it.isNotEmpty() } ?: AppConfig.default().banknotes
        // Dropping notes of zero or less keeps the division safe. Rounding up: 350 with note 200
        // gives (549 / 200) * 200 = 400.
        return notes.filter { it > 0 }
            .map { note -> ((amount + note - 1) / note) * note }
            .filter { it > amount }
            .distinct()
            .sorted()
    }
}
