/*
 * Holds a chosen pay method plus an optional gateway, saved card binding and change value.
 */
package app.order

import app.shop.BindingToken
import app.shop.PaymentType

data class CachePaymentType(
        val type: PaymentType.PayMethod,
        val gateway: String?,
        val paymentCard: BindingToken?,
        val change: Int?)
