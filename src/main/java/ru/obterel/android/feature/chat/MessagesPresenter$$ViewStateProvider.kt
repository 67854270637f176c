package ru.obterel.android.feature.chat

import app.feature.`MessagesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Supplies the Moxy view state that replays the chat screen's commands to a re-attached view. */
class `MessagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state, so recorded commands are never shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MessagesView$$State`()
}
