package ru.obterel.android.feature.burger.departments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.obterel.android.feature.burger.departments.`DepartmentsInfoView$$State`

class `DepartmentsInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The state implements DepartmentsInfoView and gives each presenter its own queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `DepartmentsInfoView$$State`()
}
