package app.feature

import app.chat.model.Chat
import app.chat.model.Message
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView

interface MessagesView : MvpView, ProgressView, MessageView, ErrorView {

    /**
     * OneExecution commands are not replayed when a view reattaches. AddToEndSingle ones keep only
     * their latest call, which is replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showItems(items: List<Message>)

    /**
     * Only the most recent append is replayed after reattach, not every earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun appendItems(items: List<Message>, forceAppend: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setLoading(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState(empty: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clear()

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showError(afterError: Chat?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showRetry()
}
