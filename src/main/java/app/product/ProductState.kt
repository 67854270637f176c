/*
 * Holds the product screen's state as an immutable Parcelable, so it can be saved and restored.
 * Every field has a default, so ProductState() is the initial empty state.
 */
package app.product

import android.os.Parcelable
import app.modifier.ComboModifierGroup
import app.modifier.ModifierProduct
import app.sort.Sort
import app.mvi.contract.State as ScreenState
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductState(
    val startPrices: Map<Int, Double> = mapOf(),
    val selectedModifier: Map<Int, ModifierProduct> = mapOf(),
    val groups: List<ComboModifierGroup> = listOf(),
    val showNutrients: ModifierProduct? = null,
    val showSortBottomSheet: Boolean = false,
    val showChangingBottomSheet: Int? = null,
    val sortType: Sort = Sort.Popular(),
) : ScreenState, Parcelable
