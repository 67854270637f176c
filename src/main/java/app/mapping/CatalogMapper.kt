package app.mapping

import app.catalog.Department
import app.shop.Brand
import app.shop.Brand.CatalogAttributeDto
import app.shop.Brand.CatalogBadgeDto
import app.shop.DepartmentContacts

internal class CatalogMapper {

    private fun mapKeyValue(dto: DepartmentContacts) = Department.KeyValueModel(
        phone = dto.phone,
        telegram = dto.telegram
    )

    private fun mapAttribute(dto: CatalogAttributeDto) = Department.CatalogAttributeModel(
        name = dto.name,
        id = dto.id,
        value = dto.value
    )

    private fun mapAttributes(dto: List<CatalogAttributeDto>) =
        dto.map { mapAttribute(it) }

    /**
     * A null badge stays null; the badge text fills both value and text.
     */
    private fun mapBadge(dto: CatalogBadgeDto?) = dto?.let { d ->
        Department.CatalogBadgeModel(
            color = d.color,
            id = d.id,
            value = d.text,
            text = d.text
        )
    }

    /**
     * The brand name becomes the title and the brand title becomes the description; a null
     * description becomes an empty string.
     */
    private fun mapCatalog(dto: Brand) = Department(
        id = dto.id,
        title = dto.name,
        image = dto.photo,
        description = dto.title,
        text = dto.description ?: "",
        url = dto.url,
        sortOrder = dto.sortOrder,
        attributes = mapAttributes(dto.attributes),
        color = dto.color,
        weight = dto.weight,
        countStep = dto.countStep,
        badge = mapBadge(dto.badge),
        contacts = mapKeyValue(dto.contacts),
        maxCount = dto.maxCount
    )

    fun mapCatalogs(items: List<Brand>): List<Department> =
        items.map { mapCatalog(it) }
}
