package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import app.tags.TagsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with TagsViewState for this presenter's view.
 */
class `TagsDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new TagsViewState per presenter, holding commands for dialogs that attach later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = TagsViewState()
}
