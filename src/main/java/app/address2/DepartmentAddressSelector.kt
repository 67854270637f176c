/*
 * Selects among stored departments. A department input is matched by its id or otherwise snapped
 * to the nearest stored department. A delivery input is snapped to the nearest department by its
 * location.
 */
package app.address2

import app.address.AddressModel

open class DepartmentAddressSelector(
    departments: Map<Int, AddressModel.DepartmentAddressModel>,
    firstAddress: AddressModel.DepartmentAddressModel,
) : BaseAddressSelector<AddressModel.DepartmentAddressModel>(departments, firstAddress) {

    override fun selectAddress(newAddress: AddressModel) {
        when (newAddress) {
            is AddressModel.DepartmentAddressModel -> {
                val matched = getAddressMap()[newAddress.departmentId]
                // If there is neither an id match nor a nearest department, the previous selection
                // stays unchanged.
                if (matched != null) selectedAddress = matched
                else {
                    val nearest = findNearest(newAddress.location)
                    if (nearest != null) selectedAddress = nearest
                }
            }
            is AddressModel.DeliveryAddressModel -> {
                val location = newAddress.location
                // A delivery address without a location leaves the selection untouched.
                if (location != null) {
                    val nearest = findNearest(location)
                    if (nearest != null) selectedAddress = nearest
                }
            }
        }
    }
}
