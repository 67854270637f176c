/*
 * Checks a checkout state and cart in a fixed order and returns the first blocking error, or null
 * when the order can be placed. resolveStep checks, in turn, the delivery type, the address and
 * its details, the delivery time, the payment type, the email for non-cash payment, the login
 * token, and finally any unconfirmed ingredient changes. Two private helpers supply the
 * address-detail and email checks. Only the first failure is reported, so reordering the checks
 * changes which error the user sees.
 */
package app.checkout.logic

import credentials.CredentialStore
import app.checkout.CheckoutError
import app.checkout.CheckoutState
import app.checkout.ConfirmIngredientsChangeError
import app.checkout.EmptyDeliveryDateError
import app.checkout.EmptyDeliveryTypeError
import app.checkout.InvalidateAddressError
import app.checkout.InvalidateAddressInfoError
import app.checkout.InvalidateEmailError
import app.checkout.InvalidatePaymentTypeError
import app.checkout.NeedLoginError
import utils.Validator as EmailValidator

class CheckoutStepResolver(private val credentialStore: CredentialStore) {

    /**
     * An address is incomplete only when it is neither the user's own address nor a private house
     * and its comment is null or blank. For example, a new apartment address with comment "  "
     * returns false.
     */
    private fun isDeliveryAddressComplete(place: CheckoutState.DeliveryPlace.AddressPlace): Boolean {
        if (!place.isUserAddress && !place.address.isPrivateHouse) {
            val comment = place.address.comment
            if (comment.isNullOrBlank()) return false
        }
        return true
    }

    /**
     * The email is validated only when the payment type is non-cash. A null payment type or a cash
     * payment passes without looking at the email.
     */
    private fun isServiceAvailable(state: CheckoutState): Boolean {
        val selectedType = state.currentPaymentType
        return if (selectedType?.isNonCash() == true) {
            EmailValidator.isEmailValid(state.currentUserEmail)
        } else {
            true
        }
    }

    fun resolveStep(state: CheckoutState, cart: app.shop.Cart): CheckoutError? {
        if (state.selectedDeliveryType == app.shop.OrderType.Mode.UNDEFINED) {
            return EmptyDeliveryTypeError
        }
        if (state.currentAddress is CheckoutState.DeliveryPlace.UnknownPlace) {
            return InvalidateAddressError
        }
        // Address details matter only in DELIVERY mode, so the same incomplete address passes in
        // any other mode.
        if (state.currentAddress is CheckoutState.DeliveryPlace.AddressPlace && 
            state.selectedDeliveryType == app.shop.OrderType.Mode.DELIVERY) {
            if (!isDeliveryAddressComplete(state.currentAddress)) {
                return InvalidateAddressInfoError
            }
        }
        // RESTAURANT mode needs no time. Any other mode with a null time fails, and the error
        // carries that mode.
        if (state.currentDeliveryTime == null && state.selectedDeliveryType != app.shop.OrderType.Mode.RESTAURANT) {
            return EmptyDeliveryDateError(state.selectedDeliveryType)
        }
        if (app.shop.PaymentType.PayMethod.fromApiName(state.currentPaymentType?.type) == app.shop.PaymentType.PayMethod.UNDEFINED) {
            return InvalidatePaymentTypeError
        }
        if (!isServiceAvailable(state)) {
            // The flag is true when the email is null or empty, and false when an email is present
            // but was rejected by the validator.
            return InvalidateEmailError(state.currentUserEmail.isNullOrEmpty())
        }
        // Login is checked after all form checks, so a logged-out user with an incomplete form
        // gets the form error first.
        if (credentialStore.token == null) {
            return NeedLoginError
        }

        // A null changes list counts as empty. An unconfirmed change blocks checkout only if some
        // cart item lists its id. The return inside forEach leaves resolveStep itself, because
        // forEach is inline.
        val changesList = cart.ingredientsChanges ?: emptyList()
        for (change in changesList) {
            val isChangeConfirmed = change.isConfirmed
            if (!isChangeConfirmed) {
                cart.items.forEach { item ->
                    if (item.ingredientsChanges.contains(change.id)) {
                        return ConfirmIngredientsChangeError
                    }
                }
            }
        }
        return null
    }
}
