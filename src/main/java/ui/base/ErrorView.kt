package ui.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A view that shows errors: a passing error is shown once, a fatal one (the screen could not load)
 * stays until it is replaced, and null clears it.
 */
interface ErrorView : MvpView {
    /**
     * Never stored, so a view that attaches after the call never sees this error.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(e: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFatalError(e: Throwable?)
}
