/*
 * Moxy view contract for an order details screen: only the latest details call is kept and
 * replayed to a reattached view, while dismiss runs just once.
 */
package app.view

import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

interface OrderDetailsView : MvpView, MessageView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderDetails(
        date: Date,
        title: String?,
        subtitle: String?,
        subtitle2: String?
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()
}
