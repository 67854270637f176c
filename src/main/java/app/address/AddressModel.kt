/*
 * A sealed hierarchy separates delivery addresses (unknown or user-saved) from shop department
 * addresses, and every variant is Serializable. Each variant reports whether it is incomplete.
 * Delivery variants are incomplete when location, address or delivery info is missing. Department
 * addresses never are.
 */
package app.address

import app.shop.Address
import app.shop.PriceTime as DeliveryInfo
import app.shop.WorkTime
import geo.GeoPoint
import java.io.Serializable

// Модель адреса
sealed class AddressModel(
    open val cityId: Int,
    open val location: GeoPoint?,
    open val address: Address?,
    open val addressTitle: String,
    open val addressSubtitle: String,
) : Serializable {

    abstract val isIncomplete: Boolean

    sealed class DeliveryAddressModel(
        override val cityId: Int,
        override val location: GeoPoint?,
        override val address: Address?,
        override val addressTitle: String,
        override val addressSubtitle: String,
        open val deliveryInfo: DeliveryInfo?
    ) : AddressModel(cityId, location, address, addressTitle, addressSubtitle) {

        // todo test
        override val isIncomplete: Boolean
            get() = location == null || address == null || deliveryInfo == null

        data class UnknownAddressModel(
            override val cityId: Int,
            override val location: GeoPoint?,
            override val address: Address?,
            override val deliveryInfo: DeliveryInfo?,
            override val addressTitle: String,
            override val addressSubtitle: String
        ) : DeliveryAddressModel(cityId, location, address, addressTitle, addressSubtitle, deliveryInfo) {
            /**
             * Builds an address known only by its point: city id -1, empty title and subtitle, and
             * no address or delivery info, so isIncomplete is true.
             */
            constructor(location: GeoPoint): this(
                -1,
                location,
                null,
                null,
                "",
                ""
            )
        }

        /**
         * Here address is non-null, so isIncomplete depends only on location and deliveryInfo.
         */
        data class UserAddressModel(
            override val cityId: Int,
            override val location: GeoPoint?,
            override val address: Address,
            override val deliveryInfo: DeliveryInfo?,
            override val addressTitle: String,
            override val addressSubtitle: String,
            val id: Int?
        ) : DeliveryAddressModel(cityId, location, address, addressTitle, addressSubtitle, deliveryInfo)
    }

    /**
     * Location and address are non-null types here. rangeFromUser is null when the model is built
     * through toDepartmentAddress.
     */
    data class DepartmentAddressModel(
        override val cityId: Int,
        override val location: GeoPoint,
        override val address: Address,
        override val addressTitle: String,
        override val addressSubtitle: String,
        val workTime: List<WorkTime>,
        val departmentId: Int,
        val rangeFromUser: Int?
    ) : AddressModel(cityId, location, address, addressTitle, addressSubtitle) {

        /**
         * Always false, because the non-null location and address leave nothing to be missing.
         */
        override val isIncomplete: Boolean
            get() = false
    }
}
