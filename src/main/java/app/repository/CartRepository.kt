/*
 * Adapts CartService calls to the Single-based OrderApi contract. Each override builds a request
 * body from its arguments and calls one service method. Every override except setAutoPay flatMaps
 * the reply through a checker that turns a successful reply into its cart-bearing value and a
 * failed one into an error signal. Most failures split two ways: a reply without a cart becomes an
 * ApiException built from the server message, and a reply with a cart becomes a
 * CartChangeException (or TimeSlotNotFreeException) that keeps the cart reachable from the error.
 * The private helpers and mapper objects hold no state, so calls may come in any order.
 */
package app.repository

import annotations.Marker
import app.order.api.OrderApi
import request.PromoEventsBody
import api.request.AddToCartBody
import request.AddAdditionalItemsBody
import api.request.ApplyCompensationsBody
import api.request.SetCreateOrderBody
import api.request.DeletePromoEventsBody
import api.request.IdBody
import request.PayByBonusesBody
import api.request.AddPromocodeBody
import request.SelectCityBody
import api.request.SetDeliveryBody
import api.request.SetTimeBody
import api.request.UpdateCartBody
import response.CartResponse
import response.OrderTypeResponse
import cart.errors.CartChangeException
import cart.errors.TimeSlotNotFreeException
import data.model.ApiResponse
import data.model.CartOrder
import data.model.CatalogEntity
import data.model.AddressDto
import data.model.SelectedGiftEntity
import data.model.SuccessRepeatOrderEntity
import data.model.SuccessSetOrderTypeEntity
import app.network.ApiException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import obbelia.body.ObbeLiaBody
import retrofit2.Response
import ru.obterel.android.network.service.CartService

class CartRepository(private val methods: CartService) : OrderApi {
    override fun loadOrder(id: Int): Single<ApiResponse> {
        // Same service call as cancelOrder; only the boolean in DeletePromoEventsBody differs
        // (true here, false there). The Retrofit Response is unwrapped with body() before cartOf
        // checks it.
        return methods.deletePromoEvents(DeletePromoEventsBody(id, true))
            .flatMap { response -> cartOf(response.body()) }
    }

    override fun cancelOrder(id: Int): Single<ApiResponse> {
        return methods.deletePromoEvents(DeletePromoEventsBody(id, false))
            .flatMap { response -> cartOf(response.body()) }
    }

    /**
     * The result is returned as the service gives it, with no success check or unwrapping, so a
     * failed reply reaches the subscriber as a normal value unless the service call itself errors.
     */
    override fun setAutoPay(billAuto: Boolean?, city: String?): Single<ApiResponse> {
        return methods.getCartEntity(city, billAuto)
    }

    override fun addProducts(ids: List<Int>, city: String?): Single<ApiResponse> {
        return methods.addPromoEvents(city, PromoEventsBody(ids))
            .flatMap { response -> cartOf(response.body()) }
    }

    override fun submitPayment(city: String?, body: AddToCartBody): Single<ApiResponse> {
        // Like addItemsMultiple, addAdditionalItemsMultiple and updateDeliveryInfo, addItemToCart
        // hands back the CartResponse itself rather than a Retrofit Response, so no body() call is
        // needed.
        return methods.addItemToCart(city, body)
            .flatMap { response -> cartOf(response) }
    }

    override fun placeOrder(body: SetDeliveryBody, mode: String?, orderType: Int): Single<SuccessSetOrderTypeEntity> {
        // The mode string and orderType go to the service as separate arguments beside the body.
        // SetOrderTypeMapper also attaches the catalog id and title to the result.
        return methods.setOrderType(mode, orderType, body)
            .flatMap(SetOrderTypeMapper)
    }

    override fun updateCartItems(
        items: List<UpdateCartBody.Item>,
        d: Boolean,
        city: String?
    ): Single<ApiResponse> {
        // The item list and the flag are wrapped together in one UpdateCartBody. The list is
        // passed on as given, so an empty list still makes the call.
        return methods.addItemsMultiple(city, UpdateCartBody(items, d))
            .flatMap { response -> cartOf(response) }
    }

    override fun confirmOrder(date: String?, time: String?, city: String?): Single<SuccessSetOrderTypeEntity> {
        // Date and time are sent as given, and null is allowed. SetCartTimeMapper turns a taken
        // slot into TimeSlotNotFreeException instead of a generic cart error.
        return methods.setCartTime(city, SetTimeBody(date, time))
            .flatMap(SetCartTimeMapper)
    }

