/*
 * Declares what a presenter can show on a single order's screen through Moxy. Each method carries
 * its own strategy, since the interface sets none. Header, products, order info, the repeat flag
 * and the notification keep their latest call and return after recreation. Status, tips, stop
 * list, additional products, clearing and hiding run once.
 */
package app.order.view

import app.catalog.AdditionalProductAdapterModel
import app.catalog.Notification2
import app.catalog.OrderProductModel
import app.shop.Order
import app.stoplist.StopList.StopListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import obbelia.ObbeLiaView
import ui.base.MessageView
import ui.base.ProgressView

interface ListView : MvpView, ProgressView, MessageView, ObbeLiaView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderHeader(order: Order)

    /**
     * showProducts and hideProducts are separate view state entries. After showProducts then
     * hideProducts, a reattached view replays both in that order and ends up hidden.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<OrderProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProducts()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderProducts(order: Order, list: List<OrderProductModel>, canRepeat: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderInfo(timeTo: Float?, timeFrom: Float?, order: Order)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearOrder()

    /**
     * Runs once, so a recreated view shows no status until the presenter sends it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStatus(order: Int, backgroundColor:Float, textColor:String, isRounded: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTips(tips: Order.Tips?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideContent()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRepeatEnabled(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotification(model: Notification2)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdditionalProducts(
            list: List<AdditionalProductAdapterModel>
    )
}
