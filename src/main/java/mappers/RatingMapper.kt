package mappers

import app.shop.Order
import app.shop.RatingProduct
import products.Product
import kotlin.math.roundToInt

/**
 * Dishes of an order for the rating sheet, and the scores given to them for POST orders/score. A row
 * shows count (the name) and price, so count is the dish's or component's name.
 */
class RatingMapper {

    /**
     * The dish and each of its components start with a score of 0. Components get the dish's
     * productId as parentId.
     */
    fun map(dto: Order.EntityDetailDto): Product = Product(
        id = dto.productId,
        productOrderId = dto.id,
        parentId = null,
        name = dto.name,
        imageUrl = dto.photo,
        count = dto.name,
        price = dto.totalPrice,
        score = 0f,
        complaints = dto.components.map { component ->
            Product(component.id, dto.id, dto.productId, component.name, component.photo, component.name, null, 0f, emptyList())
        },
    )

    /**
     * roundToInt rounds halves up, so 3.5 gives 4 and 2.4 gives 2. parentId is null for a dish and
     * the dish's productId for a component.
     */
    fun mapToRatingProduct(product: Product): RatingProduct = RatingProduct(
        id = product.id,
        score = product.score.roundToInt(),
        parentId = product.parentId,
        productOrderId = product.productOrderId,
        checkedComplaints = emptySet(),
        feedback = null,
        comment = null,
        detail = emptyList(),
    )
}
