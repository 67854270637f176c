/*
 * Store that turns sort intents into reducer actions. Collapsing the sheet additionally emits a
 * close-request navigation effect.
 */
package sort

import app.mvi.StoreBase
import sortmodel.SortAction
import sortmodel.SortEffect
import sortmodel.SortIntent
import sortmodel.SortState

class SortStore : StoreBase<SortState, SortIntent, SortAction, SortReducer>() {
    private val reducer = SortReducer()

    override fun initialState(): SortState = SortState()

    override fun reducer(): SortReducer = reducer

    override fun handleIntent(intent: SortIntent) {
        when (intent) {
            is SortIntent.ExpandedToggled -> setExpanded(intent.expanded)
            is SortIntent.SortSelected -> sendAction(SortAction.SortChanged(intent.sort))
        }
    }

    /**
     * Expanding only updates state. For setExpanded(false), the store first records isExpanded =
     * false and then requests that the sheet close.
     */
    fun setExpanded(expanded: Boolean) {
        sendAction(SortAction.ExpandedChanged(expanded))
        if (!expanded) {
            navigate(SortEffect.CloseRequested)
        }
    }
}
