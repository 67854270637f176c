/*
 * Moxy view contract whose strategies decide what a reattached view replays: only the latest
 * department list, the latest showTab under its tag, and updateItemCount executed once and never
 * replayed.
 */
package ru.obterel.android.feature.burger.departments

import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView
import app.catalog.Department as DepartmentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions.DisplayMode

interface DepartmentsInfoView : MvpView, ProgressView, MessageView, ErrorView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(departments: List<DepartmentItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateItemCount(type: DisplayMode, count: Int)

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showTab(type: DisplayMode)
}
