/*
 * Contract for the checkout screen: progress, messages, and two payment commands whose Moxy
 * strategies control what is replayed when a view is reattached.
 */
package payment.view

import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.shop.OrderType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

interface CheckoutView : MvpView, ProgressView, MessageView {

    /**
     * Delivered once and not replayed to a reattached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentMethod(paymentType: PaymentTypeModel, mode: OrderType.Mode)

    /**
     * Only the latest list is kept and replayed on reattach.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypes(paymentTypes: List<PaymentItem>, digitsForCard: List<Int>)

}
