/*
 * An immutable snapshot of checkout data: delivery mode and place, payment type, compensations,
 * delivery times, prices and bonuses. Two derived flags compare the chosen delivery time with the
 * minimal one by epoch milliseconds. DeliveryPlace is a closed choice: an unknown place, a
 * department by id, or an address flagged as the user's own or not.
 */
package app.checkout

import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.shop.Address
import app.shop.Compensation
import app.shop.OrderType as DeliveryType
import app.shop.OrderType.Mode as OrderType
import java.util.Date

/**
 * The import aliases matter here: deliveryTypes holds full app.shop.OrderType values, while
 * selectedDeliveryType holds only the nested Mode.
 */
data class CheckoutState(
    val cityId: Int?,
    val deliveryTypes: List<DeliveryType>,
    val selectedDeliveryType: OrderType,
    val currentAddress: DeliveryPlace,
    val currentPaymentType: PaymentTypeModel?,
    val userCompensations: List<Compensation>?,
    val selectedCompensation: Compensation?,
    val currentDeliveryTime: Date?,
    val minimalDeliveryTime: Date?,
    val timeMessage: String?,
    val deliveryPrice: Double?,
    val amount: Float,
    val gainedBonuses: Int?,
    val usedBonuses: Int?,
    val discount: Float,
    val cleanAmount: Int,
    val currentChange: Int?,
    val currentTimeZone: String?,
    val availablePaymentTypes: List<PaymentItem>,
    val currentUserEmail: String?
) {
    // True when a minimal time is known and no other delivery time has been chosen.
    val isDeliveryTimeMatched: Boolean
        get() {
            if (minimalDeliveryTime == null) return false
            // With no time chosen, the default counts as matched. For example, a minimal time of
            // 12:00 with a current time of null gives true.
            if (currentDeliveryTime == null) return true
            // Comparing milliseconds makes two distinct Date objects for the same instant count as
            // matched.
            return currentDeliveryTime.time == minimalDeliveryTime.time
        }

    // True when a delivery time is chosen and it differs from the minimal one.
    val isDeliveryTimeChanged: Boolean
        get() = when {
            // The two flags are not negations of each other: when both times are null, both are
            // false.
            currentDeliveryTime == null -> false
            minimalDeliveryTime == null -> true
            else -> minimalDeliveryTime.time != currentDeliveryTime.time
        }

    /**
     * This replaces the data-class default, so a newly added field must be added here by hand. The
     * output is labelled State.
     */
    override fun toString(): String {
        return "State(" +
            "cityId=$cityId, " +
            "deliveryTypes=$deliveryTypes, " +
            "selectedDeliveryType=$selectedDeliveryType, " +
            "currentAddress=$currentAddress, " +
            "currentPaymentType=$currentPaymentType, " +
            "userCompensations=$userCompensations, " +
            "selectedCompensation=$selectedCompensation, " +
            "currentDeliveryTime=$currentDeliveryTime, " +
            "minimalDeliveryTime=$minimalDeliveryTime, " +
            "timeMessage=$timeMessage, " +
            "deliveryPrice=$deliveryPrice, " +
            "amount=$amount, " +
            "gainedBonuses=$gainedBonuses, " +
            "usedBonuses=$usedBonuses, " +
            "discount=$discount, " +
            "cleanAmount=$cleanAmount, " +
            "currentChange=$currentChange, " +
            "currentTimeZone=$currentTimeZone, " +
            "availablePaymentTypes=$availablePaymentTypes, " +
            "currentUserEmail=$currentUserEmail)"
    }

    sealed interface DeliveryPlace {
        data object UnknownPlace : DeliveryPlace {
            override fun toString(): String {
                return "Unknown"
            }
        }

        data class DepartmentPlace(val departmentId: Int) : DeliveryPlace {
            override fun toString(): String {
                return "Department(departmentId=$departmentId)"
            }
        }

        data class AddressPlace(
            val address: Address,
            val isUserAddress: Boolean
        ) : DeliveryPlace {
            override fun toString(): String {
                return "Address(address=$address, isUserAddress=$isUserAddress)"
            }
        }
    }
}
