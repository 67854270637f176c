/*
 * Shows a list of bonus entries, one row each, with the entry's title, a "+N" gained amount, a
 * "-N" lost amount and a formatted total. ListAdapter diffs each submitted list against the
 * previous one, and the view holder fills the four text views from one BonusModel on every bind.
 * Rows are matched by total, not by any id.
 */
package app.bonus.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.BonusModel
import app.ui.binding.BarrierTextBinding
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show

class BonusAdapter : ListAdapter<BonusModel, BonusAdapter.BonusViewHolder>(
    object : DiffUtil.ItemCallback<BonusModel>() {

        override fun areContentsTheSame(oldItem: BonusModel, newItem: BonusModel): Boolean = oldItem == newItem

        /**
         * Two entries with the same total count as the same row, so DiffUtil may treat them as a
         * move or a change rather than separate items.
         */
        override fun areItemsTheSame(oldItem: BonusModel, newItem: BonusModel): Boolean = oldItem.total == newItem.total
    }
) {

    override fun onBindViewHolder(holder: BonusViewHolder, i: Int) {
        val item = getItem(i)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BonusViewHolder {
        val binding = BarrierTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The gradient is set once when the holder is created, because the holder is reused for
        // later rows.
        binding.secondText.setGradientBackground(12)
        return BonusViewHolder(binding)
    }

    inner class BonusViewHolder(private val binding: BarrierTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The sign comes only from the type, and the number is appended as given; for example 5
         * with LOSS gives "-5".
         */
        private fun formatBonus(i: Int, type: BonusType) = buildString {
            when(type){
                BonusType.LOSS -> append("-")
                BonusType.GAIN -> append("+")
            }
            append(i)
        }

        fun bind(model: BonusModel) {
            // A null or zero gained value hides the view. Each branch sets visibility, because a
            // reused holder may still show the previous row's value.
            model.gained?.toInt()?.let { num ->
                if (num != 0) {
                    binding.secondText.text = formatBonus(num, BonusType.GAIN)
                    binding.secondText.show()
                } else {
                    binding.secondText.hide()
                }
            } ?: binding.secondText.hide()

            model.lost?.toInt()?.let { num ->
                if (num != 0) {
                    binding.thirdText.text = formatBonus(num, BonusType.LOSS)
                    binding.thirdText.show()
                } else {
                    binding.thirdText.hide()
                }
            } ?: binding.thirdText.hide()

            binding.fourthText.apply{
                // The total is passed as a string argument to a format string resource.
                this.text = context.getString(2131821495, model.total.toString())
            }
            binding.firstText.text = model.title
        }
    }

    private enum class BonusType{
        GAIN,
        LOSS
    }
}
