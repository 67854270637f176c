/*
 * Minimal product tile that shows only the name as subtitle and the photo. bindDetails does
 * nothing, so all binding happens in bindProduct.
 */
package app.product.list

import app.ui.binding.ShapedImageBinding
import app.cart.format.ImageLoader
import promo.ProductModel

class SimpleProductViewHolder(
    private val binding: ShapedImageBinding
) : BaseProductViewHolder(binding) {

    override fun bindProduct(product: ProductModel) {
        super.bindProduct(product)
        binding.apply {
            subtitleText.text = product.name
            ImageLoader.load(image, product.photo)
        }
    }

    override fun bindDetails(model: ProductModel) = Unit
}
