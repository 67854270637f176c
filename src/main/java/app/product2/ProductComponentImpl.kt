/*
 * Hosts the product screen and forwards user events to a ProductStore as actions or intents. The
 * store's observable state drives the Compose content. A sort bottom-sheet component sends its
 * sort and expansion changes back through this class. Modifier updates also push the current state
 * to the constructor callback.
 */
package app.product2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.compose.state.observerState
import app.modifier.ComboModifierGroup
import app.modifier.ModifierProduct
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value as ObservableState
import app.product.ProductAction
import app.product.ProductIntent
import app.product.ProductState
import app.product2.ui.ProductScreen
import app.sort.Sort
import sort.SortComponentImpl

class ProductComponentImpl(
    componentContext: ComponentContext,
    private val callbackStateToLegacy: (ProductState) -> Unit,
) : ProductComponent, ComponentContext by componentContext {

    override fun selectItem(item: Int?) {
        store.sendAction(ProductAction.SelectItem(item))
    }

    override fun updateQuantity(groupId: Int, modifierId: Int) {
        store.sendIntent(ProductIntent.UpdateQuantity(groupId, modifierId))
        // The state is read right after the intent is sent, so the callback sees the new modifier
        // only if the store applies intents before sendIntent returns.
        callbackStateToLegacy(state.value)
    }

    override fun selectOption(option: ModifierProduct) {
        store.sendIntent(ProductIntent.SelectOption(option))
    }

    override fun changeSort(sortType: Sort) {
        store.sendAction(ProductAction.ChangeSort(sortType))
    }

    override fun changeExpanded(isExpanded: Boolean) {
        store.sendAction(ProductAction.ChangeExpanded(isExpanded))
    }

    private val store: ProductStore = ProductStore()

    /**
     * This must stay below store, because properties are initialised in declaration order and the
     * store must exist before its state is read.
     */
    val state: ObservableState<ProductState> = store.state

    /**
     * The sort sheet's changes come back through changeSort and changeExpanded, so they reach the
     * reducer as ChangeSort and ChangeExpanded actions.
     */
    private val bottomSheetComponent = SortComponentImpl(
        componentContext = componentContext,
        changeSortCallback = { this@ProductComponentImpl.changeSort(it) },
        changeExpandedComponent = { this@ProductComponentImpl.changeExpanded(it) },
    )
    fun setItems(items: List<ComboModifierGroup>) {
        store.sendIntent(ProductIntent.SetItems(items))
    }
    @Composable
    override fun Content() {
        // The delegated read subscribes this composition to the store's state, so each new state
        // recomposes ProductScreen.
        val state by state.observerState()
        ProductScreen(
            state = state,
            callbacks = toLegacyCallbacks(),
            bottomSheet = { bottomSheetComponent.Content() }
        )
    }
}
