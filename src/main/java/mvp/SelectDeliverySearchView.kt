package mvp

import app.address.AddressModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

/** The address search: the addresses found or offered for the order type. */
interface SelectDeliverySearchView : MessageView {
    /**
     * Only the newest list is kept and replayed to a view that attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<AddressModel>)
}
