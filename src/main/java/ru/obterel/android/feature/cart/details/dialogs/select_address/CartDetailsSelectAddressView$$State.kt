package ru.obterel.android.feature.cart.details.dialogs.select_address

import app.model.AddressItem
import app.shop.OrderType
import app.stoplist.StopList
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [CartDetailsSelectAddressView]: each call becomes a command that its strategy keeps for views that attach later. */
class `CartDetailsSelectAddressView$$State` : MvpViewState<CartDetailsSelectAddressView>(), CartDetailsSelectAddressView {

    override fun showAddresses(addressesList: List<AddressItem>) {
        val command = ShowAddressesCommand(addressesList)
        viewCommands.beforeApply(command)
        // With no view, the command stays as beforeApply stored it. afterApply, which drops
        // one-execution commands, is skipped, so those wait for the next view.
        if (hasNotView()) return
        for (view in views) view.showAddresses(addressesList)
        viewCommands.afterApply(command)
    }

    /**
     * ShowAddressesCommand and AppendAddressesCommand share this tag, so each replaces the other.
     * After showAddresses with 10 items and then appendAddresses with 5, a view attaching later
     * replays only the 5 appended.
     */
    inner class ShowAddressesCommand(val addressesList: List<AddressItem>) : ViewCommand<CartDetailsSelectAddressView>("TAG_SUBMIT_ADDRESSES", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showAddresses(addressesList)
    }

    override fun appendAddresses(addressesList: List<AddressItem>) {
        val command = AppendAddressesCommand(addressesList)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.appendAddresses(addressesList)
        viewCommands.afterApply(command)
    }

    /**
     * Same tag as ShowAddressesCommand; see there for what a later view receives.
     */
    inner class AppendAddressesCommand(val addressesList: List<AddressItem>) : ViewCommand<CartDetailsSelectAddressView>("TAG_SUBMIT_ADDRESSES", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.appendAddresses(addressesList)
    }

    override fun showDeliveryTypes(deliveryTypes: List<OrderType>, selectedOrderType: OrderType.Mode) {
        val command = ShowDeliveryTypesCommand(deliveryTypes, selectedOrderType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDeliveryTypes(deliveryTypes, selectedOrderType)
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest delivery types call is kept and replayed.
     */
    inner class ShowDeliveryTypesCommand(val deliveryTypes: List<OrderType>, val selectedOrderType: OrderType.Mode) : ViewCommand<CartDetailsSelectAddressView>("showDeliveryTypes", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showDeliveryTypes(deliveryTypes, selectedOrderType)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.close()
        viewCommands.afterApply(command)
    }

    /**
     * Runs once, on the views attached now, or on the first view to attach if none is.
     */
    inner class CloseCommand() : ViewCommand<CartDetailsSelectAddressView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.close()
    }

    override fun closeWithDeliveryType(selectedOrderType: OrderType.Mode) {
        val command = CloseWithDeliveryTypeCommand(selectedOrderType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.closeWithDeliveryType(selectedOrderType)
        viewCommands.afterApply(command)
    }

    /**
     * Like CloseCommand, it runs once and is then dropped, so a recreated view never closes again.
     */
    inner class CloseWithDeliveryTypeCommand(val selectedOrderType: OrderType.Mode) : ViewCommand<CartDetailsSelectAddressView>("closeWithDeliveryType", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.closeWithDeliveryType(selectedOrderType)
    }

    override fun showStopList(stopList: List<StopList.StopListItem>, isCatalogUnavailable: Boolean) {
        val command = ShowStopListCommand(stopList, isCatalogUnavailable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showStopList(stopList, isCatalogUnavailable)
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: a view attaching later doesn't get the stop list again.
     */
    inner class ShowStopListCommand(val stopList: List<StopList.StopListItem>, val isCatalogUnavailable: Boolean) : ViewCommand<CartDetailsSelectAddressView>("showStopList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showStopList(stopList, isCatalogUnavailable)
    }

    override fun sendLoadingState(isLoading: Boolean) {
        val command = SendLoadingStateCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.sendLoadingState(isLoading)
        viewCommands.afterApply(command)
    }

    /**
     * One-execution, so a recreated view starts without the last loading state and waits for the
     * next call.
     */
    inner class SendLoadingStateCommand(val isLoading: Boolean) : ViewCommand<CartDetailsSelectAddressView>("sendLoadingState", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.sendLoadingState(isLoading)
    }

    override fun updateTitleForDeliveryType(deliveryType: OrderType.Mode) {
        val command = UpdateTitleForDeliveryTypeCommand(deliveryType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.updateTitleForDeliveryType(deliveryType)
        viewCommands.afterApply(command)
    }

    /**
     * Tagged by its method name; only the last title change is replayed.
     */
    inner class UpdateTitleForDeliveryTypeCommand(val deliveryType: OrderType.Mode) : ViewCommand<CartDetailsSelectAddressView>("updateTitleForDeliveryType", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.updateTitleForDeliveryType(deliveryType)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(show)
        viewCommands.afterApply(command)
    }

    /**
     * Keeps only the latest call, so a later view gets the last progress state.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<CartDetailsSelectAddressView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showProgress(show)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    /**
     * Stays in the queue after running, so each view attaching later shows the error again.
     */
    inner class ShowDefaultErrorCommand() : ViewCommand<CartDetailsSelectAddressView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle matches commands by class, not by tag. This and ShowMessage1Command are kept
     * apart despite the shared tag, and the last of each is replayed.
     */
    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<CartDetailsSelectAddressView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        val command = ShowMessage1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(val message: String?) : ViewCommand<CartDetailsSelectAddressView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * Kept with its Throwable and replayed to every view attaching later.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<CartDetailsSelectAddressView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDetailsSelectAddressView) = mvpView.showError(e)
    }
}
