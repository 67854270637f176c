/*
 * Declares the calls the presenter makes on the address sheet and how Moxy replays them when the
 * view reattaches. List, selector and title updates keep their latest state and are replayed;
 * closing, showing the stop list and sending the loading state run once and are not replayed.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import ui.base.MessageView
import ui.base.ProgressView
import app.model.AddressItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.shop.OrderType
import app.stoplist.StopList

interface CartDetailsSelectAddressView : MvpView, MessageView, ProgressView {

    /**
     * showAddresses and appendAddresses share a tag, so only the later of the two is kept for
     * replay, and an expanded list is not replaced by the short one.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_SUBMIT_ADDRESSES")
    fun showAddresses(addressesList: List<AddressItem>)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_SUBMIT_ADDRESSES")
    fun appendAddresses(addressesList: List<AddressItem>)

    /**
     * Without an explicit tag, each call keeps only its latest invocation for replay.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class)
    fun showDeliveryTypes(deliveryTypes: List<OrderType>, selectedOrderType: OrderType.Mode)

    /**
     * Runs once and is not replayed on reattach, so a dialog recreated later is not closed again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeWithDeliveryType(selectedOrderType: OrderType.Mode)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopList.StopListItem>, isCatalogUnavailable: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendLoadingState(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun updateTitleForDeliveryType(deliveryType: OrderType.Mode)

    /**
     * Declaration order matters, since the ordinals pass through the dialog arguments.
     */
    enum class DialogType {
        WITH_SELECTING_TYPE,
        WITHOUT_SELECTING_TYPE,
    }
}
