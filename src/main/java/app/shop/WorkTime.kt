/*
 * Holds one weekday's working hours: a full-day flag plus optional start and end strings.
 */
package app.shop

data class WorkTime(
    val dayOfWeek: Int,
    val isFullDay: Boolean,
    val start: String?,
    val end: String?
)
