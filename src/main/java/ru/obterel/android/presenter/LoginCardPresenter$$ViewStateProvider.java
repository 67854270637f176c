/*
 * Supplies the presenter's Moxy view state, building a new EmptyCompositeViewState on every
 * getViewState call.
 */
package ru.obterel.android.presenter;

import app.home.view.EmptyCompositeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoginCardPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyCompositeViewState();
    }
}
