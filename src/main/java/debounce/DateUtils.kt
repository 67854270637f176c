/*
 * Checks whether an epoch-millisecond timestamp falls in the current calendar year.
 */
package debounce

import java.util.Calendar
import java.util.Date

object DateUtils {

    fun isSameYear(time1: Long): Boolean {
        // Calendar.getInstance() uses the default time zone, so the year near New Year depends on
        // it.
        val cal1 = Calendar.getInstance()
        cal1.time = Date(time1)

        val year1 = cal1.get(Calendar.YEAR)

        val cal2 = Calendar.getInstance()
        cal2.time = Date()

        val year2 = cal2.get(Calendar.YEAR)

        return year1 == year2
    }

}
