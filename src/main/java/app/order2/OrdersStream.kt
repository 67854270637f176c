package app.order2

import app.data.repository.OrderRepository
import app.shop.Order
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class OrdersStream(
    private val repository: OrderRepository,
    private val postExecutionScheduler: Scheduler,
    private val executionScheduler: Scheduler,
) {
    /**
     * Emits the order whose id is orderId; snapshots with no match are dropped, and
     * repeats of an equal order are suppressed by distinctUntilChanged.
     */
    fun observeOrder(observer: Observer<Order>, orderId: Int) {
        repository.observeCurrentOrder()
            .observeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
            .map { orders ->
                orders.filter { order -> order.id == orderId }
            }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .distinctUntilChanged()
            .subscribe(observer)
    }

    /**
     * Forwards each order list snapshot, skipping a list equal to the one emitted just before it.
     */
    fun observeOrders(observer: Observer<List<Order>>) {
        repository.observeCurrentOrder()
            .observeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
            .distinctUntilChanged()
            .subscribe(observer)
    }
}
