package app.cart

import app.shop.Compensation
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ui.base.MessageView
import moxy.viewstate.strategy.StateStrategyType

/**
 * The compensation sheet: the list of the user's compensations with the ones the cart already
 * applies checked, a loading state on its submit button, and closing once a choice is saved.
 * Errors go through MessageView.showError.
 */
interface CompensationView : MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    /**
     * One-shot, so a reattached sheet does not close again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()

    /**
     * currents marks the entries already applied and may hold nulls. Only the latest list is kept
     * for a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(compensations: List<Compensation>, currents: List<Int?>)
}
