package bonusprogram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.PriceFormatter
import app.shop.BonusProgram.BonusProgramLevel
import ru.obterel.android.R
import ru.obterel.android.databinding.ItemBonusLevelBinding

/**
 * The levels of the bonus programme, each with its name, the purchase sum it starts from (none
 * for a level without a minimum) and its cashback percent. Setting [items] redraws the list.
 */
class BonusProgramAdapter : RecyclerView.Adapter<BonusProgramAdapter.ViewHolder>() {

    var items: List<BonusProgramLevel> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, with no diff or item animations.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBonusLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    class ViewHolder(private val binding: ItemBonusLevelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(level: BonusProgramLevel) {
            val context = binding.root.context
            binding.levelTitle.text = level.title
            // A level with no minSum gets empty text rather than a sum.
            binding.levelSum.text = level.minSum?.let {
                context.getString(R.string.bonus_program_level_sum, PriceFormatter.formatPrice(it))
            }.orEmpty()
            // percent goes into the resource's placeholder as it is, so its type must match that
            // placeholder.
            binding.levelPercent.text = context.getString(R.string.bonus_program_level_percent, level.percent)
        }
    }
}
