package sort

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.compose.sortBottomSheet
import app.compose.state.observeState
import app.sort.Sort
import bottomsheet.rememberSheetState
import com.arkivanov.decompose.ComponentContext
import observable.ObservableState
import sortmodel.SortIntent
import sortmodel.SortState

/**
 * The callbacks let the parent react to sort and expanded changes; local state lives in its own
 * store.
 */
class SortComponentImpl(
    componentContext: ComponentContext,
    private val changeSortCallback: (Sort) -> Unit,
    private val changeExpandedComponent: (Boolean) -> Unit,
) : SortComponent, ComponentContext by componentContext {
    private val store = SortStore()
    private val state: ObservableState<SortState> = store.states

    override fun changeSort(sort: Sort) {
        // The store is updated before the parent is told, so its state already holds the new sort.
        store.dispatch(SortIntent.SortSelected(sort))
        changeSortCallback(sort)
    }

    override fun changeExpanded(expanded: Boolean) {
        // Same order as changeSort: local state first, then the parent.
        store.dispatch(SortIntent.ExpandedToggled(expanded))
        changeExpandedComponent(expanded)
    }

    override val states: ObservableState<SortState>
        get() = state

    @Composable
    override fun Render() {
        // Recomposes whenever the store emits a new state.
        val sortState by observeState(states)
        sortBottomSheet(
            modifier = Modifier.fillMaxWidth(),
            state = sortState,
            callbacks = toCallbacks(),
            sheetState = rememberSheetState()
        )
    }
}
