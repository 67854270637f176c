/*
 * Sort component that owns a SortStore. Each UI change goes both to the store, as an intent, and
 * to a callback supplied by the parent. The component renders a bottom sheet from the store's
 * observed state.
 */
package sort

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.compose.sortBottomSheet
import app.compose.state.observerState
import app.sort.Sort
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value as ObservableState
import sortmodel.SortIntent
import sortmodel.SortState

class SortComponentImpl(
    componentContext: ComponentContext,
    private val changeSortCallback: (Sort) -> Unit,
    private val changeExpandedComponent: (Boolean) -> Unit,
) : SortComponent, ComponentContext by componentContext {
    private val store = SortStore()
    private val state: ObservableState<SortState> = store.state

    override fun changeSort(sort: Sort) {
        store.sendIntent(SortIntent.SortSelected(sort))
        changeSortCallback(sort)
    }

    /**
     * Collapsing also makes the store emit a close-request effect before the parent callback is
     * told.
     */
    override fun changeExpanded(expanded: Boolean) {
        store.sendIntent(SortIntent.ExpandedToggled(expanded))
        changeExpandedComponent(expanded)
    }

    val states: ObservableState<SortState>
        get() = state

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Recomposes whenever the store publishes a new SortState. The sheet's callbacks lead back
        // into changeSort and changeExpanded on this component.
        val sortState by states.observerState()
        sortBottomSheet(
            modifier = Modifier.fillMaxWidth(),
            sortState = sortState,
            sortDelegate = toCallbacks(),
            sheetState = rememberModalBottomSheetState()
        )
    }
}
