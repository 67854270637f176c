package ui.cart.mvp

import app.catalog.CatalogItemModel
import app.shop.AdditionalProducts
import app.shop.Cart
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [CartDeliveryView] (the cart screen): each call becomes a command that its strategy keeps for views that attach later; MessageView's commands, which name no strategy, take Moxy's default AddToEndSingleStrategy. */
class `CartDeliveryView$$State` : MvpViewState<CartDeliveryView>(), CartDeliveryView {

    /**
     * The command is recorded before the view check, so a view attaching later still receives it.
     * With none attached, afterApply is skipped.
     */
    override fun updateRecommendedItem(position: Int) {
        val command = UpdateRecommendedItemCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.updateRecommendedItem(position)
        // afterApply lets the command's strategy drop it once it has run, as one-execution
        // commands need.
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest call is kept, so a reattached view refreshes just the last position given,
     * not the earlier ones.
     */
    inner class UpdateRecommendedItemCommand(val position: Int) : ViewCommand<CartDeliveryView>("updateRecommendedItem", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.updateRecommendedItem(position)
    }

    override fun openAdditionalProducts() {
        val command = OpenAdditionalProductsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.openAdditionalProducts()
        viewCommands.afterApply(command)
    }

    /**
     * Runs once: it is held while no view is attached, then dropped after it has run, so opening
     * is not repeated on reattach.
     */
    inner class OpenAdditionalProductsCommand() : ViewCommand<CartDeliveryView>("openAdditionalProducts", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.openAdditionalProducts()
    }

    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showLoading(loading)
        viewCommands.afterApply(command)
    }

    /**
     * Kept apart from showProgress, so each replays its own last value independently.
     */
    inner class ShowLoadingCommand(val loading: Boolean) : ViewCommand<CartDeliveryView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showLoading(loading)
    }

    override fun showCart(cart: Cart) {
        val command = ShowCartCommand(cart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCart(cart)
        viewCommands.afterApply(command)
    }

    /**
     * A view attaching after this has run never receives this cart; only replayed commands such as
     * showCartItems reach it.
     */
    inner class ShowCartCommand(val cart: Cart) : ViewCommand<CartDeliveryView>("showCart", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showCart(cart)
    }

    override fun showAdditionalProducts(products: List<AdditionalProducts>) {
        val command = ShowAdditionalProductsCommand(products)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAdditionalProducts(products)
        viewCommands.afterApply(command)
    }

    inner class ShowAdditionalProductsCommand(val products: List<AdditionalProducts>) : ViewCommand<CartDeliveryView>("showAdditionalProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showAdditionalProducts(products)
    }

    override fun showClearCartDialog() {
        val command = ShowClearCartDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showClearCartDialog()
        viewCommands.afterApply(command)
    }

    /**
     * The clear-cart dialog is asked for once and is not reopened when the screen is recreated.
     */
    inner class ShowClearCartDialogCommand() : ViewCommand<CartDeliveryView>("showClearCartDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showClearCartDialog()
    }

    override fun showDeliveryTermsDialog(cart: Cart) {
        val command = ShowDeliveryTermsDialogCommand(cart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDeliveryTermsDialog(cart)
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the clear-cart dialog this is replayed, so the terms dialog is shown again on every
     * reattach until replaced.
     */
    inner class ShowDeliveryTermsDialogCommand(val cart: Cart) : ViewCommand<CartDeliveryView>("showDeliveryTermsDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showDeliveryTermsDialog(cart)
    }

    override fun showRecommended(items: List<CatalogItemModel>) {
        val command = ShowRecommendedCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showRecommended(items)
        viewCommands.afterApply(command)
    }

    inner class ShowRecommendedCommand(val items: List<CatalogItemModel>) : ViewCommand<CartDeliveryView>("showRecommended", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showRecommended(items)
    }

    override fun showCartItems(items: List<Any>, scrollPosition: Int?) {
        val command = ShowCartItemsCommand(items, scrollPosition)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCartItems(items, scrollPosition)
        viewCommands.afterApply(command)
    }

    /**
     * A null scrollPosition is kept and replayed as null, along with the latest items.
     */
    inner class ShowCartItemsCommand(val items: List<Any>, val scrollPosition: Int?) : ViewCommand<CartDeliveryView>("showCartItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showCartItems(items, scrollPosition)
    }

    override fun openTabScreen() {
        val command = OpenTabScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.openTabScreen()
        viewCommands.afterApply(command)
    }

    inner class OpenTabScreenCommand() : ViewCommand<CartDeliveryView>("openTabScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.openTabScreen()
    }

    override fun showDeliveryFooter(confirmed: Boolean) {
        val command = ShowDeliveryFooterCommand(confirmed)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDeliveryFooter(confirmed)
        viewCommands.afterApply(command)
    }

    /**
     * The latest footer state wins on reattach.
     */
    inner class ShowDeliveryFooterCommand(val confirmed: Boolean) : ViewCommand<CartDeliveryView>("showDeliveryFooter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showDeliveryFooter(confirmed)
    }

    override fun showPriceWarning(messageResId: Int, value: String) {
        val command = ShowPriceWarningCommand(messageResId, value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPriceWarning(messageResId, value)
        viewCommands.afterApply(command)
    }

    /**
     * The warning is shown once; a view recreated afterwards does not show it again.
     */
    inner class ShowPriceWarningCommand(val messageResId: Int, val value: String) : ViewCommand<CartDeliveryView>("showPriceWarning", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showPriceWarning(messageResId, value)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    /**
     * This screen keeps the default error and shows it again on each reattach, until another
     * default error replaces it.
     */
    inner class ShowDefaultErrorCommand() : ViewCommand<CartDeliveryView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    /**
     * Resource messages are kept apart from string ones, and each replays its latest.
     */
    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<CartDeliveryView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        val command = ShowMessageStringCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * The message may be null and is passed through unchanged; only the latest string message is
     * replayed.
     */
    inner class ShowMessageStringCommand(val message: String?) : ViewCommand<CartDeliveryView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * Kept and replayed, so the last error is shown again on each reattach, unlike on screens that
     * use SkipStrategy.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<CartDeliveryView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showError(e)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(show)
        viewCommands.afterApply(command)
    }

    /**
     * Same strategy as ProgressView declares: the last show value is what a reattached view gets.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<CartDeliveryView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartDeliveryView) = mvpView.showProgress(show)
    }
}