    override fun setDeliveryOptions(
        params: Boolean,
        checkItems: Boolean,
        city: String?
    ): Single<ApiResponse> {
        return methods.deleteCart(city, params, checkItems)
            .flatMap { response -> cartOf(response.body()) }
    }

    override fun applyCoupon(code: String, city: String?): Single<ApiResponse> {
        return methods.addPromocode(city, AddPromocodeBody(code))
            .flatMap { response -> cartOf(response.body()) }
    }

    override fun removeProduct(id: Int, city: String?): Single<ApiResponse> {
        return methods.selectCity(city, SelectCityBody(id))
            .flatMap { r -> cartOf(r.body()) }
    }

    override fun removeProducts(compensations: List<Int>, city: String?): Single<ApiResponse> {
        return methods.applyCompensations(city, ApplyCompensationsBody(compensations))
            .flatMap { r -> cartOf(r.body()) }
    }

    override fun checkout(
        d: Boolean,
        name: String?,
        city: String?,
        time: String?,
        address: String?
    ): Single<SuccessRepeatOrderEntity> {
        // Here address is the service's first argument and the other four values travel in
        // ObbeLiaBody. cartAndItemsOf keeps the stop list next to the cart.
        return methods.obbeLia(address, ObbeLiaBody(d, name, city, time))
            .flatMap { r -> cartAndItemsOf(r) }
    }

    override fun updateQuantities(
        items: Map<Int, Int>,
        city: String?
    ): Single<ApiResponse> {
        // The map is passed into AddAdditionalItemsBody unchanged; an empty map still makes the
        // request.
        return methods.addAdditionalItemsMultiple(city, AddAdditionalItemsBody(items))
            .flatMap { r -> cartOf(r) }
    }

    override fun setShippingMethod(
        id: Int?,
        type: Boolean?,
        city: String?
    ): Single<ApiResponse> {
        return methods.payByBonuses(city, PayByBonusesBody(id, type))
            .flatMap { r -> cartOf(r.body()) }
    }

    @Marker
    override fun loadOrderRetry(id: Int, city: String?): Single<ApiResponse> {
        return methods.setIngredientChangeApproval(city, IdBody(id))
            .flatMap { r -> cartOf(r.body()) }
    }

    override fun updateDeliveryInfo(body: AddressDto.DeliveryUpdateParams): Single<ApiResponse> {
        return methods.updateDeliveryInfo(body)
            .flatMap { response -> cartOf(response) }
    }

    override fun updateItems(entities: List<SelectedGiftEntity>, city: String?): Single<ApiResponse> {
        return methods.selectGifts(city, entities)
            .flatMap { r -> cartOf(r.body()) }
    }

    /**
     * CreateOrderMapper is looser than cartOf: it returns the CartOrder itself and only fails when
     * the reply is neither successful nor carries a cart.
     */
    override fun createOrder(city: String?, body: SetCreateOrderBody): Single<CartOrder> {
        return methods.createOrder(city, body)
            .flatMap(CreateOrderMapper)
    }

    /**
     * Precondition: the reply must be non-null, and a successful reply must carry a cart, since
     * both are read with !!. Worked cases: when isSuccess is true, the cart is emitted. When
     * isSuccess is false and cart is null, an ApiException is built from the message. When
     * isSuccess is false and a cart is present, a CartChangeException is emitted carrying the
     * message, cart and code, with null as the last argument. A throw inside flatMap ends the
     * Single with that error rather than throwing to the caller.
     */
    private fun cartOf(changeCartResponse: CartResponse?): Single<ApiResponse> {
        return if (changeCartResponse!!.isSuccess) {
            Single.just(changeCartResponse.cart!!)
        } else if (changeCartResponse.cart == null) {
            Single.error(ApiException.fromThrowable(Throwable(changeCartResponse.message)))
        } else {
            Single.error(CartChangeException(changeCartResponse.message, changeCartResponse.cart, changeCartResponse.code, null))
        }
    }

