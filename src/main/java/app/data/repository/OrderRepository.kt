/*
 * Declares the order contract: status checks, edits, cancellation, paged history, tips and a
 * Subject that carries the current order list. Each call other than the Subject gives one value or
 * one error.
 */
package app.data.repository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import app.shop.BindingToken
import app.shop.Order
import app.shop.OrdersPage
import app.shop.RatingProduct
import app.shop.ScoreOrderInfo
import app.tips.TipsReceipt
import app.tips.TipsResult

interface OrderRepository {
    fun updateOrderStatus(change: Int, dayName: String?, referralsRegistration: Boolean?): Single<Boolean>
    fun hasActiveOrder(): Single<Boolean>
    /**
     * Takes two Double coordinates and answers with one Boolean per call.
     */
    fun isInDeliveryZone(x: Double, deg: Double): Single<Boolean>
    fun validatePromo(code: String, couponId: String): Single<Boolean>
    fun updateOrder(orderId: Int, skus: List<RatingProduct>?, update: Order.OrderUpdate): Single<Order>
    /**
     * Being a Subject, it lets holders both watch and push the order list; the element is a List
     * even though getCurrentOrder yields one Order.
     */
    fun observeCurrentOrder(): ObservableValue<List<Order>>
    fun getPriceInfo(index: Int, allRecords: Int): Single<OrdersPage>
    fun getCurrentOrder(): Single<Order>
    fun getScoreOrderInfo(): Single<ScoreOrderInfo>
    fun getTipsReceipt(id: Int): Single<TipsReceipt>
    fun cancelOrder(orderId: Int, special: Boolean, send_ufm_ifms: Boolean): Single<Order>
    /**
     * The BindingToken argument is nullable, so implementations must accept a call without it.
     */
    fun sendTips(orderId: Int, counter: Int, dateId: String?, amountKwh: BindingToken?): Single<TipsResult>
}
