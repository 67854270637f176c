/*
 * Implements the order repository by passing calls to the remote SessionStore and to the
 * repository from RepositoryProvider, and mapping the returned entities with OrderMapper. Orders
 * returned by fetch, cancel and rating calls are pushed into `orderSubject`. Lists observed from
 * the repository feed both `orderSubject`, one order at a time, and `ordersSubject`, as whole
 * lists.
 */
package app.di.providers

import api.request.SendRatingBody
import app.data.api.SessionStore
import app.data.repository.OrderRepository
import app.mapper.OrderMapper
import app.repository2.RepositoryProvider
import app.shop.BindingToken
import app.shop.Order
import app.shop.OrdersPage
import app.shop.RatingProduct
import app.shop.ScoreOrderInfo
import app.tips.TipsReceipt
import app.tips.TipsResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject

class SettingsHolder(
    private val factory: RepositoryProvider,
    private val mapper: OrderMapper,
    private val ordersRemoteDataSource: SessionStore
) : OrderRepository {

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Publish subject, so an order reaches only subscribers present when it is emitted.
     */
    private val orderSubject = PublishSubject.create<Order>()
    /**
     * Starts with an empty list, so a new subscriber gets either an empty list or the latest list
     * at once.
     */
    private val ordersSubject = BehaviorSubject.createDefault<List<Order>>(emptyList())

    init {
        // Two subscriptions to the same item stream. One sends each order in a list separately,
        // the other sends the whole list. Both disposables are added to `disposables`.
        factory.getRepository().observeItems().subscribe { list ->
            list.forEach { order ->
                orderSubject.onNext(order)
            }
        }.let(disposables::add)

        factory.getRepository().observeItems().subscribe { list ->
            ordersSubject.onNext(list)
        }.let(disposables::add)
    }

    override fun getCurrentOrder(): Single<Order> =
        ordersRemoteDataSource.getOrders().map { entity ->
            mapper.mapOrder(entity)
        }.doOnSuccess { order ->
            orderSubject.onNext(order)
        }

    /**
     * The arguments are passed unchanged to the remote `cancelOrder` call, and its Boolean result
     * is returned as is.
     */
    override fun updateOrderStatus(
        orderId: Int,
        status: String?,
        needRouting: Boolean?
    ): Single<Boolean> =
        ordersRemoteDataSource.cancelOrder(orderId, status, needRouting)

    /**
     * Calls the remote `updateOrder` with the same arguments and publishes the mapped order on
     * success.
     */
    override fun cancelOrder(
        orderId: Int,
        reason: Boolean,
        force: Boolean
    ): Single<Order> =
        ordersRemoteDataSource.updateOrder(orderId, reason, force).map { entity ->
            mapper.mapOrder(entity)
        }.doOnSuccess { order ->
            orderSubject.onNext(order)
        }

    override fun getScoreOrderInfo(): Single<ScoreOrderInfo> =
        ordersRemoteDataSource.getCart().map { entity ->
            mapper.mapScoreOrderInfo(entity)
        }

    /**
     * Returns the Boolean result of the repository's `clearCache` call.
     */
    override fun hasActiveOrder(): Single<Boolean> =
        factory.getRepository().clearCache()

    override fun isInDeliveryZone(
        x: Double,
        y: Double
    ): Single<Boolean> =
        ordersRemoteDataSource.checkDelivery(x, y)

    override fun validatePromo(
        url: String,
        hash: String
    ): Single<Boolean> =
        factory.getRepository().verifyFile(url, hash)

    /**
     * Fetches the receipt for the order and maps it.
     */
    override fun getTipsReceipt(orderId: Int): Single<TipsReceipt> =
        ordersRemoteDataSource.getTipsReceipt(orderId).map { entity ->
            mapper.mapTipsReceipt(entity)
        }

    /**
     * A null `extraData` sends null for all four binding fields: id, holder, token and enabled.
     */
    override fun sendTips(
        orderId: Int,
        amount: Int,
        paymentMethod: String?,
        extraData: BindingToken?
    ): Single<TipsResult> =
        ordersRemoteDataSource.placeOrder(
            orderId,
            amount,
            paymentMethod,
            extraData?.id,
            extraData?.holder,
            extraData?.token,
            extraData?.enabled
        ).map { entity ->
            mapper.mapTipsResult(entity)
        }

    /**
     * The `OrdersPage` holds the mapped orders and the server's `ordersCount`, along with the
     * requested year and month.
     */
    override fun getPriceInfo(
        year: Int,
        month: Int
    ): Single<OrdersPage> =
        ordersRemoteDataSource.getOrderStatus(year, month).map { entity ->
            OrdersPage(
                with(mapper) { entity.orders.mapOrders() },
                entity.ordersCount,
                year,
                month
            )
        }

    /**
     * A null product list is sent as an empty item list. Each product's `checkedComplaints` is
     * converted with `toList`, and each score detail becomes a `ScoreDetails` entry.
     */
    override fun updateOrder(
        orderId: Int,
        map: List<RatingProduct>?,
        score: Order.OrderUpdate
    ): Single<Order> =
        ordersRemoteDataSource.sendOrdersScore(
            SendRatingBody(
                orderId,
                map.orEmpty().map { product ->
                    SendRatingBody.Item(
                        product.id,
                        product.productOrderId,
                        product.parentId,
                        product.score,
                        product.checkedComplaints.toList(),
                        product.comment
                    )
                },
                SendRatingBody.ScoreOrder(
                    score.score,
                    score.comment,
                    score.details.map { detail ->
                        SendRatingBody.ScoreOrder.ScoreDetails(
                            detail.id,
                            detail.title,
                            detail.type,
                            detail.isChecked
                        )
                    },
                    score.feedback
                )
            )
        ).map { entity ->
            mapper.mapOrder(entity)
        }.doOnSuccess { order ->
            orderSubject.onNext(order)
        }

    /**
     * Returns the subject object itself rather than a read-only Observable.
     */
    override fun observeCurrentOrder(): Subject<List<Order>> =
        ordersSubject
}
