/*
 * Sets the delivery type, with an optional city id, an optional AddressDto address and an optional
 * department id. Unless the caller sets them, show_catalog defaults to false and check_stop to
 * null.
 */
package api.request

import com.google.gson.annotations.SerializedName
import data.model.AddressDto

class SetDeliveryBody(
    @field:SerializedName("city_id") private val cityId: Int?,
    @field:SerializedName("delivery_type") private val type: String,
    @field:SerializedName("delivery_address") private val deliveryAddress: AddressDto?,
    @field:SerializedName("delivery_department_id") private val deliveryDepartmentId: Int?,
    @field:SerializedName("show_catalog") private val showCatalog: Boolean = false,
    @field:SerializedName("check_stop") private val checkStop: String? = null
) {
    /**
     * The empty companion gives extension functions a SetDeliveryBody.Companion receiver to which
     * factory helpers can attach.
     */
    companion object
}
