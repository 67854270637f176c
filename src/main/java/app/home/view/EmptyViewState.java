package app.home.view;

import ui.base.MessageView;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Declares no commands of its own, so it holds no replay state.
 */
public class EmptyViewState extends MvpViewState<Object> implements MvpView, MessageView {
}
