/*
 * Product row with a step-1 counter. bindProduct sets the title, the image and a fresh count
 * listener tied to the current product, while bindDetails pushes the model's count and whether
 * plus and minus are enabled.
 */
package app.product.list

import app.ui.binding.ItemCounterBinding
import app.cart.format.ImageLoader
import promo.ProductModel
import ru.obterel.android.view.component.design_system.GoulashItemCounterView

class CounterProductViewHolder(
    private val binding: ItemCounterBinding,
    private val onQuantityChange: (menuItemId: Int, count: Int) -> Unit
) : BaseProductViewHolder(binding) {

    override fun bindProduct(product: ProductModel) {
        super.bindProduct(product)
        binding.apply {
            title.text = product.name
            counter.setCountStep(1)
            // Increment and decrement both pass the counter's reported count straight through with
            // this bind's product id. The new listener replaces the one from any earlier bind.
            counter.setOnCountChangeListener(object : GoulashItemCounterView.OnCountChangeListener {
                override fun onIncrement(count: Int) {
                    onQuantityChange(product.id, count)
                }

                override fun onDecrement(count: Int) {
                    onQuantityChange(product.id, count)
                }
            })
            ImageLoader.load(image, product.photo)
        }
    }

    override fun bindDetails(model: ProductModel) {
        with(binding) {
            counter.setCount(model.count)

            counter.setIncrementAvailable(model.isIncrementEnabled)
            counter.setDecrementAvailable(model.isDecrementEnabled)
        }
    }
}
