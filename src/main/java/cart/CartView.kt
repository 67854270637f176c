/*
 * Moxy view contract for the cart screen, carrying count, total and price updates on top of the
 * message display inherited from MessageView.
 */
package cart

import app.shop.PromoEvent
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

interface CartView : MvpView, MessageView {
    /**
     * OneExecutionStateStrategy runs the command once and does not replay it when the view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartCount(count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartTotal(count: Int, sum: Int)

    /**
     * AddToEndSingleStrategy keeps only the latest price pair in view state, so a recreated view
     * gets it again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrices(regularPrice: PromoEvent, discountedPrice: PromoEvent)
}
