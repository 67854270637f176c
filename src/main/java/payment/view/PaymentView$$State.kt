package payment.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [PaymentView] (the cash change sheet): each call becomes a command that its strategy keeps for views that attach later; MessageView's commands, which name no strategy, take Moxy's default AddToEndSingleStrategy. */
class `PaymentView$$State` : MvpViewState<PaymentView>(), PaymentView {

    /**
     * Showing and hiding the loading are each delivered once. With no view attached, both wait and
     * replay in call order, so the later call wins.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued for the next
        // view.
        if (hasNotView()) return
        for (view in views) view.showLoading()
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand() : ViewCommand<PaymentView>("showLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showLoading()
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideLoading()
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand() : ViewCommand<PaymentView>("hideLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.hideLoading()
    }

    /**
     * The newest rating is kept and replayed to each view that attaches.
     */
    override fun showRating(total: Float, ratingItems: List<Int>?) {
        val command = ShowRatingCommand(total, ratingItems)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showRating(total, ratingItems)
        viewCommands.afterApply(command)
    }

    inner class ShowRatingCommand(val total: Float, val ratingItems: List<Int>?) : ViewCommand<PaymentView>("showRating", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showRating(total, ratingItems)
    }

    /**
     * Unlike loading, errors and messages stay in the state and are shown again to every view that
     * attaches until a newer one of the same kind replaces them.
     */
    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<PaymentView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<PaymentView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        val command = ShowMessageStringCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    inner class ShowMessageStringCommand(val message: String?) : ViewCommand<PaymentView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<PaymentView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentView) = mvpView.showError(e)
    }
}
