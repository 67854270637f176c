package app.mapper3

import data.model.City
import data.model.SubcityEntity
import data.model.WorkTimeEntity
import ru.obterel.android.data.db.tables.city.CityDbModel
import ru.obterel.android.data.db.tables.city.SubcityDbModel
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

/**
 * Maps cities between the API model City and the database model CityDbModel in both directions;
 * the two directions are not symmetric in how they treat missing values.
 */
class CityMapper {
    private fun toEntity(city: City): CityDbModel =
        CityDbModel(
            id = city.id,
            name = city.name,
            subways = city.subways,
            localizedNames = city.localizedNames,
            hotlinePhones = city.hotlinePhones.orEmpty(),
            address = city.address,
            zipCode = city.zipCode,
            sortOrder = city.sortOrder,
            workTimes = city.workTimes?.map(::toEntityNote).orEmpty(),
            lat = city.lat,
            lng = city.lng,
            subcities = city.subcities.map(::toEntityItem),
            rating = city.rating,
            active = city.active ?: true,
            note = city.note,
            comment = city.comment
        )

    private fun toEntityItem(item: SubcityEntity): SubcityDbModel =
        SubcityDbModel(
            title = item.name,
            lat = item.lat,
            lng = item.lon
        )

    private fun toDtoItem(item: SubcityDbModel): SubcityEntity =
        SubcityEntity(
            name = item.title,
            lat = item.lat,
            lon = item.lng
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
     * availabilityTypes is not stored in CityDbModel, so every city read from the database has an
     * empty list there whatever the API sent.
     */
    fun toDto(model: CityDbModel): City = City(
        id = model.id,
        name = model.name,
        subways = model.subways,
        localizedNames = model.localizedNames,
        hotlinePhones = model.hotlinePhones,
        availabilityTypes = emptyList(),
        address = model.address,
        zipCode = model.zipCode,
        sortOrder = model.sortOrder,
        workTimes = model.workTimes.map(::toDtoNote),
        lat = model.lat,
        lng = model.lng,
        subcities = model.subcities.map(::toDtoItem),
        rating = model.rating,
        active = model.active,
        note = model.note,
        comment = model.comment
    )

    /**
     * A null input list yields an empty list, never null.
     */
    fun toDtoList(list: List<CityDbModel>?): List<City> = list.orEmpty().map(::toDto)

    fun toEntityList(list: List<City>?): List<CityDbModel> = list.orEmpty().map(::toEntity)
}
