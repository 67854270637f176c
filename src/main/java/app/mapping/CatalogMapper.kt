/*
 * Maps Brand DTOs into Department models, one per input in the same order. Nested attribute, legal
 * badge and contact models are built by private helpers that keep no state. mapCatalogs is the
 * only public entry point.
 */
package app.mapping

import app.catalog.Department
import app.shop.Brand
import app.shop.Brand.CatalogAttributeDto
import app.shop.Brand.CatalogBadgeDto
import app.shop.DepartmentContacts

class CatalogMapper {

    /**
     * Only the phone and telegram fields of the contacts are carried over.
     */
    private fun mapKeyValue(dto: DepartmentContacts) = Department.KeyValueModel(
        phone = dto.phone,
        telegram = dto.telegram
    )

    /**
     * The DTO's name becomes the model's title.
     */
    private fun mapAttribute(dto: CatalogAttributeDto) = Department.CatalogAttributeModel(
        title = dto.name,
        id = dto.id
    )

    private fun mapAttributes(dto: List<CatalogAttributeDto>) =
        dto.map { mapAttribute(it) }

    /**
     * A null badge stays null; its lines fill the four legal lines, missing ones blank.
     */
    private fun mapBadge(dto: CatalogBadgeDto?) = dto?.let { d ->
        Department.CatalogBadgeModel(
            firstLine = d.lines.getOrElse(0) { "" },
            secondLine = d.lines.getOrElse(1) { "" },
            thirdLine = d.lines.getOrElse(2) { "" },
            fourthLine = d.lines.getOrElse(3) { "" }
        )
    }

    /**
     * lat and lng become latitude and longitude. The badge becomes legalInfo, which stays null
     * when there is no badge. The contacts become the contact model.
     */
    private fun mapCatalog(dto: Brand) = Department(
        id = dto.id,
        name = dto.name,
        photos = dto.photos,
        address = dto.address,
        latitude = dto.lat,
        longitude = dto.lng,
        workTime = dto.workTime,
        attributes = mapAttributes(dto.attributes),
        legalInfo = mapBadge(dto.badge),
        contact = mapKeyValue(dto.contacts)
    )

    fun mapCatalogs(items: List<Brand>): List<Department> =
        items.map { mapCatalog(it) }
}
