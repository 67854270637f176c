package app.home.view

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** A view that shows errors as they come and forgets them. */
interface ErrorView : MvpView {
    /**
     * Skip: an error raised while no view is attached is dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(e: Throwable)
}
