package mvp

import app.stoplist.StopList
import java.util.Date
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy's view state for [SelectDateTimeView]: each call becomes a command that its strategy keeps for views that attach later. */
class `SelectDateTimeView$$State` : MvpViewState<SelectDateTimeView>(), SelectDateTimeView {

    /**
     * The command is recorded before the view check, so a call made while no view is attached is
     * still kept by its strategy and replayed when one attaches.
     */
    override fun initPickers() {
        val command = InitPickersCommand()
        viewCommands.beforeApply(command)
        // With no view the method stops here. afterApply runs only after every attached view has
        // received the call.
        if (hasNotView()) return
        for (view in views) view.initPickers()
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, so an attaching view sets
     * up its pickers once, not once per call.
     */
    inner class InitPickersCommand() : ViewCommand<SelectDateTimeView>("initPickers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.initPickers()
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setLoading(loading)
        viewCommands.afterApply(command)
    }

    /**
     * Only the last loading state is kept, so a view that attaches while the time is being saved
     * still shows it.
     */
    inner class SetLoadingCommand(val loading: Boolean) : ViewCommand<SelectDateTimeView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.setLoading(loading)
    }

    override fun showStopList(items: List<StopList.StopListItem>, isCompleteOrder: Boolean) {
        val command = ShowStopListCommand(items, isCompleteOrder)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showStopList(items, isCompleteOrder)
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops the command once a view has received it. The stop list
     * reaches one view once and is not shown again when a view reattaches.
     */
    inner class ShowStopListCommand(val items: List<StopList.StopListItem>, val isCompleteOrder: Boolean) : ViewCommand<SelectDateTimeView>("showStopList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showStopList(items, isCompleteOrder)
    }

    override fun showDateRange(min: Date?, max: Date?) {
        val command = ShowDateRangeCommand(min, max)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDateRange(min, max)
        viewCommands.afterApply(command)
    }

    inner class ShowDateRangeCommand(val min: Date?, val max: Date?) : ViewCommand<SelectDateTimeView>("showDateRange", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showDateRange(min, max)
    }

    /**
     * Like the stop list, close is applied once. A view that attaches afterwards is not closed
     * again by replay.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.close()
        viewCommands.afterApply(command)
    }

    inner class CloseCommand() : ViewCommand<SelectDateTimeView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.close()
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showDefaultError()
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<SelectDateTimeView>("showDefaultError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showDefaultError()
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessageCommand(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(messageResId)
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val messageResId: Int) : ViewCommand<SelectDateTimeView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(message: String?) {
        val command = ShowMessage1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(val message: String?) : ViewCommand<SelectDateTimeView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showMessage(message)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(e)
        viewCommands.afterApply(command)
    }

    /**
     * Errors and messages are replayed to every view that attaches until a newer command of the
     * same kind replaces them.
     */
    inner class ShowErrorCommand(val e: Throwable) : ViewCommand<SelectDateTimeView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SelectDateTimeView) = mvpView.showError(e)
    }
}
