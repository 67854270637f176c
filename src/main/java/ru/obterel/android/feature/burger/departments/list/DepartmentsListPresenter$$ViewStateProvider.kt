package ru.obterel.android.feature.burger.departments.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.review.view.`ReviewPagesView$$State`

class `DepartmentsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReviewPagesView$$State`()
}
