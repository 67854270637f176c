/*
 * Base for product list holders: bindProduct runs the abstract bindDetails, so an override of
 * bindProduct that skips super also skips bindDetails.
 */
package app.product.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import promo.ProductModel

abstract class BaseProductViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    open fun bindProduct(product: ProductModel) {
        bindDetails(product)
    }

    abstract fun bindDetails(model: ProductModel)
}
