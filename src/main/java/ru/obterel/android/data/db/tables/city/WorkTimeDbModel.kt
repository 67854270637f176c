/*
 * Hours for one day of the week; start and end may be null.
 */
package ru.obterel.android.data.db.tables.city

data class WorkTimeDbModel(
    val day: Int,
    val isFullDay: Boolean,
    val start: String?,
    val end: String?,
)
