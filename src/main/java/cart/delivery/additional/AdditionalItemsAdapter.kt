/*
 * Shows each group of additional products as a row with a nested product list, a title, a
 * free-count line and an extra-cost line. The diff callback matches groups by id and, when their
 * product lists differ, emits CONTENT_PAYLOAD. The partial bind then refreshes only the price
 * lines and resubmits the products, leaving the title as bound. Each view holder owns a nested
 * AdditionalProductsAdapter and hands it the adapter's event callback. Both price lines are
 * derived from totalQuantity, the sum of product counts in a group.
 */
package cart.delivery.additional

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding4
import app.ui.hide
import app.ui.show
import checkout.models.AdditionalProductModel
import checkout.models.AdditionalProductsModel
import kotlin.math.max
import kotlin.math.min
import app.cart.format.PriceFormatter
import ru.obterel.android.R
import ru.obterel.android.feature.cart.delivery.dialog.additional.AdditionalEvent
import ru.obterel.android.feature.cart.delivery.dialog.additional.AdditionalProductsAdapter

/**
 * [RecyclerView.Adapter] for the additional items list.
 *
 */
class AdditionalItemsAdapter(private val additionalItemUpdateEvent: (AdditionalEvent) -> Unit) :
    ListAdapter<AdditionalProductsModel, AdditionalItemsAdapter.AdditionalItemViewHolder>(
        object : DiffUtil.ItemCallback<AdditionalProductsModel>() {
            /**
             * Any difference between the two models, per equals, counts as changed content and
             * leads to a payload or full rebind.
             */
            override fun areContentsTheSame(old: AdditionalProductsModel, new: AdditionalProductsModel): Boolean {
                return old == new
            }

            /**
             * Rows are matched by id alone, so a group whose other fields change is updated in
             * place rather than removed and reinserted.
             */
            override fun areItemsTheSame(old: AdditionalProductsModel, new: AdditionalProductsModel): Boolean {
                return old.id == new.id
            }

            override fun getChangePayload(old: AdditionalProductsModel, new: AdditionalProductsModel): Any? {
                // A changed product list yields CONTENT_PAYLOAD even if other fields also changed;
                // otherwise the default payload is null and a full bind follows.
                if (old.products != new.products) {
                    return CONTENT_PAYLOAD
                }

                return super.getChangePayload(old, new)
            }
        }
    ) {

    override fun onBindViewHolder(holder: AdditionalItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: AdditionalItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked; an empty payload list gives null from getOrNull and
        // falls through to the full bind.
        when (payloads.getOrNull(0)) {
            CONTENT_PAYLOAD -> {
                val item = getItem(position)
                holder.bindPrices(item)

                // The title is not rebound on this path.
                holder.submitProducts(item.products)
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalItemViewHolder {
        // The view is not attached here because RecyclerView adds it to the parent itself.
        val holder = AdditionalItemViewHolder(
            binding = ListScreenBinding4.inflate(
                /* inflater */ LayoutInflater.from(parent.context),
                /* parent   */ parent,
                /* attach   */ false
            ),
            additionalItemUpdateEvent = additionalItemUpdateEvent
        )

        return holder
    }

    // Declared inner so it can use the adapter's private totalQuantity extension.
    inner class AdditionalItemViewHolder(private val binding: ListScreenBinding4, additionalItemUpdateEvent: (AdditionalEvent) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Although lazy, the adapter is created during init, which attaches it to the nested list
         * right away.
         */
        private val productsAdapter: AdditionalProductsAdapter by lazy { createProductsAdapter(additionalItemUpdateEvent) }

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = productsAdapter
            binding.recyclerView.itemAnimator = null
        }

        private fun createProductsAdapter(additionalItemUpdateEvent: (AdditionalEvent) -> Unit): AdditionalProductsAdapter = AdditionalProductsAdapter(
            /* additionalItemUpdateEvent = */ additionalItemUpdateEvent,
        )

        fun bind(item: AdditionalProductsModel) {
            submitProducts(item.products)

            binding.emptyText.text = item.title

            bindPrices(item)
        }

        fun submitProducts(products: List<AdditionalProductModel>) {
            productsAdapter.submitList(products)
        }

        fun bindPrices(item: AdditionalProductsModel) {
            // Show free count description
            bindFreeDelivery(item)

            bindAddCostText(item)
        }

        /**
         * A null freeCount is treated as 0, which hides the free line. With free 3, the text gets
         * min(count, 3) and 3: a count of 5 gives 3 and 3, a count of 2 gives 2 and 3.
         */
        private fun bindFreeDelivery(item: AdditionalProductsModel) {
            val free = item.freeCount ?: 0

            // freeVisibility is true when there is no free allowance, and then both free views are
            // hidden.
            val freeVisibility = free == 0

            if (freeVisibility) {
                binding.freeText.hide()
                binding.freeTitle.hide()
            } else {
                val count = item.totalQuantity()

                binding.freeText.text = binding.root.context.getString(
                    R.string.order_product_free_count,
                    min(count, free),
                    free
                )
                binding.freeTitle.show()
                binding.freeText.show()
            }
        }

        /**
         * A price exactly equal to 0f hides the cost views; any other price shows how many items
         * exceed the free allowance.
         */
        private fun bindAddCostText(item: AdditionalProductsModel) {
            // Price = 0 means free, so hide view
            if (item.price == 0f) {
                binding.addCoastTitle.hide()
                binding.addCoastText.hide()
            } else {
                val count = item.totalQuantity()

                // Clamped at zero: with 5 items and freeCount 3, extra is 2; with 2 items and
                // freeCount 3, count minus free is -1, so extra is 0.
                val extra = max(count - (item.freeCount ?: 0), 0)

                binding.addCoastText.text =
                    binding.root.context.getString(
                        R.string.order_product_add_cost_format,
                        extra,
                        PriceFormatter.formatPrice(item.price)
                    )
                binding.addCoastText.show()
                binding.addCoastTitle.show()
            }
        }

    }

    // Sums the counts of all products in the group; an empty list gives 0.
    private fun AdditionalProductsModel.totalQuantity(): Int {
        var count = 0
        products.forEach {
            count += it.count
        }
        return count
    }

    companion object {
        /**
         * Marker compared against the first payload in the partial bind.
         */
        const val CONTENT_PAYLOAD = 0x2
    }
}
