package ru.obterel.android.feature.launch;

import moxy.viewstate.MvpViewState;

/**
 * LaunchView has no commands, so there is nothing to replay to a view that attaches.
 */
public class LaunchView$$State extends MvpViewState<LaunchView> implements LaunchView {
}
