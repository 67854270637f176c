/*
 * Declares order calls: checking delivery to a point, reading the cart, and placing, cancelling
 * and updating orders. It also covers order lists and status, rating submission and tips receipts.
 * The many nullable arguments of placeOrder and cancelOrder may be left null.
 */
package app.data.api

import api.request.SendRatingBody
import data.model.OrdersEntity
import model.OrderEntity
import data.model.ScoreOrdersInfoEntity
import io.reactivex.rxjava3.core.Single
import order.TipsResponse
import order.TipsReceiptResponse

interface SessionStore {
    fun checkDelivery(lon: Double, lat: Double): Single<Boolean>
    fun getCart(): Single<ScoreOrdersInfoEntity>
    fun placeOrder(
        deliveryId: Int,
        flag: Int,
        comment: String?,
        payMethod: Int?,
        changeFrom: String?,
        coupon: String?,
        favorites: Boolean?
    ): Single<TipsResponse>

    fun sendOrdersScore(body: SendRatingBody): Single<OrderEntity>
    fun getOrderStatus(status: Int, type: Int): Single<OrdersEntity>
    fun getOrders(): Single<OrderEntity>
    fun getTipsReceipt(total: Int): Single<TipsReceiptResponse>
    fun cancelOrder(
        orderId: Int,
        status: String?,
        isCancelled: Boolean?
    ): Single<Boolean>
    fun updateOrder(
        id: Int,
        isCancel: Boolean,
        isChangePrice: Boolean
    ): Single<OrderEntity>
}
