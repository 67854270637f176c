package app.product.list

import app.ui.binding.ShapedImageBinding
import app.ui.image.ImageLoader
import promo.ProductModel

class SimpleProductViewHolder(
    private val binding: ShapedImageBinding
) : BaseProductViewHolder(binding) {

    override fun bindProduct(product: ProductModel) {
        super.bindProduct(product)
        binding.apply {
            subtitleText.text = product.name
            ImageLoader.DrawableLoader.load(ivPhoto, product.photo)
        }
    }

    /**
     * Name and photo are set in bindProduct; nothing else varies per item.
     */
    override fun bindDetails(model: ProductModel) = Unit
}
