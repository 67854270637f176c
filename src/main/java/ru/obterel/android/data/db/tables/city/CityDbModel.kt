/*
 * Stored form of one city. Its list and map fields go through CityConverters as JSON, and
 * CityDbModels names a list of them.
 */
package ru.obterel.android.data.db.tables.city

class CityDbModel(
    val cityId: Int,
    val name: String,
    val subways: List<String>,
    val localizedNames: HashMap<String, String>?,
    val hotlinePhones: List<String>,
    val address: String?,
    val zipCode: String?,
    val sortOrder: Int,
    val workTimes: List<WorkTimeDbModel>,
    val latitude: Double,
    val longitude: Double,
    val subcities: List<SubcityDbModel>,
    val rating: Double?,
    val isActive: Boolean,
    val note: String?,
    val comment: String?,
) {
    /**
     * The empty companion lets extension functions be declared on CityDbModel.Companion.
     */
    companion object
}

typealias CityDbModels = List<CityDbModel>
