/*
 * Models the two kinds of entry an address list can hold. One is a user's own address with
 * optional details. The other is a department with hours, an optional discount and an optional
 * distance; both carry an isSelected flag.
 */
package app.model

import app.shop.Address

sealed interface AddressItem {
	data class UserAddress(
		val street: String?,
		val house: String?,
		val flat: String?,
		val entrance: String?,
		val intercom: String?,
		val floor: String?,
		val comment: String?,
		val isPrivateHouse: Boolean,
		val isSelected: Boolean,
		val isMapFromAddress: Address
	) : AddressItem {
	}

	data class Department(
		val departmentId: Int,
		val street: String,
		val isFullDay: Boolean,
		val workTime: WorkTime,
		val discount: Int?,
		val distanceFromUser: Double?,
		val isSelected: Boolean
	) : AddressItem {

		/**
		 * Separates round-the-clock, unknown and explicit hours, the last wrapping an
		 * app.shop.WorkTime.
		 */
		sealed interface WorkTime {
			data object FullDay : WorkTime
			data object Undefined : WorkTime
            data class WithWorkTime(val workTime: app.shop.WorkTime) : WorkTime
        }
	}
}
