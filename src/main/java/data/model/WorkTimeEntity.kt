package data.model

import com.google.gson.annotations.SerializedName

/**
 * Opening hours of one weekday (1 = Monday); start and end are HH:mm, absent when open all day.
 */
data class WorkTimeEntity(
    @field:SerializedName("day") val day: Int,
    @field:SerializedName("is_full_day") val isFullDay: Boolean,
    @field:SerializedName("start") val start: String?,
    @field:SerializedName("end") val end: String?
)
