/*
 * Holds the combo choices and title for the selector screen and pushes them to the view on first
 * attach. Each click flips the clicked choice's isSelected flag and re-sends the list. It then
 * reports the clicked choice and its action to the view.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import moxy.InjectViewState
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import app.catalog.ComboModifierModel
import ru.obterel.android.presenter.BasePresenter
import selector.SelectorOfComboMenuItemsView

@InjectViewState
class SelectorOfComboMenuItemsPresenter :
    BasePresenter<SelectorOfComboMenuItemsView>() {
    private var models = emptyList<ComboModifierModel>()
    private var groupTitle = ""

    private fun toggleSelection(comboModifier: ComboModifierModel) {
        // Matches by id and flips only the first match; a clicked item not in the list changes
        // nothing, but the list is still re-sent.
        models
            .firstOrNull { it.id == comboModifier.id }
            ?.let { it.isSelected = !it.isSelected }
        viewState.showModels(models, groupTitle)
    }

    fun setModels(comboModels: List<ComboModifierModel>, groupTitle: String) {
        // Must run before the first attach for the view to receive these models in
        // onFirstViewAttach.
        this.models = comboModels
        this.groupTitle = groupTitle
    }

    fun onModifierClick(
        comboModifier: ComboModifierModel,
        event: CartItemPresenter.ModifierEvent.Action
    ) {
        toggleSelection(comboModifier)
        viewState.onModifierSelected(comboModifier, event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showModels(models, groupTitle)
    }
}
