package delivery

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The entry flow of choosing a city and then the delivery address. */
interface SelectDeliveryFlowView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectCity()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSelectDelivery()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(visible: Boolean)

    /** null hides the error. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(throwable: Throwable?)
}
