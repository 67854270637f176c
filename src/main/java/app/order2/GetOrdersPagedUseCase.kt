/*
 * Loads one page of orders from the order repository by turning a page index into a fixed-size
 * limit and offset.
 */
package app.order2

import app.data.repository.OrderRepository
import app.shop.OrdersPage
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetOrdersPagedUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<OrdersPage, Int>(executionScheduler, postExecutionScheduler) {


    /**
     * The use-case parameter is the page index. For example, page 2 asks for 20 orders starting at
     * offset 40.
     */
    override fun buildSingle(params: Int): Single<OrdersPage> {
        return loadPage(params)
    }

    // Pages hold 20 orders; the offset is the page index times the page size
    fun loadPage(page: Int): Single<OrdersPage> =
        repository.getPriceInfo(20, page * 20)


    companion object {
    }
}
