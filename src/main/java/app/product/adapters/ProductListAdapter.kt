/*
 * Shows products in a RecyclerView list as simple cards, each filled with the product photo
 * through ImageLoader and the product name. Rows are identified by product id, and a row is
 * rebound when the product's equality with the earlier value changes. The adapter takes no click
 * handling or other callbacks, so the cards only display data.
 */
package app.product.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.catalog.OrderProductModel
import app.ui.binding.ImageCardTextBinding

class ProductListAdapter() : ListAdapter<OrderProductModel, ProductListAdapter.ProductListViewHolder>(
    object : DiffUtil.ItemCallback<OrderProductModel>() {
        override fun areContentsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel) = oldItem == newItem
        override fun areItemsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel) = oldItem.id == newItem.id
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val binding = ImageCardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    class ProductListViewHolder(
        private val binding: ImageCardTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets only the image and the name on each bind, because the card layout has no other
         * fields to fill.
         */
        fun bind(product: OrderProductModel) {
            ImageLoader.load(binding.image, product.photo)
            binding.firstText.text = product.name
        }

    }
}
