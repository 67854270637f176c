package ru.obterel.android.feature.bonus.details

import catalog.view.BonusDetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Supplies the Moxy view state that replays the bonus card screen's commands to a re-attached view. */
class `BonusDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh instance, so stored commands never carry over between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BonusDetailsViewState()
}
