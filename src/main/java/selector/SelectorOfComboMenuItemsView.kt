package selector

import app.catalog.ComboModifierModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter

/**
 * The combo item picker: shows the items of one combo group and reports the one picked.
 */
interface SelectorOfComboMenuItemsView : MvpView {
    /**
     * Only the latest showModels call is kept, and it is replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showModels(models: List<ComboModifierModel>, groupTitle: String)

    /**
     * A selection is delivered once and is not replayed to a view that attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onModifierSelected(comboModifier: ComboModifierModel, event: CartItemPresenter.ModifierEvent.Action)
}
