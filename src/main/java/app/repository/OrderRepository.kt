/*
 * Wraps order calls on OrderService in RxJava Singles and turns each server reply into a value or
 * a failure. Arguments are packed into request bodies, sent, and the reply goes through a private
 * mapper object. Mappers used with flatMap return Single.just on success or Single.error with an
 * ApiException built from the server message, while those used with map only reshape data.
 * getOrders and updateOrder pass the service result through unchanged.
 */
package app.repository

import api.request.CancelOrderBody
import api.request.CurrentOrderMessageBody
import api.request.SendRatingBody
import api.request.SendTipsBody
import response.CancelOrderResponse
import response.ScoreOrderResponse
import response.OrdersResponse
import response.ScoreOrderInfoResponse
import order.TipsReceiptResponse
import order.TipsResponse
import app.network.ApiException
import app.data.api.SessionStore
import model.OrderEntity
import data.model.OrdersEntity
import data.model.ScoreOrdersInfoEntity
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.network.service.OrderService

class OrderRepository(private val orderService: OrderService) : SessionStore {

  override fun cancelOrder(
    orderId: Int,
    reason: String?,
    cancelConfirmation: Boolean?
  ): Single<Boolean> = orderService.cancelOrder(
    CancelOrderBody(
      id = orderId,
      reason = reason,
      cancelConfirmation = cancelConfirmation
    )
  ).flatMap(CancelResponseMapper::map)

  /**
   * Get current order
   */
  override fun getOrders(): Single<OrderEntity> = orderService.getCurrentOrder()

  /**
   * Send if car has arrived
   * Error case: success = false | throwable
   */
  override fun checkDelivery(longitude: Double, latitude: Double): Single<Boolean> =
    orderService.sendSelfCarArrived(CurrentOrderMessageBody.createCarArrivedMessage(latitude, longitude))
      .flatMap(SelfCarArrivedMapper::map)

  /**
   * Error case: success == false | throwable
   */
  override fun sendOrdersScore(body: SendRatingBody): Single<OrderEntity> =
    orderService.sendOrdersScore(body).flatMap(CurrentOrderMapper::map)

  override fun updateOrder(orderId: Int, withItems: Boolean, withHistory: Boolean): Single<OrderEntity> =
    orderService.getOrderById(orderId, withItems, withHistory)

  /**
   * ApplePayToken is sent as token, applePayToken as cloudpaymentToken and cardNumber as
   * cardHolder.
   */
  override fun placeOrder(
    orderId: Int,
    amount: Int,
    ApplePayToken: String?,
    cardId: Int?,
    cardNumber: String?,
    applePayToken: String?,
    hasCardSave: Boolean?
  ): Single<TipsResponse> = orderService.sendTips(
    SendTipsBody(
      orderId = orderId,
      amount = amount,
      token = ApplePayToken,
      cardHolder = cardNumber,
      cloudpaymentToken = applePayToken,
      saveCard = hasCardSave,
      cardId = cardId
    )
  ).flatMap(TipsMapper::map)

  /**
   * Uses map rather than flatMap, so no success flag is checked: whatever data the reply holds is
   * wrapped in ScoreOrdersInfoEntity.
   */
  override fun getCart(): Single<ScoreOrdersInfoEntity> =
    orderService.getScoreOrderInfo().map(ScoreOrderInfoMapper::map)

  override fun getTipsReceipt(tipsId: Int): Single<TipsReceiptResponse> =
    orderService.getTipsReceipt(tipsId).flatMap(TipsReceiptMapper::map)

  /**
   * Both trailing flags passed to getOrders are fixed to true here, and the reply's total becomes
   * ordersCount.
   */
  override fun getOrderStatus(page: Int, perPage: Int): Single<OrdersEntity> =
    orderService.getOrders(page, perPage, true, true)
      .map(OrdersMapper::map)


  private object CancelResponseMapper {
    // Only the exact status "success" yields true; any other value, null included, becomes an
    // error carrying the reply's message.
    fun map(response: CancelOrderResponse) = if (response.status == "success") {
      Single.just(true)
    } else {
      Single.error(ApiException.fromThrowable(Throwable(response.message)))
    }
  }

  private object ScoreOrderInfoMapper {
    fun map(response: ScoreOrderInfoResponse) = ScoreOrdersInfoEntity(response.data)
  }


  private object OrdersMapper {
    fun map(response: OrdersResponse) = OrdersEntity(
      orders = response.orders,
      ordersCount = response.total
    )
  }

  private object TipsReceiptMapper {
    fun map(response: TipsReceiptResponse): Single<TipsReceiptResponse> {
      // Opposite test to CancelResponseMapper: any status but "error", including null or an
      // unknown value, passes the reply through unchanged.
      return if (response.status != "error") Single.just(response)
      else Single.error(ApiException.fromThrowable(Throwable(response.message)))
    }
  }

  private object CurrentOrderMapper {
    fun map(response: ScoreOrderResponse): Single<OrderEntity> = if (response.success) {
      // The !! throws if success is true but data is null; because this runs inside flatMap,
      // RxJava delivers that exception as the Single's error.
      Single.just(response.data!!)
    } else {
      Single.error(ApiException.fromThrowable(Throwable(response.message)))
    }
  }

  private object SelfCarArrivedMapper {
    fun map(response: response.ChatResult) =
      if (response.success)
        Single.just(true)
      else
        Single.error(
          ApiException.fromThrowable(
            Throwable(response.message)
          )
        )
  }

  private object TipsMapper {
    /**
     * On success the whole TipsResponse is passed on, not just a flag, so callers keep its fields.
     */
    fun map(response: TipsResponse) = if (response.success) {
      Single.just(response)
    } else {
      Single.error(ApiException.fromThrowable(Throwable(response.message)))
    }
  }
}
