package app.modifier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A group of a combo product (the main dish, the drink, the side) with the modifiers to choose
 * one from.
 */
@Parcelize
data class ComboModifierGroup(
    val id: Int,
    val title: String,
    val modifiers: List<ModifierProduct>,
) : Parcelable
