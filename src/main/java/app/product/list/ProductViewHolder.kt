/*
 * Tagged product row that shows the name and photo, plus a reward tag only when rewardDescription
 * has non-whitespace text. It has no per-item details to refresh.
 */
package app.product.list

import app.ui.binding.TagItemBinding
import app.ui.hide
import app.cart.format.ImageLoader
import app.ui.show
import promo.ProductModel

class ProductViewHolder(
    private val binding: TagItemBinding
): BaseProductViewHolder(binding) {

    override fun bindProduct(product: ProductModel) {
        super.bindProduct(product)
        binding.apply {
            // A blank description hides the tag, so a recycled row never shows a previous item's
            // reward.
            if (product.rewardDescription.isBlank()) {
                tag.hide()
            } else {
                tag.show()
                tag.text = product.rewardDescription
            }
            label.text = product.name
            ImageLoader.load(image, product.photo)
        }
    }

    override fun bindDetails(model: ProductModel) = Unit
}
