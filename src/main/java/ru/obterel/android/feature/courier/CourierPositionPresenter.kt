/*
 * Tracks where the courier of one order is and pushes it to the view. start marks the presenter
 * active. With an order number set, it loads the current order; for a non-delivery order it also
 * shows the matching department's point. Without an order number, it loads the route right away.
 * Route refreshes otherwise come from the polling interval, and loadRoute ignores them until start
 * has run. Each route load passes lastTimestamp and updates lastPoint. It draws a short segment
 * ending at the newest courier point plus the path through the remaining order locations, and
 * re-evaluates whether the last point is stale.
 */
package ru.obterel.android.feature.courier

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.domain.DetailUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.order2.GetCurrentOrderUseCase
import obbelia.ObbeLiaView
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import app.shop.Brand
import app.shop.CourierRoute
import app.shop.Order
import app.shop.OrderType
import app.shop.OsmRoute
import usecase.GetCitiesUseCase
import java.util.concurrent.TimeUnit

@InjectViewState
class CourierPositionPresenter(
    private val courierRouteUseCase: DetailUseCase,
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase,
    private val getDepartmentsInfoUseCase: GetCitiesUseCase
) : BasePresenter<ObbeLiaView>() {

    companion object {
        /**
         * The interval's initial delay is zero, so the first poll fires immediately and then every
         * 30000 ms.
         */
        private val pollIntervalMillis = TimeUnit.SECONDS.toMillis(30)
        /**
         * Equals 300. With a serverTime of 10000, the cutoff is 9700.
         */
        internal val staleThresholdSeconds = TimeUnit.MINUTES.toSeconds(5)
    }

    private var orderNumber: String? = null
    private var currentOrder: Order? = null
    private var active = false
    /**
     * Sent with every route request. It stays 0 until the first point arrives, then becomes that
     * point's time plus one.
     */
    private var lastTimestamp = 0L
    private var lastPoint: CourierRoute.Location? = null
    private var pollingDisposable: Disposable? = null

    private fun loadDepartments(showProgress: Boolean) {
        if (!active) return
        if (showProgress) {
            viewState.showProgress(true)
        }

        // The city argument is null when there is no order, no cityId, or a cityId that is not an
        // integer, because toIntOrNull returns null.
        getDepartmentsInfoUseCase.execute(object : UseCaseCallback<List<Brand>>() {
            override fun onSuccess(list: List<Brand>) {
                viewState.showProgress(false)

                var point: OsmRoute.Point? = null
                // Every brand is checked, so when several share the department id, the last one
                // wins. With no match, nothing is shown.
                list.forEach {
                    if (currentOrder?.departmentId == it.id) {
                        point = OsmRoute.Point(it.lat, it.lng)
                    }
                }

                point?.let {
                    viewState.showSelectedOption(
                        CourierRoute.RoutingType.CAFE,
                        it
                    )
                    viewState.setLoading(true)
                }
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
            }

        }, if (currentOrder == null || currentOrder?.cityId == null) null else currentOrder?.cityId?.toIntOrNull()
        )
    }

    private fun loadRoute(showProgress: Boolean) {
        if (!active) return
        if (showProgress) {
            viewState.showProgress(true)
        }

        courierRouteUseCase.execute(object : UseCaseCallback<CourierRoute>() {
            override fun onSuccess(route: CourierRoute) {
                viewState.showProgress(false)

                val orderRoute = route.getPendingOrderLocations()
                // With no pending locations the order is treated as finished. The screen closes
                // and polling is disposed. The field is left set, and stopPolling's isDisposed
                // check handles that later.
                if (orderRoute.isEmpty()) {
                    viewState.setSubmitEnabled(false)
                    viewState.setLoading(false)
                    viewState.finishScreen()
                    if (pollingDisposable != null && !pollingDisposable!!.isDisposed) pollingDisposable!!.dispose()
                    return
                }

                // With no courier locations, nothing is redrawn and lastTimestamp is unchanged.
                // Only the staleness of the existing lastPoint is rechecked.
                val size = route.courierLocations.size.takeIf { it != 0 } ?: run {
                    updateStaleState(route.serverTime)
                    return
                }
                val point = route.courierLocations[size - 1]
                val previouslyRoute: MutableList<OsmRoute.Point> = arrayListOf()

                // The segment starts from lastPoint when the new point is less than 122 later.
                // Otherwise it starts from the batch's second-to-last point under the same rule.
                // With lastPoint.time 1000 and point.time 1100, 978 < 1000, so they are joined.
                if (lastPoint != null && point.time!! - 122 < lastPoint!!.time!!) {
                    previouslyRoute.add(OsmRoute.Point(lastPoint!!.latitude, lastPoint!!.longitude))
                } else if (size > 1 && point.time!! - 122 < route.courierLocations[size - 2].time!!) {
                    previouslyRoute.add(
                        OsmRoute.Point(
                            route.courierLocations[size - 2].latitude,
                            route.courierLocations[size - 2].longitude
                        )
                    )
                }

                previouslyRoute.add(OsmRoute.Point(point.latitude, point.longitude))

                // Sized for the courier's point followed by every pending location.
                val remainingRoute: MutableList<OsmRoute.Point> = ArrayList(orderRoute.size + 1)
                if (orderRoute.isNotEmpty()) {
                    remainingRoute.add(OsmRoute.Point(point.latitude, point.longitude))

                    for (item in orderRoute) {
                        remainingRoute.add(OsmRoute.Point(item!!.latitude, item.longitude))
                    }
                }

                // lastPoint is updated before updateStaleState, so staleness is judged on the
                // newest point.
                lastPoint = point
                lastTimestamp = point.time!! + 1
                updateStaleState(route.serverTime)
                presentRoute(route.routingType, previouslyRoute, remainingRoute)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
            }

        }, lastTimestamp)
    }

    /**
     * Does not check active, and passes null as its parameter. Only this path loads departments.
     */
    private fun loadCurrentOrder() {
        getCurrentOrderUseCase.execute(object : UseCaseCallback<Order>() {
            override fun onSuccess(order: Order) {
                viewState.showProgress(false)
                currentOrder = order
                // Department points are loaded for every order type other than delivery, before
                // the title is set.
                if (order.orderType != OrderType.Mode.DELIVERY.toString()) loadDepartments(true)
                viewState.showError(order.orderType)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
            }

        }, null)
    }

    private fun presentRoute(
        routingType: CourierRoute.RoutingType,
        previouslyRoute: List<OsmRoute.Point>,
        remainingRoute: List<OsmRoute.Point>
    ) {
        showRoute(routingType, OsmRoute(previouslyRoute, listOf(0.0)), remainingRoute)
    }

    private fun showRoute(
        routingType: CourierRoute.RoutingType,
        previousRoute: OsmRoute,
        remainingRoute: List<OsmRoute.Point>
    ) {
        viewState.showProgress(false)
        // Sends both segments together. The header is then made visible.
        viewState.showRepeatOrder(previousRoute, remainingRoute, routingType)
        viewState.setLoading(true)
    }

    private fun loadInitialData() {
        if (orderNumber != null) loadCurrentOrder() else loadRoute(true)
    }

    /**
     * It can run more than once, and every call reloads the initial data.
     */
    fun start() {
        active = true
        loadInitialData()
    }

    fun setOrderNumber(orderNumber: String?) {
        this.orderNumber = orderNumber
    }

    private fun updateStaleState(serverTime: Long) {
        if (lastPoint != null) {
            // With serverTime 10000, a point at 9650 is older than the 9700 cutoff, so submit is
            // enabled. A point at 9800 disables it.
            val isLastPointStale = lastPoint!!.time!! < (serverTime - staleThresholdSeconds)
            viewState.setSubmitEnabled(isLastPointStale)
        }
    }

    fun startPolling() {
        // Disposing any earlier interval first means repeated resumes never leave two polls
        // running.
        stopPolling()
        pollingDisposable = Observable.interval(0, pollIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(RxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribe { loadRoute(false) }
    }

    fun stopPolling() {
        // Returns early when nothing is running, so repeated calls do nothing.
        if (pollingDisposable == null || pollingDisposable!!.isDisposed) return
        pollingDisposable!!.dispose()
        pollingDisposable = null
    }

}
