/*
 * Supplies the presenter's Moxy view state, building a new EmptyViewState on every getViewState
 * call.
 */
package ru.obterel.android.presenter;

import app.home.view.EmptyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SearchFeedbackPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
