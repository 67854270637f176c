/*
 * Builds the three address selectors for a city by filtering the city's departments or the user's
 * saved addresses into maps keyed by id, then choosing the address each selector starts from. Each
 * companion method creates a fresh factory and passes the map and start address straight to the
 * selector constructor. For the department selectors, the start is the department with the given
 * id. Failing that, it is the department nearest the passed address, or nearest the city centre
 * when no address is passed, and finally the first department in the map. For the user selector,
 * the start is the passed address or an unknown address at the city centre.
 */
package app.address2

import app.address.AddressModel
import app.address.toDepartmentAddress
import app.address.toUserAddress
import app.shop.Address
import app.shop.City
import app.shop.Department
import geo.DistanceCalculator
import geo.GeoPoint

class AddressSelectorFactory {

    companion object {
        fun createDeliverySelector(
            currentCity: City,
            address: AddressModel?,
            departmentId: Int?,
        ): DepartmentAddressSelector {
            val factory = AddressSelectorFactory()
            val departments: Map<Int, AddressModel.DepartmentAddressModel> = factory.buildDeliveryDepartments(
                currentCity.departments,
                currentCity.name,
            )

            val firstAddress = factory.resolveDeliveryDepartment(departments, departmentId, address, currentCity)

            return DepartmentAddressSelector(departments, firstAddress)
        }

        fun createUserSelector(
            currentCity: City,
            userAddresses: List<Address>,
            address: AddressModel?,
        ): UserAddressSelector {
            val factory = AddressSelectorFactory()
            val userAddressMap = factory.buildUserAddressMap(userAddresses, currentCity.id)

            val firstAddress = factory.resolveFirstAddress(address, currentCity)

            return UserAddressSelector(userAddressMap, firstAddress)
        }

        fun createRestaurantSelector(
            currentCity: City,
            address: AddressModel?,
            departmentId: Int?,
        ): RestaurantAddressSelector {
            val factory = AddressSelectorFactory()
            val departments = factory.buildPickupDepartments(
                currentCity.departments,
                currentCity.name,
            )

            val firstAddress = factory.resolvePickupDepartment(departments, departmentId, address, currentCity)

            return RestaurantAddressSelector(departments, firstAddress)
        }
    }

    /**
     * Keeps only departments with isSelf set. If two departments share an id, associate keeps the
     * later one.
     */
    fun buildDeliveryDepartments(
        departments: List<Department>,
        currentCityName: String,
    ): Map<Int, AddressModel.DepartmentAddressModel> = departments.filter { it.isSelf }
        .associate { department ->
            department.id to department.toDepartmentAddress(currentCityName)
        }

    /**
     * Works like buildDeliveryDepartments but keeps departments with isRestaurant set.
     */
    fun buildPickupDepartments(
        departments: List<Department>,
        currentCityName: String,
    ): Map<Int, AddressModel.DepartmentAddressModel> = departments.filter { it.isRestaurant }
        .associate { department ->
            department.id to department.toDepartmentAddress(currentCityName)
        }

    fun resolveDeliveryDepartment(
        departments: Map<Int, AddressModel.DepartmentAddressModel>,
        departmentId: Int?,
        address: AddressModel?,
        currentCity: City,
    ): AddressModel.DepartmentAddressModel {
        // A null or unknown departmentId finds no entry, so the department nearest the given
        // location is searched for instead.
        var department = departments[departmentId]
            ?: findNearestDepartment(departments, address?.location ?: GeoPoint(currentCity.lat, currentCity.lng))
        // findNearestDepartment returns null only for an empty map, and first() then throws
        // NoSuchElementException, so the city must have at least one matching department.
        if (department == null) {
            department = departments.values.first()
        }

        return department
    }

    /**
     * With no address given, the start is an unknown delivery address placed at the city's
     * coordinates.
     */
    fun resolveFirstAddress(address: AddressModel?, currentCity: City): AddressModel =
        address ?: AddressModel.DeliveryAddressModel.UnknownAddressModel(
            GeoPoint(currentCity.lat, currentCity.lng),
        )

    /**
     * Keeps only addresses in the given city. An address without an id is keyed -1, so if several
     * addresses lack ids, only the last one remains.
     */
    fun buildUserAddressMap(
        addresses: List<Address>,
        cityId: Int,
    ): Map<Int, AddressModel.DeliveryAddressModel.UserAddressModel> = addresses.filter { it.cityId == cityId }
        .associate { address ->
            val addressId = address.id
            (addressId ?: -1) to address.toUserAddress()
        }

    fun resolvePickupDepartment(
        departments: Map<Int, AddressModel.DepartmentAddressModel>,
        departmentId: Int?,
        address: AddressModel?,
        currentCity: City,
    ): AddressModel.DepartmentAddressModel {
        var department = departments[departmentId]
            ?: findNearestDepartment(departments, address?.location ?: GeoPoint(currentCity.lat, currentCity.lng))
        if (department == null)
            department = departments.values.first()

        return department
    }


    private fun findNearestDepartment(
        departments: Map<Int, AddressModel.DepartmentAddressModel>,
        location: GeoPoint,
    ): AddressModel.DepartmentAddressModel? {
        var nearest: AddressModel.DepartmentAddressModel? = null
        // -1 means no distance is recorded yet, so the first department is taken regardless of
        // distance. A later department replaces it only when strictly closer, so ties keep the
        // earlier one. A null distance counts as 0 and beats any positive distance. For example,
        // distances 5, 3, 3 pick the second department.
        var minDistance = -1
        departments.values.forEach { department ->
            val departmentLocation = department.location
            val distance =
                DistanceCalculator.distance(location.lat, location.lng, departmentLocation.lat, departmentLocation.lng)
                    ?: 0
            if (minDistance == -1) {
                nearest = department
                minDistance = distance
            }
            if (distance < minDistance) {
                nearest = department
                minDistance = distance
            }
        }
        return nearest
    }

}
