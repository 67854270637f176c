package app.product2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.modifier.ModifierProduct
import app.product.ProductState
import app.product.modifiers.ModifiersProduct
import app.product2.LegacyProductComponent
import app.ui.layout.NutrientsBottomSheet
import nutrition.NutritionInfo
import product.combo.ItemCombo

/**
 * The combo product screen: one card per combo group with the modifier chosen in it. "Change" on
 * a card opens that group's modifiers (ModifiersProduct) in place of the cards, "info" shows the
 * modifier's nutrients in a sheet, and the sort sheet is drawn by bottomSheet while it is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductScreen(
    state: ProductState,
    callbacks: LegacyProductComponent,
    bottomSheet: @Composable () -> Unit,
) {
    val changingGroup = state.showChangingBottomSheet
    // A changing-group id no longer in state.groups, e.g. after new items arrive, falls back to
    // the cards rather than an empty modifier list.
    if (changingGroup != null && state.groups.any { it.id == changingGroup }) {
        ModifiersProduct(
            modifier = Modifier.fillMaxSize(),
            state = state,
            delegate = callbacks,
            groupId = changingGroup,
            selectedModifier = state.selectedModifier[changingGroup],
        )
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (group in state.groups) {
                // A group with no chosen modifier gets no card.
                val item = state.selectedModifier[group.id] ?: continue
                // Fewer than two modifiers leaves nothing to change to, so the card is read-only.
                // deltaPrice is the chosen price minus the group's start price, e.g. 350.0 - 300.0
                // = 50.0, or 0.0 without a start price.
                ItemCombo(
                    modifier = Modifier.fillMaxWidth(),
                    item = item,
                    isReadOnly = group.modifiers.size < 2,
                    deltaPrice = state.startPrices[group.id]?.let { item.price - it } ?: 0.0,
                    onClickChange = { callbacks.selectItem(group.id) },
                    onClickInfo = { callbacks.selectOption(item) },
                )
            }
        }
    }

    val nutrients = state.showNutrients
    // Keyed on showNutrients: closing hides the sheet here without touching state, and another
    // modifier opens it again; an equal value keeps it closed.
    var dismissed by remember(nutrients) { mutableStateOf(false) }
    if (nutrients != null && !dismissed) {
        NutrientsBottomSheet(
            item = nutrients.toNutritionInfo(),
            onDismissRequest = { dismissed = true },
        )
    }

    if (state.showSortBottomSheet) {
        bottomSheet()
    }
}

/** The nutrients sheet's view of a modifier: per 100 g, per portion (its weight) and its consist. */
private fun ModifierProduct.toNutritionInfo() = NutritionInfo(
    name = title,
    portion = weight,
    proteins = proteins100,
    fats = fats100,
    carbohydrates = carbohydrates100,
    calories = calories100,
    portionProteins = proteins,
    portionFats = fats,
    portionCarbohydrates = carbohydrates,
    portionCalories = calories,
    description = consist.ifBlank { description },
)
