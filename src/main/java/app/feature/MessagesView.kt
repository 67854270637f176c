/*
 * View contract for the messages screen, adding progress, message and error display from the base
 * views. Moxy strategies decide replay: AddToEndSingle commands keep only the latest call of each
 * and replay it to a reattached view, while OneExecution commands run once and are not replayed.
 */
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

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun markMessagesRead(items: List<Message>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessages(items: List<Message>, forceAppend: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSending(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clear()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChat(afterError: Chat)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPageProgress(refreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setChatEnabled(enabled: Boolean)
}
