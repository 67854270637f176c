package views

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ProgressView

/** The receipt of a paid tip: its page once the tips service has it, or the message to try later. */
interface TipsReceiptView : ProgressView {
    /**
     * Only the latest url is kept, so a recreated view shows the same receipt.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReceipt(url: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetryError()
}
