/*
 * Declares the commands a presenter sends to the order route screen. Their strategies decide which
 * calls the view state replays when a view is attached again.
 */
package obbelia

import app.shop.CourierRoute
import app.shop.OsmRoute
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

interface ObbeLiaView : MvpView, ProgressView, MessageView {
    /**
     * With AddToEndSingleStrategy, only the latest call of each command is kept and replayed to a
     * reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRepeatOrder(route: OsmRoute, availableZones: List<OsmRoute.Point>, routingType: CourierRoute.RoutingType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    /**
     * OneExecutionStateStrategy delivers this once without replay, so a recreated view is not
     * closed again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedOption(routingType: CourierRoute.RoutingType, point: OsmRoute.Point)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitEnabled(isEnabled: Boolean)
}
