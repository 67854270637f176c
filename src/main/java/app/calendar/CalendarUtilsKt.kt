/*
 * Converts Calendar's Sunday-first day numbers to ISO Monday=1 through Sunday=7.
 */
package app.calendar

import java.util.Calendar

fun Calendar.toIsoDayOfWeek(): Int {
    val day: Int = get(Calendar.DAY_OF_WEEK)
    return if (day == Calendar.SUNDAY)
        7
    else
        day - 1
}
