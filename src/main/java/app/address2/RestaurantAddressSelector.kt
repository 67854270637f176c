/*
 * A department selector for restaurants, inheriting DepartmentAddressSelector's behaviour
 * unchanged.
 */
package app.address2

import app.address.AddressModel

class RestaurantAddressSelector(
    restaurants: Map<Int, AddressModel.DepartmentAddressModel>,
    firstAddress: AddressModel.DepartmentAddressModel,
) : DepartmentAddressSelector(restaurants, firstAddress)
