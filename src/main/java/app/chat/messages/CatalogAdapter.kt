/*
 * Shows catalog products as cards in a ListAdapter whose DiffUtil callback matches rows by id and
 * compares contents with equals. A full bind sets the image, title, layout params and click
 * listeners, then the price block. refreshItemById instead notifies with the PAYLOAD marker, which
 * routes to bindPrice alone, so only the price, quantity and side controls are redrawn. Taps go to
 * the three constructor lambdas: the card opens the product card, and the action button either
 * opens it or adds to cart depending on hasModifiers.
 */
package app.chat.messages

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.catalog.CatalogItemModel
import app.ui.binding.CardItemBinding4
import app.ui.hide
import app.ui.show

class CatalogAdapter(
    val addToCart: (CatalogItemModel) -> Unit,
    val removeFromCart: (CatalogItemModel) -> Unit,
    val showProductCard: (productId: Int) -> Unit
) : ListAdapter<CatalogItemModel, CatalogAdapter.CatalogViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        val binding = CardItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Empty payloads fall through to the base class, which calls the two-argument bind for a full
     * rebind. A first payload equal to PAYLOAD redraws only the price block, and any other payload
     * leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            payloads[0] == PAYLOAD -> holder.bindPrice(getItem(position))
        }
    }

    /**
     * indexOfFirst yields -1 when no current item has the id, so callers need an id present in
     * currentList.
     */
    fun refreshItemById(id: Int) {
        val itemPosition = currentList.indexOfFirst { it.id == id }
        notifyItemChanged(itemPosition, PAYLOAD)
    }

    inner class CatalogViewHolder(private val binding: CardItemBinding4) :
        RecyclerView.ViewHolder(binding.root) {


        private fun bindContent(
            product: CatalogItemModel,
            position: Int,
            deltaPosition: Int?
        ) {
            ImageLoader.load(binding.iconView, product.photo)
            binding.captionView.text = product.title

            val context = binding.root.context
            // Layout params are replaced on every bind: full width, with height wrapping the
            // content.
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            if(product.hasModifiers){
                binding.detailBinding.actionButton.text = String.format(
                    context.getString(R.string.modifiers_prefix),
                    PriceFormatter.format(product.minPrice)
                )
            }else{
                binding.detailBinding.actionButton.text =
                    PriceFormatter.format(product.minPrice)
            }

            // Ignores repeated clicks within one second
            binding.root.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(view: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        val clickTime = currentTime
                        lastClickTime = clickTime
                        showProductCard(product.id)
                    }
                }
            })

            // Products with modifiers open the product card and accept one action tap per second.
            // Plain products add to cart with a 0 ms window, so only a repeat in the same
            // millisecond is dropped: taps at 5000 and 5000 ms give one add, while 5000 and 5001
            // give two.
            val noDelayMillis = if(!product.hasModifiers){
                0L
            }else{
                1000L
            }

            binding.detailBinding.actionButton.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(view: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > noDelayMillis) {
                        val clickTime = currentTime
                        lastClickTime = clickTime

                        if(product.hasModifiers){
                            showProductCard(product.id)
                        }else{
                            addToCart(product)
                        }
                    }
                }
            })
            // The right icon adds to the cart and the left icon removes from it, through the
            // constructor lambdas.
            binding.detailBinding.rightIcon.setOnClickListener {
                onAddClick(this@CatalogAdapter, product, it)
            }
            binding.detailBinding.leftIcon.setOnClickListener {
                onRemoveClick(this@CatalogAdapter, product, it)
            }

            bindPrice(product)
        }

        private fun onRemoveClick(
            adapter: CatalogAdapter,
            product: CatalogItemModel,
            view: View?
        ) {
            adapter.removeFromCart(product)
        }

        private fun onAddClick(
            adapter: CatalogAdapter,
            product: CatalogItemModel,
            view: View?
        ) {
            adapter.addToCart(product)
        }

        fun bind(product: CatalogItemModel) {
            bindContent(product, 0, null)
        }

        fun bindPrice(model: CatalogItemModel) {
            // Products with modifiers are forced to 0.0, so they always get the collapsed
            // action-button state. Others use getTotalPrice(), which is compared exactly with 0.0
            // below.
            val quantity = if (!model.hasModifiers) {
                model.getTotalPrice()
            } else {
                0.0
            }
            // Any non-null priceBeforeDiscount is shown struck through, with no comparison to the
            // current price.
            if (model.priceBeforeDiscount != null) {
                binding.detailBinding.captionText.show()
                binding.detailBinding.captionText.text =
                    binding.root.context.getString(
                        R.string.product_discounted_price,
                        PriceFormatter.formatFloat(model.priceBeforeDiscount)
                    )
                binding.detailBinding.captionText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.detailBinding.captionText.hide()
            }

            // Zero leaves only the action button visible. Any other value hides it and shows the
            // two side icons, the getTotalPrice value formatted in titleView and minPrice in
            // titleText.
            if (quantity == 0.0) {
                binding.titleView.hide()
                binding.detailBinding.progressBar.setVisibility(View.GONE)
                binding.detailBinding.rightIcon.visibility = View.GONE
                binding.detailBinding.leftIcon.visibility = View.GONE
                binding.detailBinding.titleText.visibility = View.GONE
                binding.detailBinding.actionButton.visibility = View.VISIBLE
                binding.detailBinding.buttonsContainer.visibility = View.GONE

                // The label is rewritten here because a payload-only refresh skips bindContent,
                // and a row that drops back to zero must still show its price.
                if (model.hasModifiers) {
                    binding.detailBinding.actionButton.text = String.format(
                        binding.root.context.getString(R.string.modifiers_prefix),
                        PriceFormatter.format(model.minPrice)
                    )
                } else {
                    binding.detailBinding.actionButton.text =
                        PriceFormatter.format(model.minPrice)
                }
            } else {
                binding.detailBinding.progressBar.setVisibility(View.GONE)
                binding.detailBinding.rightIcon.visibility = View.VISIBLE
                binding.detailBinding.leftIcon.visibility = View.VISIBLE
                binding.detailBinding.actionButton.visibility = View.GONE
                binding.detailBinding.titleText.visibility = View.VISIBLE
                binding.detailBinding.buttonsContainer.visibility = View.VISIBLE
                binding.titleView.show()
                binding.titleView.text =
                    ImageLoader.formatQuantity(quantity, model.isCountable)
                binding.detailBinding.titleText.text = PriceFormatter.format(model.minPrice)
            }
        }
    }

    companion object {
        private const val PAYLOAD = "PAYLOAD"
        /**
         * Rows match by id, and a contents change counts whenever equals reports a difference,
         * which triggers a rebind of that row.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CatalogItemModel> =
            object : DiffUtil.ItemCallback<CatalogItemModel>() {
                override fun areItemsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel): Boolean =
                    oldItem == newItem
            }
    }
}
