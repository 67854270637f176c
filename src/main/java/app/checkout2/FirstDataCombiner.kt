/*
 * Builds a FirstDataResponse from the five zipped results. It restores a cached payment choice
 * only as far as the current cart and user still offer it. apply just forwards to combine, so the
 * same logic serves as Single.zip's function and can also be called directly.
 */
package app.checkout2

import app.settings.AppSettings as BonusProgram
import app.checkout2.CheckoutInteractor.CachePaymentTypeResponse
import app.checkout2.CheckoutInteractor.FirstDataResponse
import app.shop.Address
import app.shop.Cart
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.User
import io.reactivex.rxjava3.functions.Function5

object FirstDataCombiner : Function5<
        @JvmSuppressWildcards Pair<Cart, List<OrderType>>,
        CachePaymentTypeResponse,
        User,
        List<Address>,
        BonusProgram,
        FirstDataResponse
>{

    override fun apply(
        cartWithDeliveryTypesResponse: Pair<Cart, List<OrderType>>,
        cachePaymentTypeResponse: CachePaymentTypeResponse,
        user: User,
        userAddresses: List<Address>,
        settings: BonusProgram
    ): FirstDataResponse {
        return combine(
            cartWithDeliveryTypesResponse,
            cachePaymentTypeResponse,
            user,
            userAddresses,
            settings
        )
    }

    fun combine(
        cartWithDeliveryTypesResponse: Pair<Cart, List<OrderType>>,
        cachePaymentTypeResponse: CachePaymentTypeResponse,
        user: User,
        userAddresses: List<Address>,
        settings: BonusProgram
    ): FirstDataResponse {
        val (cart, deliveryTypes) = cartWithDeliveryTypesResponse

        // Restore the cached payment choice only if the cart and user still offer it
        val selectedPaymentType: PaymentType?
        val selectedCard: User.UserPaymentCard?
        val currentChange: Int?
        if (cachePaymentTypeResponse is CachePaymentTypeResponse.Success) {
            val cachePaymentType = cachePaymentTypeResponse.cachePaymentType
            val cachePayType = cachePaymentType.type
            val cacheGateway = cachePaymentType.gateway

            // Both pay type and gateway must match. For example, a cached type whose gateway
            // differs from every cart entry gives null rather than another gateway's entry.
            selectedPaymentType = cart.paymentTypes.firstOrNull {
                it.payType == cachePayType && it.gateway == cacheGateway
            }

            val cachePaymentCard = cachePaymentType.paymentCard
            selectedCard = if (cachePaymentCard == null) {
                null
            } else {
                // The card is matched by id against the user's current cards, so a cached card
                // that is no longer in user.cards yields null.
                user.cards.firstOrNull { it.id == cachePaymentCard.id }
            }
            // The change is copied as cached, even when the payment type or card found no match.
            currentChange = cachePaymentType.change
        } else {
            selectedPaymentType = null
            selectedCard = null
            currentChange = null
        }

        return FirstDataResponse(
            user,
            deliveryTypes,
            cart,
            selectedPaymentType,
            selectedCard,
            userAddresses,
            settings,
            currentChange
        )
    }
}
