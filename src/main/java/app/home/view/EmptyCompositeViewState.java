package app.home.view;

import ui.base.MessageView;
import ui.base.ProgressView;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Declares no commands of its own, so it keeps and replays nothing.
 */
public class EmptyCompositeViewState extends MvpViewState<Object> implements MvpView, ProgressView, MessageView {
}
