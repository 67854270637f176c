/*
 * Declares order endpoints as Retrofit calls returning RxJava Singles, covering the current order
 * and its statuses, history, details, cancelling, rating, tips and their receipt, and arrival
 * messages. Order identifiers are typed per call: a String for statuses, an Int for details and
 * the tips receipt, so callers must convert accordingly.
 */
package ru.obterel.android.network.service

import model.OrderEntity

import io.reactivex.rxjava3.core.Single

import order.TipsReceiptResponse
import order.TipsResponse

import api.request.SendRatingBody
import api.request.SendTipsBody
import api.request.CancelOrderBody
import api.request.CurrentOrderMessageBody
import api.request.OrderIdBody

import response.CancelOrderResponse
import response.OrdersResponse
import response.ScoreOrderResponse
import response.ChatResult
import response.ScoreOrderInfoResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {
    @GET("orders/current")
    fun getCurrentOrder(): Single<OrderEntity>

    @GET("orders/statuses")
    fun getStatuses(@Query("order_id") orderId: String): Single<List<OrderEntity.Status>>

    /**
     * withCancelled is always sent, while null maxRecords, offset or detailed are dropped; e.g.
     * (20, 0, false, null) gives orders/list?max_records=20&offset=0&with_cancelled=false.
     */
    @GET("orders/list")
    fun getOrders(
        @Query("max_records") maxRecords: Int?,
        @Query("offset") offset: Int?,
        @Query("with_cancelled") withCancelled: Boolean,
        @Query("detailed") detailed: Boolean?,
    ): Single<OrdersResponse>

    /**
     * id fills the path, e.g. 15 requests orders/details/15, and the two nullable flags appear
     * only when set.
     */
    @GET("orders/details/{id}")
    fun getOrderById(
        @Path("id") id: Int,
        @Query("show_components") showComponents: Boolean?,
        @Query("show_additional_products") showAdditionalProducts: Boolean?,
    ): Single<OrderEntity>

    @POST("orders/cancel")
    fun cancelOrder(@Body body: CancelOrderBody): Single<CancelOrderResponse>

    @POST("orders/score")
    fun sendOrdersScore(@Body body: SendRatingBody): Single<ScoreOrderResponse>

    @POST("orders/tips")
    fun sendTips(@Body body: SendTipsBody): Single<TipsResponse>

    @GET("orders/getTipsCheck")
    fun getTipsReceipt(@Query("order_id") orderId: Int): Single<TipsReceiptResponse>

    /**
     * Sits under menu/ despite being an order call, and its body is untyped Any.
     */
    @GET("menu/scoreProductComplaint")
    fun getScoreOrderComplaints(): Single<Any>

    @GET("orders/scoreOrderInfo")
    fun getScoreOrderInfo(): Single<ScoreOrderInfoResponse>

    @POST("orders/autoDiscount")
    fun getDiscountOrderById(@Body body: OrderIdBody): Single<Any>

    @POST("orders/currentOrderMessage")
    fun sendSelfCarArrived(@Body body: CurrentOrderMessageBody): Single<ChatResult>
}
