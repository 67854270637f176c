package views

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

/** The order cancelling sheet: the request under way, the message after cancelling, closing. */
interface CancelOrderView : MessageView {
    /**
     * The strategies here must match those CancelOrderDialogViewState sets itself; changing one
     * alone has no effect on the other.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(value: Boolean)

    /**
     * finish runs exactly once, even when it was called while no view was attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFinalMessage(finalPrice: Float, phoneNumber: String)
}
