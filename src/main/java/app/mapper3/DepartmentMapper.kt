/*
 * Converts departments between the data model and the database model in both directions, copying
 * fields one to one and mapping optional work times entry by entry. toDto sets distance after the
 * entity is built, and toEntity passes it straight to the database model's constructor.
 */
package app.mapper3

import data.model.DepartmentEntity
import data.model.WorkTimeEntity
import ru.obterel.android.data.db.tables.department.DepartmentDbModel
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

class DepartmentMapper {
    private fun toDtoNote(note: WorkTimeDbModel): WorkTimeEntity = WorkTimeEntity(
        day = note.day,
        isFullDay = note.isFullDay,
        start = note.start,
        end = note.end
    )

    private fun toEntityNote(note: WorkTimeEntity): WorkTimeDbModel = WorkTimeDbModel(
        day = note.day,
        isFullDay = note.isFullDay,
        start = note.start,
        end = note.end
    )

    /**
     * Null work times stay null here, and toEntity also keeps them null.
     */
    fun toDto(model: ru.obterel.android.data.db.tables.department.DepartmentDbModel): DepartmentEntity =
        DepartmentEntity(
            id = model.departmentId,
            lat = model.latitude,
            lng = model.longitude,
            address = model.address,
            name = model.name,
            pickupAvailable = model.isPickupAvailable,
            deliveryAvailable = model.isDeliveryAvailable,
            selfPickup = model.isSelfPickup,
            openHour = model.openHour,
            closeHour = model.closeHour,
            services = model.services,
            workTimes = model.workTimes?.map(::toDtoNote),
            cashAllowed = model.isCashAllowed,
            express = model.isExpress
        ).apply {
            // apply returns the constructed entity, so toDto yields it with distance already set.
            distance = model.distance
        }

    fun toDtoList(models: List<ru.obterel.android.data.db.tables.department.DepartmentDbModel>): List<DepartmentEntity> =
        models.map(::toDto)

    /**
     * A null list gives an empty list.
     */
    fun toEntityList(list: List<DepartmentEntity>?): List<ru.obterel.android.data.db.tables.department.DepartmentDbModel> =
        list?.map(::toEntity).orEmpty()

    /**
     * Unknown cash and express flags are stored as false, so a round trip turns null into false.
     */
    fun toEntity(entity: DepartmentEntity): ru.obterel.android.data.db.tables.department.DepartmentDbModel =
        ru.obterel.android.data.db.tables.department.DepartmentDbModel(
            departmentId = entity.id,
            latitude = entity.lat,
            longitude = entity.lng,
            address = entity.address,
            name = entity.name,
            isPickupAvailable = entity.pickupAvailable,
            isDeliveryAvailable = entity.deliveryAvailable,
            isSelfPickup = entity.selfPickup,
            openHour = entity.openHour,
            closeHour = entity.closeHour,
            distance = entity.distance,
            isCashAllowed = entity.cashAllowed ?: false,
            isExpress = entity.express ?: false,
            services = entity.services,
            workTimes = entity.workTimes?.map(::toEntityNote)
        )
}
