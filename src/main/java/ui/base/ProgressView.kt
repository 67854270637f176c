package ui.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A view that shows that work is under way; only the latest state is replayed. */
interface ProgressView : MvpView {
    /**
     * A true left as the last call shows progress again after reattach.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)
}
