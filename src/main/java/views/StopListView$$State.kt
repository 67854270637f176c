package views

import app.shop.Attribute
import app.shop.CartItem
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [StopListView]: each call becomes a command that its strategy keeps for views that attach later. */
class `StopListView$$State` : MvpViewState<StopListView>(), StopListView {

    /**
     * The command is recorded before the check for a view. A call made with no view attached is
     * still replayed when one attaches.
     */
    override fun showMessage(items: List<CartItem>, mes: Attribute) {
        val command = ShowMessageCommand(items, mes)
        viewCommands.beforeApply(command)
        // With no view there is nothing to call now. The strategy has already queued the command
        // for the next view that attaches.
        if (hasNotView()) return
        for (view in views) view.showMessage(items, mes)
        // Lets the strategy act once the views have run the command. For one-execution commands
        // this drops it, so it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single drops any earlier command with the "showMessage" tag before adding this
     * one, so only the latest message is replayed.
     */
    inner class ShowMessageCommand(val items: List<CartItem>, val mes: Attribute) : ViewCommand<StopListView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StopListView) = mvpView.showMessage(items, mes)
    }

    override fun showItems(items: List<CartItem>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showItems(items)
        viewCommands.afterApply(command)
    }

    inner class ShowItemsCommand(val items: List<CartItem>) : ViewCommand<StopListView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StopListView) = mvpView.showItems(items)
    }

    override fun showConfirmation(items: List<CartItem>, title: String, okText: String, cancelText: String) {
        val command = ShowConfirmationCommand(items, title, okText, cancelText)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConfirmation(items, title, okText, cancelText)
        viewCommands.afterApply(command)
    }

    inner class ShowConfirmationCommand(val items: List<CartItem>, val title: String, val okText: String, val cancelText: String) : ViewCommand<StopListView>("showConfirmation", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StopListView) = mvpView.showConfirmation(items, title, okText, cancelText)
    }

    override fun setFooterVisible(visibility: Boolean) {
        val command = SetFooterVisibleCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setFooterVisible(visibility)
        viewCommands.afterApply(command)
    }

    inner class SetFooterVisibleCommand(val visibility: Boolean) : ViewCommand<StopListView>("setFooterVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StopListView) = mvpView.setFooterVisible(visibility)
    }

    override fun onResult(negative: Boolean) {
        val command = OnResultCommand(negative)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onResult(negative)
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: the answer reaches a view only once and is not replayed after recreation.
     */
    inner class OnResultCommand(val negative: Boolean) : ViewCommand<StopListView>("onResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StopListView) = mvpView.onResult(negative)
    }
}
