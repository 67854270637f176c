package ru.obterel.android.feature.burger.departments.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.obterel.android.feature.burger.departments.map.`DepartmentsMapView$$State`

class `DepartmentsMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DepartmentsMapView$$State`()
}
