/*
 * Declares the order and cart backend calls. Most calls take a nullable token next to their data
 * and return a generic ApiResponse, while createOrder, placeOrder, confirmOrder and checkout
 * return typed entities. Callers must map these DTO results into domain types themselves.
 */
package app.order.api

import annotations.IgnoreMarker
import io.reactivex.rxjava3.core.Single
import data.model.ApiResponse
import data.model.CartOrder
import data.model.AddressDto
import data.model.SelectedGiftEntity
import data.model.SuccessRepeatOrderEntity
import data.model.SuccessSetOrderTypeEntity
import api.request.AddToCartBody
import api.request.SetCreateOrderBody
import api.request.SetDeliveryBody
import api.request.UpdateCartBody

interface OrderApi {
    fun loadOrder(id: Int): Single<ApiResponse>
    fun cancelOrder(id: Int): Single<ApiResponse>
    fun setAutoPay(active: Boolean?, token: String?): Single<ApiResponse>

    /**
     * Returns CartOrder rather than ApiResponse, with the request packed into a
     * SetCreateOrderBody.
     */
    fun createOrder(token: String?, body: SetCreateOrderBody): Single<CartOrder>
    fun addProducts(ids: List<Int>, token: String?): Single<ApiResponse>
    fun submitPayment(token: String?, body: AddToCartBody): Single<ApiResponse>
    /**
     * Takes an extra Int named takeInToque beside the body and token and yields a
     * SuccessSetOrderTypeEntity.
     */
    fun placeOrder(body: SetDeliveryBody, token: String?, takeInToque: Int): Single<SuccessSetOrderTypeEntity>

    /**
     * The force flag travels with the item list.
     */
    fun updateCartItems(items: List<UpdateCartBody.Item>, force: Boolean, token: String?): Single<ApiResponse>

    fun confirmOrder(id: String?, token: String?, orderId: String?): Single<SuccessSetOrderTypeEntity>
    fun setDeliveryOptions(type: Boolean, stops: Boolean, blindToken: String?): Single<ApiResponse>

    fun applyCoupon(code: String, token: String?): Single<ApiResponse>
    /**
     * Several string arguments are nullable, so a checkout may be sent with only the flag and
     * token.
     */
    fun checkout(checkOnly: Boolean, token: String?, promoCode: String?, extra: String?, orderId: String?): Single<SuccessRepeatOrderEntity>

    fun removeProduct(id: Int, token: String?): Single<ApiResponse>
    fun removeProducts(ids: List<Int>, token: String?): Single<ApiResponse>

    /**
     * Sends quantities as a map of Int to Int in one request.
     */
    fun updateQuantities(qty: Map<Int, Int>, token: String?): Single<ApiResponse>
    fun setShippingMethod(tips: Int?, noTouch: Boolean?, token: String?): Single<ApiResponse>

    /**
     * Unlike loadOrder, this variant also takes the token and carries the IgnoreMarker annotation.
     */
    @IgnoreMarker
    fun loadOrderRetry(id: Int, token: String?): Single<ApiResponse>
    fun updateItems(selected: List<SelectedGiftEntity>, token: String?): Single<ApiResponse>
    /**
     * Takes no token parameter, unlike most calls here.
     */
    fun updateDeliveryInfo(body: AddressDto.DeliveryUpdateParams): Single<ApiResponse>
}
