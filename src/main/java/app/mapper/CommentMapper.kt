package app.mapper

import app.shop.Comment
import data.model.KitchenCommentEntity

/** Kitchen comments (the notes a customer may pick for a dish) as the app keeps them. */
class CommentMapper {
    /**
     * A null list gives an empty one, never null.
     */
    fun map(list: List<KitchenCommentEntity>?): List<Comment> = list.orEmpty().map { Comment(it.id, it.title) }
}
