/*
 * Converts order entity DTOs into OrderProductModel objects. Components, tags, comments and the
 * link each go through a small private helper, and nullable inputs are replaced with empty strings
 * or empty lists. mapEntities keeps the input order.
 */
package app.mapping

import app.shop.Comment
import app.shop.Order.EntityDetailDto
import app.shop.Order.EntityDetailDto.EntityLinkDto
import app.shop.Order.EntityDetailDto.EntityPhotoDto
import app.shop.Order.EntityDetailDto.EntityTagDto
import app.catalog.OrderProductModel
import app.catalog.OrderProductModel.CommentModel
import app.catalog.OrderProductModel.ComponentModel
import app.catalog.OrderProductModel.Info
import app.catalog.OrderProductModel.ModifierModel

class EntityMapper {

    private fun mapComment(dto: Comment) =
        CommentModel(
            id = dto.id,
            title = dto.title
        )

    /**
     * A null photo becomes an empty string, so the component always has a non-null photo.
     */
    private fun mapPhoto(dto: EntityPhotoDto) =
        ComponentModel(
            id = dto.id,
            name = dto.name,
            photo = dto.photo ?: "",
            score = dto.score
        )

    /**
     * A null link still yields an Info, here with an empty weight, so the model's info is never
     * null.
     */
    private fun mapLink(dto: EntityLinkDto?) =
        Info(
            weight = dto?.weight ?: ""
        )

    private fun mapTag(dto: EntityTagDto) =
        ModifierModel(
            id = dto.id,
            name = dto.name,
            groupId = dto.groupId,
            quantity = dto.quantity
        )

    /**
     * The DTO's tags become modifiers and pricePer becomes quantityString. A null comment list
     * becomes an empty list, while components and tags are mapped directly.
     */
    private fun mapEntity(dto: EntityDetailDto): OrderProductModel {
        return OrderProductModel(
            id = dto.id,
            name = dto.name,
            photo = dto.photo,
            price = dto.price,
            quantity = dto.quantity,
            isGift = dto.isGift,
            priceBeforeDiscount = dto.priceBeforeDiscount,
            score = dto.score,
            components = dto.components.map { mapPhoto(it) },
            isCountable = dto.isCountable,
            modifiers = dto.tags.map { tag -> mapTag(tag) },
            quantityString = dto.pricePer,
            comments = dto.comments?.map { comment ->
                mapComment(comment)
            } ?: emptyList(),
            info = mapLink(dto.link)
        )
    }

    fun mapEntities(entities: List<EntityDetailDto>): List<OrderProductModel> =
        entities.map { mapEntity(it) }
}
