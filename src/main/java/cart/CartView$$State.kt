package cart

import androidx.annotation.StringRes
import app.shop.PromoEvent
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ui.base.MessageView

/** Moxy's view state for [CartView]: each call becomes a command that its strategy keeps for views that attach later. */
class `CartView$$State` : MvpViewState<CartView>(), CartView {

    override fun showCartCount(count: Int) {
        val command = ShowCartCountCommand(count)
        // beforeApply runs first so the strategy sees the command even when no view is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCartCount(count)
        viewCommands.afterApply(command)
    }

    /**
     * OneExecution: the count reaches only the views attached now and is never replayed. A view
     * attaching later misses it.
     */
    inner class ShowCartCountCommand(val count: Int) : ViewCommand<CartView>("showCartCount", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showCartCount(count)
    }

    override fun showCartTotal(count: Int, sum: Int) {
        val command = ShowCartTotalCommand(count, sum)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCartTotal(count, sum)
        viewCommands.afterApply(command)
    }

    /**
     * Also one-shot: a view that attaches later does not get the total.
     */
    inner class ShowCartTotalCommand(val count: Int, val sum: Int) : ViewCommand<CartView>("showCartTotal", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showCartTotal(count, sum)
    }

    override fun showPrices(regularPrice: PromoEvent, discountedPrice: PromoEvent) {
        val command = ShowPricesCommand(regularPrice, discountedPrice)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPrices(regularPrice, discountedPrice)
        viewCommands.afterApply(command)
    }

    /**
     * The last prices are kept and replayed to each view that attaches.
     */
    inner class ShowPricesCommand(val regularPrice: PromoEvent, val discountedPrice: PromoEvent) : ViewCommand<CartView>("showPrices", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showPrices(regularPrice, discountedPrice)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    /**
     * The error is kept and shown again on every reattach until a newer command with the same name
     * replaces it.
     */
    inner class ShowDefaultErrorCommand() : ViewCommand<CartView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    /**
     * Both showMessage overloads share the name "showMessage", so a string message replaces a
     * queued resource message and the other way round.
     */
    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<CartView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        // The 1 only tells this overload's command apart from the resource one.
        val command = ShowMessage1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * Shares its name with ShowMessageCommand, so only the latest message of either kind is
     * replayed.
     */
    inner class ShowMessage1Command(val message: String?) : ViewCommand<CartView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * The Throwable is held until a newer showError replaces it, and it is replayed on attach.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<CartView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showError(e)
    }
}
