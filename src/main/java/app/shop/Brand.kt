package app.shop

/** A restaurant of the chain as GET cities/departments gives it: place, hours and services. */
data class Brand(
    val id: Int,
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val workTime: List<String>,
    val attributes: List<CatalogAttributeDto>,
    val contacts: DepartmentContacts = DepartmentContacts(null, null),
    val badge: CatalogBadgeDto? = null,
    val photos: List<String> = emptyList(),
) {
    /** A service of the restaurant (a tag on the restaurants map). */
    data class CatalogAttributeDto(val id: Int, val name: String)

    /** The restaurant's legal details, four lines. */
    data class CatalogBadgeDto(val lines: List<String>)
}
