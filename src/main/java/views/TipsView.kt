package views

import app.shop.PaymentType
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

/** The tips screen: the ways to pay a tip, paying it (Google Pay or the payment page) and its receipt. */
interface TipsView : MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPaymentVisible(visible: Boolean)

    /**
     * Runs once, so a view that attaches later does not start the same payment again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestPayment(paymentDataRequest: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPaymentPage(url: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypes(paymentTypes: List<PaymentType>, selectedPaymentType: PaymentType?)

    /**
     * Runs once, so the receipt screen opens a single time per call.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReceiptScreen(orderId: Int)
}
