/*
 * Lists checkable order items as checkboxes and reports each toggle to the constructor listener as
 * the new checked state and the item's id. The listener is passed through onCreateViewHolder to
 * every holder. Each bind rewires the checkbox to the item just bound, so the id sent is the one
 * captured at bind time rather than a position lookup.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shop.Order
import app.ui.binding.CheckBoxBinding
import kotlin.Function2

class CheckableAdapter(
    private val checkedChangeListener: Function2<Boolean, Int, Unit>
) : ListAdapter<Order.CheckableItem, CheckableAdapter.CheckableViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inflated with attachToParent false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableViewHolder {
        val binding =
            CheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CheckableViewHolder(binding, checkedListener = checkedChangeListener)
    }

    class CheckableViewHolder(
        private val binding: CheckBoxBinding,
        private val checkedListener: Function2<Boolean, Int, Unit>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Called again whenever a holder is recycled. The title, checked state and listener are
         * all reset here, so no state carries over from the previous item.
         */
        fun bind(item: Order.CheckableItem) {
            binding.checkBox.apply {
                text = item.title
                setOnCheckedChangeListener(null)
                isChecked = item.isChecked

                // The listener from an earlier binding is cleared before isChecked is assigned
                // above, so a recycled holder does not report this new state for its previous item.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckedChanged(item, buttonView, isChecked)
                }
            }
        }

        private fun onCheckedChanged(
            item: Order.CheckableItem,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Sends the id captured when the row was bound, not the adapter position. The value
            // therefore does not depend on where the row sits when the toggle happens.
            checkedListener.invoke(isChecked, item.id)
        }

    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Order.CheckableItem>() {
            override fun areItemsTheSame(
                oldItem: Order.CheckableItem,
                newItem: Order.CheckableItem
            ): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Order.CheckableItem,
                newItem: Order.CheckableItem
            ): Boolean =
                oldItem.id == newItem.id

        }

    }

}
