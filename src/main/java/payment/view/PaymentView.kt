/*
 * Payment screen contract with one-shot loading toggles and a replayed rating display.
 */
package payment.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

interface PaymentView : MvpView, MessageView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLoading()

    /**
     * Only the latest rating is replayed on reattach, and ratingItems may be null.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRating(total: Float, ratingItems: List<Int>?)

}