    /**
     * Unlike cartOf, success alone is not enough here. A reply with isSuccess true and a null cart
     * falls into the second branch and fails with ApiException, so no !! is needed. A successful
     * reply yields the cart together with its stop list.
     */
    private fun cartAndItemsOf(changeCartResponse: CartResponse): Single<SuccessRepeatOrderEntity> {
        return if (changeCartResponse.isSuccess && changeCartResponse.cart != null) {
            Single.just(SuccessRepeatOrderEntity(changeCartResponse.cart,
                changeCartResponse.stopList))
        } else if (changeCartResponse.cart == null) {
            Single.error(ApiException.fromThrowable(Throwable(changeCartResponse.message)))
        } else {
            Single.error(CartChangeException(changeCartResponse.message,
                changeCartResponse.cart,
                changeCartResponse.code, null))
        }
    }

    /**
     * Uses the same three-way split as cartAndItemsOf. On success it wraps the cart, the stop list
     * and a CatalogEntity built from catalogId and catalogTitle with an empty list. In the
     * failure-with-cart branch, the stop list goes into the exception's last argument, where
     * cartOf passes null.
     */
    private object SetOrderTypeMapper : Function<OrderTypeResponse, SingleSource<out SuccessSetOrderTypeEntity>> {
        override fun apply(setOrderTypeResponse: OrderTypeResponse): SingleSource<out SuccessSetOrderTypeEntity> {
            return if (setOrderTypeResponse.isSuccess && setOrderTypeResponse.cart != null) {
                Single.just(SuccessSetOrderTypeEntity(
                    setOrderTypeResponse.cart,
                    setOrderTypeResponse.stopList,
                    CatalogEntity(
                        setOrderTypeResponse.catalogId,
                        setOrderTypeResponse.catalogTitle,
                        emptyList()
                    )
                ))
            } else if (setOrderTypeResponse.cart == null) {
                Single.error(ApiException.fromThrowable(Throwable(setOrderTypeResponse.message)))
            } else {
                Single.error(CartChangeException(
                    setOrderTypeResponse.message,
                    setOrderTypeResponse.cart,
                    setOrderTypeResponse.message,
                    setOrderTypeResponse.stopList
                ))
            }
        }
    }

    private object SetCartTimeMapper : Function<Response<CartResponse>, SingleSource<out SuccessSetOrderTypeEntity>> {
        override fun apply(changeCartResponse: Response<CartResponse>): SingleSource<out SuccessSetOrderTypeEntity> {
            // A missing body fails at once with ApiException, before any field is read.
            val body: CartResponse = changeCartResponse.body()
                ?: return Single.error<SuccessSetOrderTypeEntity>(
                    ApiException.fromThrowable(
                        Throwable("Empty response body")
                    )
                )
            // The requested time slot is already taken
            if (!body.isSuccess && "not_free" == body.code) {
                // This check runs before the cart test, so a taken slot is reported this way even
                // when the reply has no cart. The exception carries the slot's start and end
                // dates.
                return Single.error<SuccessSetOrderTypeEntity>(
                    TimeSlotNotFreeException(
                        body.startDate,
                        body.endDate,
                        body.message,
                        body.cart,
                        body.code,
                        null
                    )
                )
            }
            // The remaining checks run in order. A reply with no cart fails with ApiException
            // whatever isSuccess says. Otherwise, success yields the cart and stop list with a
            // null catalog, and anything else becomes CartChangeException. Example: isSuccess
            // false, a code other than not_free and a cart present gives a CartChangeException.
            return if (body.cart == null) Single.error<SuccessSetOrderTypeEntity>(
                ApiException.fromThrowable(
                    Throwable(body.message)
                )
            ) else if (body.isSuccess) Single.just(
                SuccessSetOrderTypeEntity(
                    body.cart!!,
                    body.stopList,
                    null
                )
            ) else Single.error<SuccessSetOrderTypeEntity>(
                CartChangeException(
                    body.message,
                    body.cart,
                    body.code, null
                )
            )
        }
    }

    /**
     * Example: a reply with isSuccess false and a non-null cart is still emitted as a value, so
     * subscribers must check isSuccess themselves. Only isSuccess false together with a null cart
     * becomes an ApiException.
     */
    private object CreateOrderMapper : Function<CartOrder, SingleSource<out CartOrder>> {
        override fun apply(changeCartResponse: CartOrder): SingleSource<out CartOrder> {
            return if (changeCartResponse.isSuccess || changeCartResponse.cart != null) {
                Single.just(changeCartResponse)
            } else Single.error(ApiException.fromThrowable(Throwable(changeCartResponse.message)))
        }
    }
}
