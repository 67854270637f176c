/*
 * Shows delivery conditions in a RecyclerView, one row per condition with a title and a subtitle.
 * ListAdapter compares each submitted list against the current one through DiffCallback.
 * onBindViewHolder hands each item to LevelViewHolder.bind, which fills the row according to the
 * condition's subtype.
 */
package delivery

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeliveryLevelItemBinding
import app.cart.format.PriceFormatter
import ru.obterel.android.R

class DeliveryLevelAdapter : ListAdapter<DeliveryCondition, DeliveryLevelAdapter.LevelViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        return LevelViewHolder(DeliveryLevelItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class LevelViewHolder(
        private val binding: DeliveryLevelItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(level: DeliveryCondition) {
            when (level) {
                // FreeNoMinimal sets no text or typeface on the row.
                DeliveryCondition.FreeNoMinimal -> Unit
                is DeliveryCondition.FreeMinimal -> showMinimum(level.minAmount)
                is DeliveryCondition.PaidMinimal -> showMinimum(level.minAmount)
                is DeliveryCondition.PaidDefault -> showRange(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidLastDefault -> showRange(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidPreFree -> showRange(level.deliveryPrice, level.sumOrderFrom)
                is DeliveryCondition.PaidSingle -> showRange(level.deliveryPrice, 0f)
                is DeliveryCondition.PaidLastFree -> showLastFree(level.sumOrderFrom)
            }
        }

        private fun showMinimum(amount: Float) {
            binding.title.setText("Минимальный заказ")
            binding.subtitle.text = PriceFormatter.format(amount)
        }

        /**
         * The first argument is printed as the delivery price in the title, and the second as the
         * order sum after the subtitle's prefix. PaidSingle passes 0 as the second argument, so
         * its subtitle shows a formatted zero.
         */
        private fun showRange(from: Float, to: Float) {
            binding.title.text = "Доставка ${PriceFormatter.format(from)}"
            binding.subtitle.text = "от ${PriceFormatter.format(to)}"
        }

        /**
         * Bolds both lines, then shows a zero delivery price from the given order sum.
         */
        private fun showLastFree(amount: Float) {
            binding.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding.subtitle.setTypeface(Typeface.DEFAULT_BOLD)
            showRange(0f, amount)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DeliveryCondition>() {
        override fun areContentsTheSame(oldItem: DeliveryCondition, newItem: DeliveryCondition): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows are matched by hash code alone. When two hash codes are equal, DiffUtil treats the
         * pair as one row and then uses equals in areContentsTheSame to decide whether to rebind
         * it.
         */
        override fun areItemsTheSame(oldItem: DeliveryCondition, newItem: DeliveryCondition): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
