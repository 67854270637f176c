/*
 * A checkout error carrying an order mode, which is shown in its printed form.
 */
package app.checkout

import app.shop.OrderType.Mode as OrderType

data class EmptyDeliveryDateError(val type: OrderType) : CheckoutError {
    override fun toString(): String {
        return "ErrorEmptyDeliveryDate(type=$type)"
    }
}
