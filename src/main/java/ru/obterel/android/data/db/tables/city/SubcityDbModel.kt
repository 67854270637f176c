/*
 * One named point within a city, kept as coordinates inside JSON.
 */
package ru.obterel.android.data.db.tables.city

data class SubcityDbModel(
    val title: String,
    val lat: Double,
    val lng: Double,
)
