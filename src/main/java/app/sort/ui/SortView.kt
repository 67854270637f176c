/*
 * Moxy view for the sort dialog; it also takes MessageView's methods. The option list is replayed
 * as the latest state, while closing the dialog runs once and is not replayed.
 */
package app.sort.ui

import app.shop.CatalogSortModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

interface SortView : MvpView, MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSortModels(sortLabels: List<CatalogSortModel>, selected: CatalogSortModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeSortDialog()
}
