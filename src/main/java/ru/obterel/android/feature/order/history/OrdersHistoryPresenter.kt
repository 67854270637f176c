/*
 * Drives an orders history screen. Pages of orders are fetched through the paged use case and
 * merged by id into one map, and that map is split again into visible and hidden-or-deleted lists
 * each time it changes. Once the first page request finishes, whether it succeeds or fails, a live
 * order stream is subscribed and merges its updates into the same map. Repeating an order sends
 * its id to the product search use case and shows any returned stop-list items as categories.
 */
package ru.obterel.android.feature.order.history

import app.order2.GetOrdersPagedUseCase
import app.order2.OrdersStream
import app.shop.CartItem
import app.shop.ComplaintAction
import app.shop.Order
import app.shop.OrdersPage
import app.shop.SuccessRepeatOrder
import app.stoplist.toUiModel
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.orders2.OrdersHistoryView
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase2.SearchProducts

@InjectViewState
class OrdersHistoryPresenter(
    private val getOrdersPageUseCase: GetOrdersPagedUseCase,
    private val repeatUseCase: SearchProducts,
    private val orderSubject: OrdersStream
) : BasePresenter<OrdersHistoryView>() {

    /**
     * Index of the last page merged by loadNextPage, starting at 0 for the first page. The next
     * request asks for page + 1, and the counter only advances on success.
     */
    private var page = 0
    /**
     * Blocks overlapping next-page requests. Both callbacks clear it, so a failed load can be
     * retried.
     */
    private var loadingNextPage = false
    /**
     * Set once the reported total is no more than the distinct ids held. For example, total 25
     * with 25 orders merged stops further paging.
     */
    private var allLoaded = false

    /**
     * Keyed by id, so a page or stream update that repeats an order replaces it instead of
     * duplicating it.
     */
    private val ordersById = mutableMapOf<Int, Order>()
    private var currentOrders = emptyList<Order>()

    private fun showFilteredOrders() {
        // Visible orders and hidden or deleted ones both come from everything loaded so far
        val nonHiddenOrders = ordersById.values.filterNot { it.isHidden || it.isDeleted }
        val hiddenOrders = ordersById.values.filter { it.isHidden || it.isDeleted }
        // The empty state appears only when nothing at all has been loaded.
        if (nonHiddenOrders.isEmpty() && hiddenOrders.isEmpty()) {
            viewState.showEmptyState(true)
        } else {
            viewState.showOrders(nonHiddenOrders)
            viewState.showArchivedOrders(hiddenOrders)
            viewState.showEmptyState(false)
        }
    }

    fun loadFirstPage() {
        viewState.setRefreshing(true)
        getOrdersPageUseCase.execute(object : UseCaseCallback<OrdersPage>() {
            override fun onSuccess(ordersPage: OrdersPage) {
                ordersById.putAll(ordersPage.orders.associateBy { it.id })
                allLoaded = ordersPage.total <= ordersById.size
                viewState.setPagingEnabled(!allLoaded)
                showFilteredOrders()
                // The stream is subscribed only after the first page answers, so its updates land
                // on top of paged data. The error path subscribes too, so the list can still fill
                // from the stream.
                observeOrders()
                viewState.setRefreshing(false)
                viewState.showFatalError(null)
            }

            override fun onError(e: Throwable) {
                observeOrders()
                viewState.setRefreshing(false)
                viewState.showError(e)
                // A failed first load is reported both as a transient error and as a fatal one. A
                // successful load clears the fatal error by passing null.
                viewState.showFatalError(e)
            }
        }, 0)
    }

    fun loadNextPage() {
        if (!loadingNextPage && !allLoaded) {
            loadingNextPage = true
            viewState.showProgress(true)
            getOrdersPageUseCase.execute(object : UseCaseCallback<OrdersPage>() {
                override fun onSuccess(ordersPage: OrdersPage) {
                    ordersById.putAll(ordersPage.orders.associateBy { it.id })
                    allLoaded = ordersPage.total <= ordersById.size
                    if (allLoaded) viewState.setPagingEnabled(false)
                    showFilteredOrders()
                    viewState.showProgress(false)
                    loadingNextPage = false
                    // Incremented last, so a failed request asks for the same page number again
                    // next time.
                    page++
                }

                override fun onError(e: Throwable) {
                    loadingNextPage = false
                    viewState.showError(e)
                    viewState.showProgress(false)
                }
            }, page + 1)
        }
    }

    private var excludedItems: List<CartItem> = ArrayList()

    fun repeatOrder(id: Int, available: Boolean, excludeItems: Boolean = false) {
        viewState.setRefreshing(false)
        // Unknown ids are ignored without feedback.
        val order = ordersById.get(id) ?: return

        // A copy is edited so that removals don't disturb the loop over order.details. With
        // excludeItems, details whose productId matches an excluded item's id are dropped, and the
        // trimmed copy replaces the details of the order stored in the map.
        val updatedDetails = ArrayList<Order.EntityDetailDto>(order.details)
        if (excludeItems) {
            order.details.forEach { d ->
                excludedItems.forEach { item ->
                    if (d.productId == item.id) {
                        updatedDetails.remove(d)
                    }
                }
            }
            order.details = updatedDetails
        }

        // Only the availability flag and the order id as a string are sent, with the REMOVE
        // stop-list strategy.
        repeatUseCase.execute(object : UseCaseCallback<SuccessRepeatOrder>() {
            override fun onSuccess(model: SuccessRepeatOrder) {
                viewState.setRefreshing(false)
                val stopListData = model.stopList
                // Categories are shown only for a non-empty stop list. The loading view is shown
                // either way.
                if (!stopListData.isNullOrEmpty()) {
                    viewState.showCategories(stopListData.map { it.toUiModel() })
                }
                viewState.showLoading()
            }

            override fun onError(e: Throwable) {
                viewState.setRefreshing(false)
                viewState.showError(e)
            }
        }, SearchProducts.Params(available, order.id.toString(), stopListStrategy = ComplaintAction.REMOVE))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFirstPage()
    }

    fun scrollToOrder(id: Int) {
        // The position follows the map's iteration order over every loaded order, hidden ones
        // included.
        val index = ordersById.values.indexOfFirst { it.id == id }
        if (index >= 0) {
            viewState.showCount(index)
        }
    }

    fun observeOrders() {
        orderSubject.observeOrders(object : Observer<List<Order>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // Keeps the subscription in the inherited disposables collection.
                disposables.add(d)
            }

            override fun onNext(orders: List<Order>) {
                // Stream updates merge into the same map as paged results, so an order arriving
                // from both sources keeps whichever version came last.
                ordersById.putAll(orders.associateBy { it.id })
                currentOrders = orders
                showFilteredOrders()
            }

            override fun onError(e: Throwable) {
            }
        })
    }
}
