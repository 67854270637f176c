/*
 * Converts cities between the data model and the database model in both directions, including
 * nested subcities and work times. Writing goes only through toEntityList, because toEntity is
 * private, and reading goes through toDto or toDtoList. Both list methods treat a null list as
 * empty.
 */
package app.mapper3

import data.model.City
import data.model.SubcityEntity
import data.model.WorkTimeEntity
import ru.obterel.android.data.db.tables.city.CityDbModel
import ru.obterel.android.data.db.tables.city.SubcityDbModel
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

class CityMapper {
    /**
     * Null hotline phones and null work times are stored as empty lists, so reading them back
     * gives empty lists instead of null. A city without an active flag is stored as active.
     */
    private fun toEntity(city: City): CityDbModel =
        CityDbModel(
            cityId = city.id,
            name = city.name,
            subways = city.subways,
            localizedNames = city.localizedNames,
            hotlinePhones = city.hotlinePhones.orEmpty(),
            address = city.address,
            zipCode = city.zipCode,
            sortOrder = city.sortOrder,
            workTimes = city.workTimes?.map(::toEntityNote).orEmpty(),
            latitude = city.lat,
            longitude = city.lng,
            subcities = city.subcities.map(::toEntityItem),
            rating = city.rating,
            isActive = city.active ?: true,
            note = city.note,
            comment = city.comment
        )

    private fun toEntityItem(item: SubcityEntity): SubcityDbModel =
        SubcityDbModel(
            title = item.title,
            lat = item.lat,
            lng = item.lng
        )

    private fun toDtoItem(item: SubcityDbModel): SubcityEntity =
        SubcityEntity(
            title = item.title,
            lat = item.lat,
            lng = item.lng
        )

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
     * The database model passed to CityDbModel carries no availability types, so every city read
     * back gets an empty list for them.
     */
    fun toDto(model: CityDbModel): City = City(
        id = model.cityId,
        name = model.name,
        subways = model.subways,
        localizedNames = model.localizedNames,
        hotlinePhones = model.hotlinePhones,
        availabilityTypes = emptyList(),
        address = model.address,
        zipCode = model.zipCode,
        sortOrder = model.sortOrder,
        workTimes = model.workTimes.map(::toDtoNote),
        lat = model.latitude,
        lng = model.longitude,
        subcities = model.subcities.map(::toDtoItem),
        rating = model.rating,
        active = model.isActive,
        note = model.note,
        comment = model.comment
    )

    fun toDtoList(list: List<CityDbModel>?): List<City> = list.orEmpty().map(::toDto)

    fun toEntityList(list: List<City>?): List<CityDbModel> = list.orEmpty().map(::toEntity)
}
