/*
 * Shows modifier groups as sections, each with a title, a min/max counter and its own grid of
 * modifiers run by a nested ModifierItemsAdapter. setGroups diffs and replaces the group list.
 * updateItemState later sends a validation payload to matching sections, and the payload overload
 * of onBindViewHolder routes it to updateErrors instead of a full bind. Modifier events from every
 * nested adapter go straight to onEvent.
 */
package cart.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import app.ui.binding.ListSectionBinding
import compat.ColorCompat
import modifier.ComplimentModifierGroup
import modifier.ModifierGroup
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter.ModifierEvent

/**
 * Адаптер групп модификаторов
 */
class ModifierGroupsAdapter(
    private val spanCount: Int,
    private val showCounter: Boolean,
    private val onEvent: (ModifierEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groups = emptyList<ComplimentModifierGroup>()

    /**
     * Every position whose group has groupId is notified, so duplicate ids each get the payload;
     * an unknown id notifies nothing.
     */
    fun updateItemState(groupId: Int, isValid: Boolean) {
        groups.forEachIndexed { groupIndex, group ->
            if (groupId == group.groupId) {
                notifyItemChanged(
                    groupIndex,
                    ModifierPayload(groupId, ModifierErrorState(isValid))
                )
            }
        }
    }

    override fun getItemCount(): Int = groups.size

    /**
     * The view type is the ordinal of the group's visual type, but onCreateViewHolder ignores it
     * and always builds the same section holder, so types only separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = groups[position].visualType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = groups[position]
        when (holder) {
            is ModifierGroupViewHolder -> holder.bind(group)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ListSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModifierGroupViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is checked. If it is a ModifierPayload for a section holder, just
        // the counter and error state are refreshed; anything else falls back to a full bind.
        val item = payloads.firstOrNull()
        if (payloads.isNotEmpty() && item is ModifierPayload) {
            if (holder is ModifierGroupViewHolder) {
                holder.updateErrors(groups[position], item.errorState)
                return
            }
        }

        onBindViewHolder(holder, position)
    }

    fun setGroups(items: List<ComplimentModifierGroup>) {
        // The list is swapped before dispatching, so any rebind triggered by the dispatch reads
        // the new groups.
        val diff = DiffUtil.calculateDiff(ModifierGroupDiffCallback(items, groups), true)
        groups = items
        diff.dispatchUpdatesTo(this)
    }

    class ModifierErrorState(val valid: Boolean)

    private class ModifierPayload(val id: Int, val errorState: ModifierErrorState)

    /**
     * Items match when groupId and runtime class both agree. Since a matched pair already shares
     * groupId, areContentsTheSame then returns true, so a group kept across setGroups is not
     * rebound even if its modifiers changed.
     */
    class ModifierGroupDiffCallback(
        private val newList: List<ModifierGroup>,
        private val oldList: List<ModifierGroup>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.groupId == newItem.groupId
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val oldItemClass = oldItem::class.java
            val newItemClass = newItem::class.java
            return (oldItem.groupId == newItem.groupId) && (oldItemClass == newItemClass)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem !== newItem) {
                return oldItem
            }

            return null
        }
    }

    /**
     * Each section builds its own grid with spanCount columns and its own ModifierItemsAdapter
     * once, then reuses them across binds.
     */
    inner class ModifierGroupViewHolder(
        private val binding: ListSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val itemsAdapter: ModifierItemsAdapter

        init {
            binding.itemList.layoutManager = GridLayoutManager(binding.root.context, spanCount)
            itemsAdapter = ModifierItemsAdapter(showCounter, onEvent)
            binding.itemList.adapter = itemsAdapter
        }

        /**
         * Validity wins over reaching the minimum: valid gives the completed background; otherwise
         * a reached minimum gives the section selector; otherwise the not-completed background
         * applies. The text color is set here as a side effect.
         */
        private fun resolveCounterColor(reached: Boolean, valid: Boolean): ColorStateList {
            return when {
                valid -> {
                    binding.counter.setTextColor(ColorCompat.getColor(binding.root.context, R.color.text_selected_secondary))
                    ColorCompat.getColorStateList(binding.counter.context, R.color.section_counter_bgk_completed)
                }

                reached -> {
                    binding.counter.setTextColor(ColorCompat.getColor(binding.counter.context, R.color.primary_text))
                    ColorCompat.getColorStateList(binding.root.context, R.color.selector_bgk_section_counter)
                }

                else -> {
                    binding.counter.setTextColor(ColorCompat.getColor(binding.root.context, R.color.text_selected_secondary))
                    ColorCompat.getColorStateList(binding.root.context, R.color.section_counter_not_completed_bgk)
                }
            }
        }

        private fun updateCounterText(group: ComplimentModifierGroup, valid: Boolean) {
            // Sums the quantities of modifiers in the cart with a non-zero id. Quantities 2 and 1
            // in the cart, plus one modifier with id 0, give 3, shown with a maximum of 5 as "3 из
            // 5".
            val count = group.modifiers
                .filter { it.isInCart && it.id != 0 }
                .sumOf { it.quantity }
            binding.counter.text = String.format(
                "%s из %s",
                count,
                group.maxModifierCount
            )

            // A null minimum becomes Int.MIN_VALUE, so any count counts as reached.
            val reached = count >= (group.minModifierCount ?: Int.MIN_VALUE)
            binding.counter.backgroundTintList = resolveCounterColor(reached, valid)
            ViewUtils.show(binding.counter)
        }

        fun bind(model: ComplimentModifierGroup) {
            ViewUtils.show(binding.groupTitle)
            binding.groupTitle.text = model.title
            itemsAdapter.setModifierGroup(model)
            // The counter appears only with a positive minimum and showCounter on. At bind it is
            // drawn as not valid until updateErrors reports otherwise.
            if (model.minModifierCount != null &&
                model.minModifierCount > 0 &&
                showCounter
            ) {
                ViewUtils.show(binding.counter)
                updateCounterText(model, false)
            } else {
                ViewUtils.hide(binding.counter)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateErrors(modifierGroup: ComplimentModifierGroup, errorState: ModifierErrorState) {
            // Only a counter that bind made visible is refreshed, and an invalid state also
            // redraws every item of the nested grid.
            if (binding.counter.visibility == View.VISIBLE) {
                updateCounterText(modifierGroup, errorState.valid)
            }

            if (!errorState.valid) {
                itemsAdapter.notifyDataSetChanged()
            }
        }
    }
}
