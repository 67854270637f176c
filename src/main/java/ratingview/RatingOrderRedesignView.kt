package ratingview

import app.shop.Order
import app.shop.Order.CheckableItem
import app.shop.Order.Tips
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import products.Product
import ui.base.MessageView

/** The order rating sheet: the order, its dishes, the details to tick, sending the rating and tips. */
interface RatingOrderRedesignView : MessageView {
    /**
     * AddToEndSingle keeps only the latest call of such a method and replays it to a view that
     * attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<Product>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDetailsScores(scores: List<CheckableItem>)

    /**
     * OneExecution runs once and is not replayed, so the dialog, the tips screen and finishing do
     * not repeat on re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<Product>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setContentVisible(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openVelroVio(velroVioInfo: Tips)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishWithResult(orderId: Int)
}
