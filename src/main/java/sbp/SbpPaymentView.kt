package sbp

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

/**
 * The SBP (fast payment system) bank list: the banks to choose from, a loading state while they
 * come, and opening the chosen bank's app with the payment link.
 */
interface SbpPaymentView : MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(visible: Boolean)

    /**
     * The latest bank list is replayed when the view is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBanks(banks: List<SbpMember>)

    /**
     * Opens the bank app once; a recreated view does not open it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPaymentApp(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String)
}
