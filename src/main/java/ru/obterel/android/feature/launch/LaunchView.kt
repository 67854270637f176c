package ru.obterel.android.feature.launch

import moxy.MvpView

/** The splash screen; the presenter leaves its route in LaunchPresenter.state for it to read. */
interface LaunchView : MvpView
