package cart.delivery.additional

import checkout.models.AdditionalProductsModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [AdditionalItemsView] (the additional-items sheet of the cart): each call becomes a command that its strategy keeps for views that attach later; MessageView's commands, which name no strategy, take Moxy's default AddToEndSingleStrategy. */
class `AdditionalItemsView$$State` : MvpViewState<AdditionalItemsView>(), AdditionalItemsView {

    override fun showProducts(products: List<AdditionalProductsModel>) {
        val command = ShowProductsCommand(products)
        // beforeApply precedes the no-view check, so the command is stored for views that attach
        // later.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProducts(products)
        viewCommands.afterApply(command)
    }

    /**
     * The list is replayed on attach, so the view must not change it.
     */
    inner class ShowProductsCommand(val products: List<AdditionalProductsModel>) : ViewCommand<AdditionalItemsView>("showProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showProducts(products)
    }

    override fun setSecondButtonEnabled(enabled: Boolean) {
        val command = SetSecondButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setSecondButtonEnabled(enabled)
        viewCommands.afterApply(command)
    }

    /**
     * The last enabled state is replayed, so a reattached sheet shows the button as it was.
     */
    inner class SetSecondButtonEnabledCommand(val enabled: Boolean) : ViewCommand<AdditionalItemsView>("setSecondButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.setSecondButtonEnabled(enabled)
    }

    override fun showDeliveryCost(deliveryCost: Float) {
        val command = ShowDeliveryCostCommand(deliveryCost)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDeliveryCost(deliveryCost)
        viewCommands.afterApply(command)
    }

    /**
     * The latest cost replaces earlier ones under the same name.
     */
    inner class ShowDeliveryCostCommand(val deliveryCost: Float) : ViewCommand<AdditionalItemsView>("showDeliveryCost", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showDeliveryCost(deliveryCost)
    }

    override fun closeAsHandled() {
        val command = CloseAsHandledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.closeAsHandled()
        viewCommands.afterApply(command)
    }

    /**
     * OneExecution: closing runs once and is never replayed, so a recreated sheet does not close
     * itself again.
     */
    inner class CloseAsHandledCommand() : ViewCommand<AdditionalItemsView>("closeAsHandled", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.closeAsHandled()
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    /**
     * The error is replayed on every reattach until a newer command with the same name replaces
     * it.
     */
    inner class ShowDefaultErrorCommand() : ViewCommand<AdditionalItemsView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    /**
     * Both showMessage overloads share one name, so the newest message of either kind replaces the
     * other.
     */
    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<AdditionalItemsView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        // A separate class name only tells this overload apart from the resource one.
        val command = ShowMessageStringCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * Shares its name with ShowMessageCommand, so only one message is ever replayed.
     */
    inner class ShowMessageStringCommand(val message: String?) : ViewCommand<AdditionalItemsView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorThrowableCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * The Throwable stays in the command until replaced and is replayed on attach.
     */
    inner class ShowErrorThrowableCommand(val e: Throwable) : ViewCommand<AdditionalItemsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showError(e)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(show)
        viewCommands.afterApply(command)
    }

    /**
     * Same name for both states: show(false) replaces a queued show(true), so a view that
     * reattaches after loading sees no progress.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<AdditionalItemsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdditionalItemsView) = mvpView.showProgress(show)
    }
}
