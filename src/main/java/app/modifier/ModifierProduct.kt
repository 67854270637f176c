package app.modifier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A modifier of a combo product as the combo screen shows it: one choice of a combo group, with
 * its photos, price, nutrients and rating, and whether it is the group's chosen one.
 */
@Parcelize
data class ModifierProduct(
    val id: Int,
    val groupId: Int,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val score: Float,
    val rating: Int,
    val categoryId: Int,
    val tags: List<Int>?,
    val preference: Double,
    val isUsedInPromo: Boolean,
    val offerId: Int?,
    val isInCart: Boolean,
    val pricePer: Double?,
    val maxQuantity: Double?,
    val isCountable: Boolean,
    val countStep: Double,
    val scoresCount: Int,
    val sortOrder: Int,
    val goodScoresCount: Int,
    val normScoresCount: Int,
    val badScoresCount: Int,
    val comments: List<Option>?,
    val popularScore: Double = 0.0,
    val isSelected: Boolean = isInCart,
) : Parcelable {

    /** A kitchen comment offered with the modifier. */
    @Parcelize
    data class Option(val id: Int, val title: String) : Parcelable
}
