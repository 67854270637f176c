package cart.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.PriceFormatter
import app.catalog.CatalogItemModel
import modifier.ComplimentModifierGroup
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter.ModifierEvent
import ru.obterel.android.view.component.design_system.GoulashProductModifier

/**
 * The modifiers of one group on the product card, each a GoulashProductModifier card: plus adds
 * the modifier to the product, minus takes one off. With showCounter the cards show how many of
 * each are chosen; groups allowing one of each cap every card at one.
 */
class ModifierItemsAdapter(
    private val showCounter: Boolean,
    private val onEvent: (ModifierEvent) -> Unit
) : RecyclerView.Adapter<ModifierItemsAdapter.ModifierViewHolder>() {

    private var group: ComplimentModifierGroup? = null

    /**
     * The group is replaced as a whole, so every card is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setModifierGroup(group: ComplimentModifierGroup) {
        this.group = group
        notifyDataSetChanged()
    }

    /**
     * With no group set yet, the list is empty.
     */
    override fun getItemCount(): Int = group?.modifiers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
        // The card is built in code with no attributes, so its layout params are set here: full
        // width, own height.
        val view = GoulashProductModifier(parent.context, null)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ModifierViewHolder(view)
    }

    override fun onBindViewHolder(holder: ModifierViewHolder, position: Int) {
        // Binding before a group is set leaves the card as it was.
        val group = group ?: return
        holder.bind(group, group.modifiers[position])
    }

    /**
     * The suppression covers the notifyDataSetChanged calls in the click listeners.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class ModifierViewHolder(
        private val view: GoulashProductModifier
    ) : RecyclerView.ViewHolder(view) {

        fun bind(group: ComplimentModifierGroup, modifier: CatalogItemModel.Modifier) {
            view.name = modifier.title
            // A modifier priced 0 or less shows no price.
            view.price = if (modifier.price > 0) PriceFormatter.format(modifier.price) else ""
            // Only the first photo is shown. With no photos, withImage is false and the image is
            // hidden.
            view.imageUrl = modifier.photos.firstOrNull()
            view.withImage = modifier.photos.isNotEmpty()
            // A group that is not many-items caps each card at one. A many-items group uses
            // Int.MAX_VALUE, which means no cap.
            view.limitedCount = !group.operationType.isManyItems
            view.maxCount = if (group.operationType.isManyItems) Int.MAX_VALUE else 1
            view.count = modifier.quantity
            // The presenter changes the group's modifiers in place (a single choice clears the others), and
            // ModifierGroupsAdapter's diff keeps a group of the same id as it is: the cards are redrawn here.
            view.setOnPlusClickListener {
                // Carries both ids because the presenter finds the modifier inside its group.
                onEvent(ModifierEvent(modifier.id, group.groupId, ModifierEvent.Action.ADD))
                notifyDataSetChanged()
            }
            view.setOnMinusClickListener {
                onEvent(ModifierEvent(modifier.id, group.groupId, ModifierEvent.Action.REMOVE))
                notifyDataSetChanged()
            }
        }
    }
}
