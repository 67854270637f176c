package savedaddresses

import app.shop.Address
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

/** The user's saved addresses. */
interface SavedAddressesView : MessageView {
    /**
     * Only the latest progress state is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    /** position, when given, is the row to redraw. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<Address>, position: Int?)

    /**
     * A redraw request reaches a view once and is not replayed after re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyItemChanged(position: Int)
}
