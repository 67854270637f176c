/*
 * Shows a product's review summary: a title with the total review count, then five progress bars,
 * each with a percent label. setScore is the only method that fills the views. It passes the total
 * to the title formatter and the five counts to updateProgressBars, which turns each count into a
 * share of the total for updateBar.
 */
package ru.obterel.android.view.component.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductRatingBinding
import kotlin.math.roundToInt
import ru.obterel.android.R

class RatingCatalogItemLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ProductRatingBinding.inflate(LayoutInflater.from(context), this)

    fun setOnCrossClickListener(listener: View.OnClickListener) {
        binding.imageView.setOnClickListener(listener)
    }

    /**
     * A list with any size other than five leaves every view as it was, including the title.
     */
    fun setScore(score: CatalogItemRatingModel) {
        if (score.scoreArray.size != 5) {
            return
        }

        binding.labelOne.setText(formatReviewCount(score.totalCount))
        updateProgressBars(score.scoreArray, score.totalCount)
    }

    private fun updateProgressBars(scores: List<Int>, totalCount: Int) {
        for ((index, count) in scores.withIndex()) {
            // Percent of all reviews, e.g. 12 of 40 gives 30.0. A zero total gives 0.
            val percent = if (totalCount == 0) 0f else (count.toFloat() / totalCount.toFloat()) * 100
            // Indexes 0 to 4 drive bars one to five, but their labels start at labelTwo because
            // labelOne holds the title.
            when (index)  {
                0 -> updateBar(binding.progressOne, percent, binding.labelTwo)
                1 -> updateBar(binding.progressTwo, percent, binding.labelThree)
                2 -> updateBar(binding.progressThree, percent, binding.labelFour)
                3 -> updateBar(binding.progressFour, percent, binding.labelFive)
                4 -> updateBar(binding.progressFive, percent, binding.labelSix)
            }
        }
    }

    private fun updateBar(bar: ProgressBar, percent: Float, view: TextView) {
        // The bar and the label round the same value, so 1 of 3 (33.33) shows as 33 on both.
        bar.setProgress(percent.roundToInt())
        view.setText(context.getString(R.string.product_rating_percent_left, percent.roundToInt()))
    }

    private fun formatReviewCount(totalCount: Int): String {
        // The total goes to getQuantityString twice: once to pick the plural form and once as the
        // format argument.
        return context.getString(R.string.product_rating_title) +
                " " +
                context.resources.getQuantityString(R.plurals.product_rating_reviews, totalCount, totalCount)
    }


    data class CatalogItemRatingModel(
        val totalCount: Int,
        val scoreArray: List<Int>
    )
}
