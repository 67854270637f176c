package sort

import mvi.StoreBase
import sortmodel.SortAction
import sortmodel.SortEffect
import sortmodel.SortIntent
import sortmodel.SortState

/**
 * Maps intents to actions for SortReducer and emits one-off effects.
 */
class SortStore : StoreBase<SortState, SortIntent, SortAction, SortReducer>() {
    private val reducer = SortReducer()

    override fun createInitialState(): SortState = SortState()

    override fun createReducer(): SortReducer = reducer

    override fun handleIntent(intent: SortIntent) {
        when (intent) {
            is SortIntent.ExpandedToggled -> setExpanded(intent.expanded)
            is SortIntent.SortSelected -> dispatchAction(SortAction.SortChanged(intent.sort))
        }
    }

    fun setExpanded(expanded: Boolean) {
        // State is updated before the close effect, so collapsed state precedes the close request.
        dispatchAction(SortAction.ExpandedChanged(expanded))
        if (!expanded) {
            // Only collapsing asks to close; expanding emits no effect.
            emitEffect(SortEffect.CloseRequested)
        }
    }
}
