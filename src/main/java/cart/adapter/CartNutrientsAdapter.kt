/*
 * Shows combo modifiers as fixed-width cards, each with a photo, a select toggle, composition,
 * weight, rating and an expandable per-100 nutrient panel. updateItems diffs the new list against
 * the current one with CartItemDiffCallback, dispatches the changes and then swaps the list, so
 * later binds read the new models. Each holder binds a whole model at once through bindItem. A
 * select tap is reported through onClick with ADD or REMOVE, chosen from the model's current
 * selection.
 */
package cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.catalog.ComboModifierModel
import app.ui.ViewUtils
import app.ui.binding.CartItemBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter.ModifierEvent
import java.util.Locale
import ru.obterel.android.R

/**
 * Адаптер компликатов и нутриентов
 */
class CartNutrientsAdapter(
    private var items: List<ComboModifierModel>,
    private var width: Int,
    private val onClick: (ComboModifierModel, ModifierEvent.Action) -> Unit
) : RecyclerView.Adapter<CartNutrientsAdapter.CartItemViewHolder>() {

    /**
     * Card width in pixels, taken from width minus 80 dp: for width 360 it is dpToPx(280). It is
     * computed once here, so later changes to width do not resize cards.
     */
    private val imageWidth = ViewUtils.dpToPx(width - 80)
    /**
     * Set by updateItems to true when any item in the new list has a positive price; the
     * constructor's list is never checked.
     */
    private var hasCounts = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun updateItems(newItems: List<ComboModifierModel>): Boolean {
        val diff = CartItemDiffCallback(newItems, items)
        // Passing true lets DiffUtil detect moves, so a reordered item with the same id is
        // animated as a move rather than a remove and an insert.
        val calculation = DiffUtil.calculateDiff(diff, true)
        calculation.dispatchUpdatesTo(this)
        items = newItems
        hasCounts = newItems.find { it.price > 0 } != null
        return diff.isChanged
    }

    override fun getItemCount(): Int = items.size

    inner class CartItemViewHolder(private val binding: CartItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.compositionText.addOnLayoutChangeListener(
                fun(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Limits the composition text to the whole lines that fit its laid-out height:
                    // with a height of 100 px and a line height of 24 px, 100 / 24 is about 4.17,
                    // which is truncated to 4 lines.
                    if (v is TextView) {
                        val fontSize = v.paint.fontMetrics
                        val height = fontSize.descent - fontSize.ascent
                        val maxLines = v.height / height
                        v.maxLines = maxLines.toInt()
                    }
                })
        }

        private fun bindTitle(isSelected: Boolean, context: Context) {
            if (isSelected) {
                binding.selectButton.text = context.getText(R.string.item_selected)
            } else {
                binding.selectButton.text = context.getText(R.string.item_select)
            }
        }

        /**
         * When the item is selected, the button asks for the largest possible minimum width, so it
         * stretches as far as its parent lets it. Otherwise the negative WRAP_CONTENT constant
         * leaves no positive minimum.
         */
        private fun setTitleMinWidth(isMin: Boolean) {
            if (isMin) {
                binding.selectButton.minimumWidth = Int.MAX_VALUE
            } else {
                binding.selectButton.minimumWidth = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        private fun bindNutrients(
            fats100: String,
            proteins100: String,
            carbohydrates100: String,
            calories100: String,
            context: Context
        ) {
            // A hidden weight label cannot toggle the panel, so the panel is collapsed and its
            // toggle removed. The else branch below can still set the listener again when values
            // exist.
            if (!(binding.itemWeight.visibility == View.VISIBLE)) {
                ViewUtils.hide(binding.nutrientsLayout)
                binding.itemWeight.setOnClickListener(null)
            }

            // With all four values empty there is nothing to expand, so the arrow icon is cleared
            // as well.
            if (calories100.isEmpty() && proteins100.isEmpty() && fats100.isEmpty() && carbohydrates100.isEmpty()) {
                binding.itemWeight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                ViewUtils.hide(binding.nutrientsLayout)
                binding.itemWeight.setOnClickListener(null)
            } else {
                // Each tap flips the panel between shown and gone. It sets an up arrow when the
                // panel ends shown and a down arrow otherwise.
                binding.itemWeight.setOnClickListener {
                    binding.nutrientsLayout.visibility = when (binding.nutrientsLayout.visibility) {
                        View.VISIBLE -> View.GONE
                        else -> View.VISIBLE
                    }

                    when (binding.nutrientsLayout.visibility) {
                        View.VISIBLE -> {
                            binding.itemWeight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_arrow_up, 0, 0, 0)
                        }
                        else -> binding.itemWeight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_arrow_down, 0, 0, 0)
                    }
                }

                binding.fatsText.text = context.getString(R.string.fats_text, fats100)
                binding.proteinsText.text = context.getString(R.string.proteins_text, proteins100)
                binding.carbohydratesText.text = context.getString(R.string.carbohydrates_text, carbohydrates100)
                binding.caloriesText.text = context.getString(R.string.calories_text, calories100)
            }
        }

        private fun bindRating(model: ComboModifierModel) {
            // A score of zero or below hides the rating. Exactly 10 shows as "10", and other
            // scores get one decimal with a dot, so 8.75 becomes "8.8".
            if (model.score > 0) {
                val ratingText = if (model.score == 10f) {
                    "10"
                } else {
                    "%.01f".format(Locale.US, model.score)
                }

                binding.ratingText.text = ratingText
                binding.ratingText.visibility = View.VISIBLE
            } else {
                binding.ratingText.visibility = View.GONE
            }
        }

        private fun bindWeight(model: ComboModifierModel) {
            // A blank weight, including one of whitespace only, hides the label; bindNutrients
            // depends on this visibility.
            if (!model.weight.isBlank()) {
                binding.itemWeight.text = model.weight
                ViewUtils.show(binding.itemWeight)
            } else {
                ViewUtils.hide(binding.itemWeight)
            }
        }

        private fun bindItem(model: ComboModifierModel) {
            val context = binding.root.context
            // Layout params are replaced on every bind, so each card has imageWidth and fills its
            // parent's height, whatever the recycled view had.
            binding.root.layoutParams = ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            val photo = model.photos.firstOrNull()
            ImageLoader.load(binding.itemPhoto, photo)

            val isSelected = model.isSelected
            bindTitle(isSelected, context)
            setTitleMinWidth(model.isSelected)
            // The tap first drops the stretched minimum width, then reports REMOVE if the model is
            // selected and ADD otherwise. Afterwards it relabels the button from model.isSelected
            // as read after the callback returns.
            binding.selectButton.setOnClickListener {
                setTitleMinWidth(false)
                onClick(model,
                    if (model.isSelected) ModifierEvent.Action.REMOVE else ModifierEvent.Action.ADD
                )
                bindTitle(model.isSelected, context)
            }
            binding.selectButton.isChecked = model.isSelected
            binding.titleText.text = model.title
            binding.compositionText.text = model.consist

            if (model.consist.isNotEmpty()) {
                ViewUtils.show(binding.compositionText)
            } else {
                ViewUtils.makeInvisible(binding.compositionText)
            }

            // Weight is bound before nutrients because bindNutrients reads the weight label's
            // visibility that bindWeight has just set.
            bindWeight(model)
            bindRating(model)
            bindNutrients(model.fats100, model.proteins100, model.carbohydrates100, model.calories100, context)
        }

        fun bind(item: ComboModifierModel) {
            bindItem(item)
        }
    }


    /**
     * Items match by id, and contents compare only id and selection, so a change to title, photo
     * or nutrients alone does not rebind a card. getChangePayload returns the old model for
     * non-identical instances, and the adapter binds fully regardless.
     */
    class CartItemDiffCallback(
        private val newList: List<ComboModifierModel>,
        private val oldList: List<ComboModifierModel>
    ) : DiffUtil.Callback() {

        private var changed = false

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem !== newItem) {
                return oldItem
            }
            return null
        }

        val isChanged: Boolean
            get() = changed
    }
}
