/*
 * Declares the commands a presenter sends to the additional products screen, along with the
 * progress and message commands it inherits. The first three keep only their latest call and
 * replay it when a view is attached again, while closeAsHandled runs once.
 */
package cart.delivery.additional

import checkout.models.AdditionalProductsModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

interface AdditionalItemsView : MvpView, ProgressView, MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<AdditionalProductsModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSecondButtonEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryCost(deliveryCost: Float)

    /**
     * The sheet is closed once and is not closed again when the view is attached again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeAsHandled()
}
