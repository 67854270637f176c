/*
 * Radio-style product row. bindProduct sets the name and thumbnail and installs a click handler,
 * and bindDetails checks the radio button only when the product count is exactly 1.
 */
package app.product.list

import android.view.View
import app.ui.binding.RadioItemBinding
import app.cart.format.ImageLoader
import app.ui.show
import promo.ProductModel

class CheckableProductViewHolder(
    private val binding: RadioItemBinding,
    private val onQuantityChange: (productId: Int, count: Int) -> Unit
) : BaseProductViewHolder(binding) {

    /**
     * Any click reports a count of 1 for this product, so a click here never sets it back to 0.
     */
    private fun onRootClick(product: ProductModel, view: View) {
        onQuantityChange(product.id, 1)
    }

    override fun bindProduct(product: ProductModel) {
        super.bindProduct(product)
        binding.apply {
            label.text = product.name
            ImageLoader.load(thumbnail, product.photo)
            thumbnail.show()
            root.setOnClickListener { onRootClick(product, it) }
        }
    }

    override fun bindDetails(model: ProductModel) {
        binding.radioButton.isChecked = model.count == 1
    }
}
