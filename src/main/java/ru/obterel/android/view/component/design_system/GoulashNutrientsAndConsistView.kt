/*
 * Displays a card with nutrient values per 100 and per portion, plus a composition text, hiding
 * each section when its data is empty. setModel decides per section whether to hide it or fill its
 * views. Every nutrient value is rendered by buildSpannedValue as two lines: the value styled as a
 * subtitle above a caption with its description. Padding, vertical orientation and background are
 * applied once at construction.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView.BufferType
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.TextIncludeBinding
import app.ui.ViewUtils.hide
import app.ui.ViewUtils.show
import ru.obterel.android.R

class GoulashNutrientsAndConsistView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    private val binding = TextIncludeBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyPaddingAndOrientation()
        applyBackground()
    }

    data class NutrientsAndConsistModel(
        val fats: String,
        val proteins: String,
        val carbohydrates: String,
        val calories: String,
        val fats100: String,
        val proteins100: String,
        val carbohydrates100: String,
        val calories100: String,
        val consist: String,
        val weight: String,
    ) {
        /**
         * True only when all four per-100 values are empty; a single non-empty value is enough to
         * show the whole per-100 section.
         */
        fun is100Empty(): Boolean {
            return proteins100.isEmpty() &&
                    fats100.isEmpty() &&
                    calories100.isEmpty() &&
                    carbohydrates100.isEmpty()
        }

        /**
         * Weight is not part of this check, so a model with only a weight still hides the portion
         * section and its weight.
         */
        fun isPortionEmpty(): Boolean {
            return fats.isEmpty() &&
                    proteins.isEmpty() &&
                    carbohydrates.isEmpty() &&
                    calories.isEmpty()
        }

        /**
         * True only when both nutrient sets are empty; consist and weight play no part.
         */
        fun isEmpty() = is100Empty() && isPortionEmpty()
    }

    fun setModel(model: NutrientsAndConsistModel) {
        if (model.is100Empty()) {
            hide(binding.detail.nutrients100Group)
        } else {
            binding.detail.apply {
                // Each value is paired with its own label resource; a value that is blank but not
                // empty shows as "-" while the section stays visible.
                calories100.setText(buildSpannedValue(model.calories100, R.string.nutrients_calory_per_100), BufferType.SPANNABLE)
                proteins100.setText(buildSpannedValue(model.proteins100, R.string.nutrients_protein_per_100), BufferType.SPANNABLE)
                fats100.setText(buildSpannedValue(model.fats100, R.string.nutrients_fat_per_100), BufferType.SPANNABLE)
                carbohydrates100.setText(buildSpannedValue(model.carbohydrates100, R.string.nutrients_carbo_per_100), BufferType.SPANNABLE)
                show(binding.detail.nutrients100Group)
            }
        }

        if (model.isPortionEmpty()) {
            hide(binding.detail.nutrientsWeightGroup)
        } else {
            binding.detail.apply {
                // Weight is shown as plain text without spans.
                weight.text = model.weight
                // The portion fields are set without BufferType.SPANNABLE.
                calories.text = buildSpannedValue(model.calories, R.string.nutrients_calory_per_portion)
                proteins.text = buildSpannedValue(model.proteins, R.string.nutrients_protein_per_portion)
                fats.text = buildSpannedValue(model.fats, R.string.nutrients_fat_per_portion)
                carbohydrates.text = buildSpannedValue(model.carbohydrates, R.string.nutrients_carbo_per_portion)
                show(binding.detail.nutrientsWeightGroup)
            }
        }

        // The composition is a plain string, hidden when empty.
        if (model.consist.isEmpty()){
            hide(binding.consist)
        } else {
            binding.consist.text = model.consist
            show(binding.consist)
        }
    }

    private fun applyPaddingAndOrientation() {
        // The same keyline_0 offset pads all four sides.
        val keyline0 = resources.getDimensionPixelOffset(R.dimen.keyline_0)
        setPadding(keyline0, keyline0, keyline0, keyline0)
        orientation = VERTICAL
    }

    private fun applyBackground() {
        setBackgroundResource(R.drawable.background_radius)
    }

    private fun buildSpannedValue(value: String, @StringRes descriptionRes: Int): SpannableString {
        val description = context.getString(descriptionRes)
        // Blank input, including spaces only, is replaced by "-", and the span lengths below are
        // taken from this replaced text.
        val value = value.ifBlank { "-" }

        // Example: value "12" and description "Fat" give "12\nFat" (length 6); the subtitle span
        // covers 0 to 2 and the caption span 3 to 6, leaving the newline unstyled.
        val builder = SpannableString("$value\n$description")
        builder.setSpan(
            TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Subtitle1),
            0, value.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The caption range is counted back from the end, so it is correct whatever the value
        // length; with INCLUSIVE_EXCLUSIVE, text later inserted at a span's start takes its style,
        // and text at its end does not.
        builder.setSpan(
            TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Caption),
            builder.length - description.length, builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
