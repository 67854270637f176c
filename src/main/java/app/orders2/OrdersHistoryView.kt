/*
 * Declares what a Moxy presenter can tell the order history screen to show: loading, refresh,
 * active and archived orders, paging, empty state, stop-list categories and a count.
 * AddToEndSingle commands stay in the view state, keeping only the latest call per method, and are
 * replayed to a re-attached view. OneExecution commands run once and are not replayed.
 */
package app.orders2

import app.shop.Order
import app.stoplist.StopList
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView

interface OrdersHistoryView : MvpView, MessageView, ErrorView, ProgressView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<Order>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArchivedOrders(orders: List<Order>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPagingEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCategories(categories: List<StopList.StopListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCount(count: Int)
}
