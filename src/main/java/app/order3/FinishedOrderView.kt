package app.order3

import app.catalog.AdditionalProductAdapterModel
import app.catalog.OrderProductModel
import app.shop.Order
import app.stoplist.StopList.StopListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The finished order screen: the order and its products, its rating, repeating and cancelling it. */
interface FinishedOrderView : MvpView {
    /**
     * AddToEndSingle keeps only the latest call of the method and replays it to a reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderOrder(order: Order, items: List<OrderProductModel>)

    /**
     * OneExecution runs once, waiting for a view if none is attached, so dialogs and exit don't
     * repeat.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopListDialog(stopItems: List<StopListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCanceledOrderInfo()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun submitAdditionals(additionals: List<AdditionalProductAdapterModel>)

    /**
     * Skip drops an error raised while no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(throwable: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRatingOrderFragment(count: Int, rating: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCancelDialogFinishMessage(code: Int, rating: Float, message: String, finish: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderGiftProducts(gifts: List<OrderProductModel>)
}
