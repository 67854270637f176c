package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.User
import ru.obterel.android.databinding.ItemSavedCardBinding

/** The saved cards: each shows its masked number and whether it is the default; both can be acted on. */
class CardsAdapter(
    private var items: List<User.UserPaymentCard>,
    private val listener: Listener,
) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    /**
     * Both callbacks receive the card itself, not its position.
     */
    interface Listener {
        fun onDeleteClick(model: User.UserPaymentCard)

        fun onSelectClick(model: User.UserPaymentCard)
    }

    /** The list is copied: the screen goes on editing the one it passes. */
    fun submitItems(items: List<User.UserPaymentCard>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(ItemSavedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = items[position]
        with(holder.binding) {
            cardMask.text = card.mask
            defaultCard.isChecked = card.isDefault
            // Listeners are set on every bind, so a recycled row acts on its current card rather
            // than the one it showed before.
            defaultCard.setOnClickListener { listener.onSelectClick(card) }
            deleteCard.setOnClickListener { listener.onDeleteClick(card) }
        }
    }

    class CardViewHolder(val binding: ItemSavedCardBinding) : RecyclerView.ViewHolder(binding.root)
}
