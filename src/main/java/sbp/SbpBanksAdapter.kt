package sbp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.obterel.android.R

/**
 * Rows of SBP banks (logo and name); a tap on a row reports its bank. setItems replaces the list.
 */
class SbpBanksAdapter(
    private val onBankClick: (SbpMember) -> Unit
) : RecyclerView.Adapter<SbpBanksAdapter.BankViewHolder>() {

    private var items: List<SbpMember> = emptyList()

    fun setItems(banks: List<SbpMember>) {
        // This is a copy, so later changes to the caller's list reach the rows only through
        // another setItems.
        items = banks.toList()
        // Redraws every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder =
        BankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sbp_bank, parent, false))

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val logo: ImageView = view.findViewById(R.id.bankLogo)
        private val name: TextView = view.findViewById(R.id.bankName)

        fun bind(member: SbpMember) {
            name.text = member.name
            // Glide.with(logo) ties the load to the view, and into(logo) replaces a load still
            // pending from the row's previous bank.
            Glide.with(logo).load(member.logoUrl).into(logo)
            itemView.setOnClickListener { onBankClick(member) }
        }
    }
}
