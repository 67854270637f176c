/*
 * Stored form of one department, with location, open hours, service flags and distance. The
 * services and workTimes lists are fixed at construction, while every other field can be
 * reassigned.
 */
package ru.obterel.android.data.db.tables.department

import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

class DepartmentDbModel(
    var departmentId: Int,
    var latitude: Double,
    var longitude: Double,
    var address: String,
    var name: String,
    var isPickupAvailable: Boolean,
    var isDeliveryAvailable: Boolean,
    var isSelfPickup: Boolean,
    var openHour: Int,
    var closeHour: Int,
    val services: List<String>?,
    val workTimes: List<WorkTimeDbModel>?,
    var distance: Int,
    var isCashAllowed: Boolean,
    var isExpress: Boolean,
) {
    companion object
}

typealias DepartmentDbModels = List<DepartmentDbModel>
