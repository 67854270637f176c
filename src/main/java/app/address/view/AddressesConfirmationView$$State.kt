package app.address.view

import app.cart.format.CountryLocale
import app.shop.Address
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError

/** Moxy's view state for [AddressesConfirmationView]: each call becomes a command that its strategy keeps for views that attach later. */
class `AddressesConfirmationView$$State` : MvpViewState<AddressesConfirmationView>(), AddressesConfirmationView {

    /**
     * Every method here follows the same order: queue the command, stop if no view is attached,
     * call the views, then let the strategy settle the queue.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and reaches the next
        // view that attaches.
        if (hasNotView()) return
        for (view in views) view.showProgress()
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: the command is kept only until some view has received it.
     */
    inner class ShowProgressCommand() : ViewCommand<AddressesConfirmationView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showProgress()
    }

    override fun onLocaleChanged(locale: CountryLocale) {
        val command = OnLocaleChangedCommand(locale)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onLocaleChanged(locale)
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest command of this class, so a view that attaches later
     * gets the last locale once.
     */
    inner class OnLocaleChangedCommand(val locale: CountryLocale) : ViewCommand<AddressesConfirmationView>("onLocaleChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.onLocaleChanged(locale)
    }

    override fun showAddress(address: Address) {
        val command = ShowAddressCommand(address)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAddress(address)
        viewCommands.afterApply(command)
    }

    inner class ShowAddressCommand(val address: Address) : ViewCommand<AddressesConfirmationView>("showAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showAddress(address)
    }

    override fun showError(error: AddressEditError) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(error)
        viewCommands.afterApply(command)
    }

    /**
     * This has the same tag as ShowError1Command but a different class and strategy, so a form
     * error is shown once and not replayed.
     */
    inner class ShowErrorCommand(val error: AddressEditError) : ViewCommand<AddressesConfirmationView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showError(error)
    }

    override fun closeDialog() {
        val command = CloseDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.closeDialog()
        viewCommands.afterApply(command)
    }

    inner class CloseDialogCommand() : ViewCommand<AddressesConfirmationView>("closeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.closeDialog()
    }

    override fun clearFields() {
        val command = ClearFieldsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.clearFields()
        viewCommands.afterApply(command)
    }

    inner class ClearFieldsCommand() : ViewCommand<AddressesConfirmationView>("clearFields", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.clearFields()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.handleError(e)
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<AddressesConfirmationView>("handleError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.handleError(e)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    /**
     * The command is kept after delivery, so every view that attaches later shows the default
     * error again.
     */
    inner class ShowDefaultErrorCommand() : ViewCommand<AddressesConfirmationView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<AddressesConfirmationView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        val command = ShowMessage1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * This is its own class, so it and ShowMessageCommand each keep their latest value even though
     * both are tagged showMessage.
     */
    inner class ShowMessage1Command(val message: String?) : ViewCommand<AddressesConfirmationView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowError1Command(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * The latest throwable is kept and sent again to each view that attaches, unlike the one-shot
     * form error.
     */
    inner class ShowError1Command(val e: Throwable) : ViewCommand<AddressesConfirmationView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesConfirmationView) = mvpView.showError(e)
    }
}
