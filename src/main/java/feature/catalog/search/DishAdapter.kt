/*
 * Adapter for catalog dish cards. It binds each card's image, price, title and cart quantity, and
 * turns clicks into CatalogActionEvent values passed to onEvent. The diff callback reports a
 * change in cart quantity as an "ITEM_COUNT" payload. That payload lets the partial bind refresh
 * only the quantity views instead of rebinding the whole card. When spanCount is at or below a
 * threshold, holders hide the card view and use a top margin on the title instead.
 */
package feature.catalog.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogItemModel
import app.catalog.model.CatalogActionEvent
import app.catalog.model.CatalogActionEvent.CatalogAction
import formatting.QuantityFormatter
import app.ui.binding.CatalogCardBinding
import app.ui.dp
import app.ui.hide
import com.bumptech.glide.Glide

internal class DishAdapter(
    private val onEvent: (CatalogActionEvent) -> Unit,
    private val spanCount: Int
) :
    ListAdapter<CatalogItemModel, DishAdapter.CatalogViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CatalogItemModel>() {
            override fun areContentsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel) : Boolean {
                // Logs both titles and quantities whenever the cart quantity changes.
                if(oldItem.cartQuantity != newItem.cartQuantity)        println("${oldItem.title} + ${oldItem.cartQuantity} | ${newItem.title} + ${newItem.cartQuantity}")
                // Contents match only when the cart quantity and the whole model are both equal.
                return (oldItem.cartQuantity == newItem.cartQuantity) && oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel) = oldItem.id == newItem.id

            override fun getChangePayload(oldItem: CatalogItemModel, newItem: CatalogItemModel): Any? {
                // A quantity change yields the "ITEM_COUNT" payload. Otherwise the default null
                // payload leads to a full rebind.
                return if(oldItem.cartQuantity != newItem.cartQuantity) "ITEM_COUNT" else super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onBindViewHolder(holder: DishAdapter.CatalogViewHolder, i: Int) {
        holder.bind(getItem(i))
    }

    override fun onBindViewHolder(
        holder: CatalogViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. Anything else goes to the default path, which ends in
        // the full two-argument bind.
        if(payloads.firstOrNull() == "ITEM_COUNT"){
            holder.updateQuantity(getItem(i))
        }else{
            super.onBindViewHolder(holder, i, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DishAdapter.CatalogViewHolder {
        val binding = CatalogCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding)
    }

    inner class CatalogViewHolder(private val binding: CatalogCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // With spanCount of 320 or less, the card is hidden and the title gets a 16dp top
            // margin and its own click listener. setupListeners later replaces that title
            // listener, because a view keeps only one click listener.
            if (spanCount <= 320) {
                binding.catalogCard.hide()
                binding.catalogTitle.apply {
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 16.dp, 0, 0)
                    this.layoutParams = params
                    this.setOnClickListener {
                        val item = currentList[bindingAdapterPosition]
                        onEvent(CatalogActionEvent(item, CatalogAction.SHOW_CARD))
                    }
                }
            }
            setupListeners()
        }

        private fun loadImage(s : String?){
            Glide.with(binding.root.context)
                .load(s)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .placeholder(2131165840)
                .error(2131165840)
                .into(binding.catalogImage)
        }

        private fun setTitle(s : String){
            binding.catalogTitle.text = s
        }

        private fun bindPrice(hasModifiers: Boolean, price: Double, discountPrice: Float?) {
            binding.catalogButton.setPrice(price)
            binding.catalogButton.setDiscountPrice(discountPrice)
            binding.catalogButton.setHaveModifiers(hasModifiers)
        }

        private fun setupListeners(){
            binding.catalogButton.setOnIncrementButtonClickListener {
                // getOrNull returns early when the position is no longer valid, for example
                // NO_POSITION after the item was removed.
                val item = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnIncrementButtonClickListener
                // Items with modifiers open the card so the user can choose them, instead of being
                // added directly.
                val action = if(item.modifiers.isNotEmpty()){
                    CatalogAction.SHOW_CARD
                }
                else{
                    CatalogAction.ADD
                }
                onEvent(CatalogActionEvent(item, action))
            }

            binding.catalogButton.setOnDecrementButtonClickListener {
                val item = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnDecrementButtonClickListener
                onEvent(CatalogActionEvent(item, CatalogAction.REMOVE))
            }

            binding.catalogCard.setOnClickListener {
                val item = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                onEvent(CatalogActionEvent(item, CatalogAction.SHOW_CARD))
            }

            binding.catalogTitle.setOnClickListener {
                val item = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                onEvent(CatalogActionEvent(item, CatalogAction.SHOW_CARD))
            }
        }

        fun bind(item: CatalogItemModel) {
            loadImage(item.photo)
            bindPrice(
                hasModifiers = item.hasModifiers,
                price = item.calculatePrice(),
                discountPrice = item.priceBeforeDiscount
            )
            setTitle(item.title)

            updateQuantity(item)
        }

        fun updateQuantity(model: CatalogItemModel){
            // Items with modifiers always show zero, which hides the label and sets the button
            // count to 0.
            val count = if(model.hasModifiers) {
                0.0
            }else{
                model.cartQuantity
            }
            // For example, a cartQuantity of 2.0 on an item without modifiers shows the label with
            // the formatted 2 and sets the button count to 2.0.
            binding.labelText.visibility = if (count > 0)View.VISIBLE else View.GONE
            binding.labelText.text  = QuantityFormatter.formatQuantity(count, model.isCountable)
            binding.catalogButton.setCount(count)
        }
    }
}
