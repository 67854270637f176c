package mapper

import app.catalog.PaymentCardModel
import app.shop.BindingToken
import app.shop.User

/** Payment cards between the user's profile, the checkout screen and the order request. */
class UserMapper {
    /** A saved card goes by its id; a card just entered goes by its cryptogram. */
    fun toCardInfo(card: PaymentCardModel?): BindingToken? = when {
        card == null -> null
        // An id wins even when a token is also set.
        card.id != null -> BindingToken(card.id)
        // A missing holder becomes an empty string, and an unknown save flag counts as not saving.
        card.token != null -> BindingToken(card.holder.orEmpty(), card.token, card.isSaveCard ?: false)
        else -> null
    }

    /**
     * Profile cards carry no holder or token; the card system is passed by its enum name.
     */
    fun toPaymentCardModel(card: User.UserPaymentCard): PaymentCardModel = PaymentCardModel(card.id, card.mask, card.system.name)

    fun toPaymentCard(token: BindingToken): PaymentCardModel =
        PaymentCardModel(token.id, null, null, token.holder, token.token, token.enabled)
}
