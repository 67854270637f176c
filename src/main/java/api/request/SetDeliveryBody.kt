package api.request

import data.model.AddressDto

/**
 * Defaults are showCatalog false and checkStop null; address and department are both optional.
 */
class SetDeliveryBody(
    @field:Y6.c_2("city_id") private val cityId: Int?,
    @field:Y6.c_2("delivery_type") private val type: String,
    @field:Y6.c_2("delivery_address") private val deliveryAddress: AddressDto?,
    @field:Y6.c_2("delivery_department_id") private val deliveryDepartmentId: Int?,
    @field:Y6.c_2("show_catalog") private val showCatalog: Boolean = false,
    @field:Y6.c_2("check_stop") private val checkStop: String? = null
) {
    /**
     * Empty companion object.
     */
    companion object
}
