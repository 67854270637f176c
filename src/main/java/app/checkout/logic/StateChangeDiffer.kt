/*
 * Compares an old and a new checkout state and emits one UI update event per group of fields that
 * changed, each event carrying the new values. A null new state yields an empty list, and a null
 * old state emits every event. isSameFulfillment and sentDeliveryPrice narrow what counts as a
 * change for the address and price groups. A field shared by several groups, such as
 * selectedDeliveryType or currentPaymentType, triggers each of those events in the same list.
 */
package app.checkout.logic

import app.checkout.CheckoutEvent
import app.checkout.CheckoutState
import app.checkout.CheckoutState.DeliveryPlace
import app.checkout.CheckoutState.DeliveryPlace.AddressPlace
import app.checkout.CheckoutState.DeliveryPlace.DepartmentPlace
import app.checkout.CheckoutState.DeliveryPlace.UnknownPlace

class StateChangeDiffer {

    /**
     * Addresses match only when both the address and the isUserAddress flag are equal; departments
     * match by id alone. A null old place never matches, so a change from null always emits
     * UpdateAddress.
     */
    private fun isSameFulfillment(a: DeliveryPlace?, b: DeliveryPlace?): Boolean {
        return when (a) {
            is AddressPlace -> b is AddressPlace && b.address == a.address && b.isUserAddress == a.isUserAddress
            is DepartmentPlace -> b is DepartmentPlace && b.departmentId == a.departmentId
            UnknownPlace -> b is UnknownPlace
            null -> false
        }
    }

    /**
     * The delivery price counts only in DELIVERY mode and is otherwise null. A price change in any
     * other mode therefore emits no cart-info event.
     */
    private fun CheckoutState.sentDeliveryPrice() =
        if (selectedDeliveryType == app.shop.OrderType.Mode.DELIVERY) deliveryPrice else null

    fun diff(old: CheckoutState?, new: CheckoutState?): List<CheckoutEvent> = buildList {
        if (new == null) return@buildList

        // Comparing as sets ignores order and duplicates: [A, B] and [B, A] are equal and emit
        // nothing.
        if (old == null || old.deliveryTypes?.toSet() != new.deliveryTypes?.toSet() || old.selectedDeliveryType != new.selectedDeliveryType) {
            add(CheckoutEvent.UpdateDeliveryTypes(new.deliveryTypes, new.selectedDeliveryType))
        }

        if (old == null || old.selectedDeliveryType != new.selectedDeliveryType || old.timeMessage != new.timeMessage || old.minimalDeliveryTime != new.minimalDeliveryTime || old.currentDeliveryTime != new.currentDeliveryTime || old.currentTimeZone != new.currentTimeZone) {
            add(CheckoutEvent.UpdateSelectedDeliveryTime(new.selectedDeliveryType, new.currentDeliveryTime, new.minimalDeliveryTime, new.timeMessage, new.currentTimeZone))
        }

        // A city change alone re-sends the address event, even when the place itself is unchanged.
        if (old == null || !isSameFulfillment(old.currentAddress, new.currentAddress) || old.cityId != new.cityId) {
            add(CheckoutEvent.UpdateAddress(new.currentAddress, new.cityId))
        }

        if (old == null || old.selectedCompensation != new.selectedCompensation || old.userCompensations != new.userCompensations) {
            add(CheckoutEvent.UpdateCompensations(new.userCompensations, new.selectedCompensation))
        }

        val delPrice = new.sentDeliveryPrice()
        if (old == null || old.sentDeliveryPrice() != delPrice || old.amount != new.amount || old.gainedBonuses != new.gainedBonuses || old.usedBonuses != new.usedBonuses || old.cleanAmount != new.cleanAmount || old.discount != new.discount) {
            add(CheckoutEvent.UpdateCartInfo(delPrice, new.amount, new.gainedBonuses, new.usedBonuses, new.discount, new.cleanAmount))
        }

        if (old == null || old.availablePaymentTypes?.toSet() != new.availablePaymentTypes?.toSet()) {
            add(CheckoutEvent.UpdatePaymentTypes(new.availablePaymentTypes))
        }

        if (old == null || old.currentPaymentType != new.currentPaymentType) {
            add(CheckoutEvent.UpdateViewByPaymentType(new.currentPaymentType))
        }

        if (old == null || old.currentUserEmail != new.currentUserEmail) {
            add(CheckoutEvent.UpdateEmailAddress(new.currentUserEmail))
        }

        if (old == null || old.currentChange != new.currentChange || old.currentPaymentType != new.currentPaymentType || old.selectedDeliveryType != new.selectedDeliveryType) {
            // The change layout is visible only for CASH payment in DELIVERY mode. A null change
            // amount is sent as 0.
            val isVisible = app.shop.PaymentType.PayMethod.fromApiName(new.currentPaymentType?.type) == app.shop.PaymentType.PayMethod.CASH && new.selectedDeliveryType == app.shop.OrderType.Mode.DELIVERY
            add(CheckoutEvent.UpdateChangeLayout(isVisible, new.currentChange ?: 0))
        }
    }
}
