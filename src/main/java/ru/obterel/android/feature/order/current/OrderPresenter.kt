/*
 * Drives the current-order screen: it loads one order, follows its updates and shows the courier's
 * route or the cafe location while the order is still open. When the view first attaches,
 * settings, the order and the repeat-button check start independently. The loaded order's id opens
 * a stream subscription, and every emitted order goes through applyOrder, which renders products,
 * logs a pending purchase once and reads the active status to choose between courier and cafe
 * loading. The presenter keeps the last order, last active status and last courier point in its
 * own fields between polls. For a passed id to be used by the first load, setOrderArgs has to run
 * before the view attaches, and markStarted has to run before any route or cafe request is made.
 */
package ru.obterel.android.feature.order.current

import app.commerce.ActionLabel
import app.commerce.AnalyticsUtility
import app.settings.AppSettings as BonusProgram
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.domain.DetailUseCase
import app.dialogs.NewUpdateHomeDialog
import usecase.GetCitiesUseCase
import app.mapping.AdditionalItemMapper
import app.mapping.EntityMapper
import app.order2.CheckOrdersByLocationUseCase
import app.order2.GetCurrentOrderUseCase
import app.order2.GetOrderByParamsUseCase
import app.order2.OrdersStream
import app.order.view.ListView
import app.catalog.Notification2 as Notification
import app.catalog.OrderProductModel
import usecase2.SearchProducts
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.wrap
import usecase.GetSettingsUseCase
import presentation.ModifierValue
import app.stoplist.toUiModel
import app.usecase.UserAddressesUseCase
import app.usecase.UserBrivoNoUseCase
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import app.shop.AdditionalProducts
import app.shop.Brand
import app.shop.CourierRoute
import app.shop.Order
import app.shop.OsmRoute
import app.shop.PaymentType
import app.shop.ComplaintAction as StopListStrategy
import app.shop.SuccessRepeatOrder
import ru.obterel.android.feature.courier.CourierPositionPresenter
import ru.obterel.android.presenter.BasePresenter
import java.util.Calendar
import java.util.Date

@InjectViewState
class OrderPresenter(
    private val analyticsUtility: AnalyticsUtility,
    private val appCache: AppCache,
    private val currentOrder: GetCurrentOrderUseCase,
    private val orderById: GetOrderByParamsUseCase,
    private val courierRouteUseCase: DetailUseCase,
    private val getDepartmentsInfoUseCase: GetCitiesUseCase,
    private val sendSelfCarArrivedUseCase: CheckOrdersByLocationUseCase,
    private val productMapper: EntityMapper,
    private val additionalMapper: AdditionalItemMapper,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val repeatUseCase: SearchProducts,
    private val ordersSubject: OrdersStream,
    private val getUserAddressesUseCase: UserAddressesUseCase,
    private val getUserBrivoNoUseCase: UserBrivoNoUseCase
) : BasePresenter<ListView>() {

    /**
     * Set when observeRefreshing subscribes and cleared in its doFinally; applyOrder disposes it
     * once the order is finished, so the repeat-button check stops.
     */
    private var loadingDisposable: Disposable? = null

    /**
     * True when no order id was passed; showSettingsState then hides content and logs a transition
     * if an app update exists.
     */
    private var refreshRequested = false

    /**
     * Set from orderPurchased and cleared by the first applyOrder, so one purchase event is logged
     * for each setOrderArgs call.
     */
    private var analyticsPending = false
    /**
     * Null makes loadOrder ask for the current order; otherwise the order is loaded by this id.
     */
    private var mOrderId: Int? = null
    /**
     * Last active status from the latest order; loadCourierRoute checks it again before
     * requesting.
     */
    private var mLastStatus: Order.Status? = null
    private var mOrder: Order? = null

    private var routeDisposable: Disposable? = null
    /**
     * Handle of the order-stream subscription, also added to disposables; disposeObserve cancels
     * it when the order finishes.
     */
    private var mObserveDisposable: Disposable? = null

    /**
     * Gate for loadCourierRoute and loadCafeInfo; while false, both return without a request.
     */
    private var started: Boolean = false

    /**
     * Cursor passed to the route use case, starting at 0 and set to the last courier point's time
     * plus 1; a point at time 1000 makes the next request use 1001.
     */
    private var lastRouteTime: Long = 0
    /**
     * Courier point from the previous successful poll, used to begin the drawn path and to decide
     * whether submit is enabled.
     */
    private var lastRoutePoint: CourierRoute.Location? = null

    /**
     * When true, applyOrder does not run handleDeliveryDate.
     */
    private var skipDateCheck = false

    /**
     * Requests courier points newer than lastRouteTime and builds two paths for the view: the
     * courier's recent movement and the way from the courier through the pending order locations.
     */
    private fun loadCourierRoute() {
        if (!started) {
            return
        }
        val lastStatus = mLastStatus
        if (lastStatus != null && lastStatus.code == ModifierValue.LifeStatus.STATUS_COURIER.code) {
            val callback = object : UseCaseCallback<CourierRoute>() {
                override fun onSuccess(route: CourierRoute) {
                    val locations = route.getPendingOrderLocations()
                    // No pending locations: loading and submit are turned off and no route is
                    // drawn.
                    if (locations.isEmpty()) {
                        viewState.setLoading(false)
                        viewState.setSubmitEnabled(false)

                        if (routeDisposable != null && !routeDisposable!!.isDisposed) {
                            routeDisposable?.dispose()
                        }
                        return
                    }

                    val courierLocations = route.courierLocations
                    val courierCount = courierLocations.size
                    // No new courier points: only the submit state is refreshed from the
                    // remembered point.
                    if (courierCount == 0) {
                        updateCourierArrival(route.serverTime)
                        return
                    }

                    val lastCourier =
                        courierLocations[courierCount - 1]

                    val courierFullRoute =
                        arrayListOf<OsmRoute.Point>()
                    var pendingRoute: List<OsmRoute.Point>

                    //был сдвиг маршрута: был добавлен пунтк 1я
                    val previousPoint = lastRoutePoint
                    // The path starts from the remembered point when the newest point is less than
                    // 122 units later; previous 1000 and newest 1100 give 978 < 1000, so it is
                    // prepended, while newest 1200 gives 1078 and falls to the next check.
                    if (previousPoint != null && lastCourier.time!! - 122 < previousPoint.time!!) {
                        courierFullRoute.add(
                            OsmRoute.Point(previousPoint.latitude, previousPoint.longitude)
                        )
                    } else if (courierCount > 1 && lastCourier.time!! - 122 < courierLocations[courierCount - 2].time!!) {
                        //иначе берём предпоследнюю точку курьера, если она свежая
                        courierFullRoute.add(

                            OsmRoute.Point(
                                courierLocations[courierCount - 2].latitude,
                                courierLocations[courierCount - 2].longitude
                            )
                        )
                    }

                    //при первой загрузке еще не было сдвига, просто добавляем путь
                    courierFullRoute.add(
                        OsmRoute.Point(
                            lastCourier.latitude, lastCourier.longitude
                        )
                    )

                    // Pending path is the courier's newest point followed by each pending
                    // location, hence the capacity of size + 1.
                    pendingRoute = ArrayList(locations.size + 1)
                    (pendingRoute as ArrayList<OsmRoute.Point>).add(

                        OsmRoute.Point(lastCourier.latitude, lastCourier.longitude)
                    )
                    for (route2 in locations) {
                        pendingRoute.add(
                            OsmRoute.Point(route2.latitude, route2.longitude)
                        )
                    }

                    // Remembered for the next poll's start point and cursor.
                    lastRoutePoint = lastCourier
                    lastRouteTime = lastCourier.time!! + 1

                    // Runs after lastRoutePoint is updated, so the arrival check uses the newest
                    // point.
                    updateCourierArrival(route.serverTime)
                    showRoute(route.routingType, courierFullRoute, pendingRoute)
                }

                // Errors are dropped: the view keeps its last route and nothing retries.
                override fun onError(e: Throwable) {}
            }
            courierRouteUseCase.execute(callback, lastRouteTime)
        }
    }

    /**
     * Enables submit when the remembered point is older than serverTimeS minus the courier
     * staleness threshold; with no remembered point the view is left unchanged.
     */
    private fun updateCourierArrival(serverTimeS: Long) {
        lastRoutePoint?.let { lastRoutePoint ->
            viewState.setSubmitEnabled(
                (lastRoutePoint.time!!) < serverTimeS - CourierPositionPresenter.staleThresholdSeconds
            )
        }
    }

    /**
     * Repeats each entity as many times as its count, so count 3 gives three entries and a count
     * of 0 gives none, then maps the flat list.
     */
    private fun expandOrderItems(items: List<Order.EntityDetailDto>): List<OrderProductModel> {
        val list = ArrayList<Order.EntityDetailDto>()
        for (entity in items) {
            val count = entity.count.toInt()
            for (i in 0 until count) {
                list.add(entity)
            }
        }
        return productMapper.mapEntities(list)
    }

    /**
     * Takes the order from the cached mOrder, the current-order use case or a lookup by id, then
     * passes the id to onLoaded.
     */
    private fun loadOrder(onLoaded: (Int) -> Unit) {
        val callback = object : UseCaseCallback<Order>() {
            override fun onSuccess(t: Order) {
                this@OrderPresenter.mOrderId = t.id
                mOrder = t
                onLoaded.invoke(t.id)
            }

            // Only progress is hidden; onLoaded is not called, so no stream subscription starts.
            override fun onError(e: Throwable) {
                viewState.showProgress(false)
            }
        }
        viewState.showProgress(true)
        // A cached order with the same id is reused without a request; progress stays shown until
        // applyOrder hides it.
        if (mOrder != null && mOrder?.id == mOrderId) {
            onLoaded.invoke(mOrder!!.id)
        } else if (mOrderId == null) {
            currentOrder.execute(callback, null)
        } else {
            orderById.execute(callback, GetOrderByParamsUseCase.Params(mOrderId!!, true, true))
        }
    }

    /**
     * Wraps the courier path in an OsmRoute with a single-value list before it is shown.
     */
    private fun showRoute(
        type: CourierRoute.RoutingType,
        pathNew: List<OsmRoute.Point>,
        route: List<OsmRoute.Point>
    ) {
        val pathOld = OsmRoute(
            pathNew,
            listOf(0.0),
        )
        showRouteState(type, pathOld, route)
    }


    private fun showRouteState(
        type: CourierRoute.RoutingType,
        pathNew: OsmRoute,
        route: List<OsmRoute.Point>
    ) {
        // Progress is hidden and loading set to true after the route is handed to the view.
        viewState.showProgress(false)
        viewState.showRepeatOrder(pathNew, route, type)
        viewState.setLoading(true)
    }

    /**
     * Fetches settings once; failure is shown as a message.
     */
    private fun loadSettings() {
        val settingsCallback = object : UseCaseCallback<BonusProgram>() {
            override fun onSuccess(settings: BonusProgram) {
                showSettingsState(settings)
            }

            override fun onError(e: Throwable) {
                viewState.showMessage(e.message)
            }
        }
        getSettingsUseCase.execute(settingsCallback, null)
    }

    /**
     * Enables the repeat button when the user number request succeeds and disables it on error;
     * the handle is kept so a finished order can cancel it.
     */
    private fun observeRefreshing() {
        getUserBrivoNoUseCase.getUserBrivoNo2().wrap()
            .doOnSubscribe { loadingDisposable = it }
            .doOnSuccess { viewState.setRepeatEnabled(true) }
            .doOnError { viewState.setRepeatEnabled(false) }
            .doFinally { loadingDisposable = null }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Subscribes to updates for this id; errors and completion are ignored, so the last shown
     * state remains.
     */
    private fun initSubscribeToOrder(id: Int) {
        ordersSubject.observeOrder((object : Observer<Order> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                mObserveDisposable = d
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
            }

            override fun onNext(t: Order) {
                applyOrder(t)
            }
        }), id)
    }

    /**
     * Stores the order, renders it, then either closes the finished order or refreshes courier
     * status and the delivery-date prompt.
     */
    private fun applyOrder(order: Order) {
        mOrder = order
        mOrderId = order.id

        showOrderDetails(order)
        if (analyticsPending) {
            // Cleared before the asynchronous address check, so later emissions do not log the
            // purchase again.
            analyticsPending = false
            loadAddressesAndCheck(order, ::sendAnalyticsPurchase)
        }
        // Finished order: the repeat check and the stream subscription are cancelled and products
        // hidden.
        if (order.isFinished) {
            loadingDisposable?.dispose()
            loadingDisposable = null

            showRemainingPayment()
            disposeObserve()
            viewState.hideProducts()
            viewState.setRepeatEnabled(false)
        } else {
            updateCourierStatus(order)
            if (!skipDateCheck) {
                handleDeliveryDate(order.deliveryDate)
            }
        }
        viewState.showProgress(false)
    }

    /**
     * On the first call, stores the delivery date plus 30 days as the notification day; later, a
     * delivery date after that day clears the order on the view and turns the prompt off, if the
     * cache allows it. A null date does nothing.
     */
    private fun handleDeliveryDate(date: Date?) {
        if (date == null) {
            return
        }
        val notificationDate = appCache.notificationDay
        if (notificationDate == null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DATE, 30) // спрашиваем примерно через месяц тоже
            appCache.setNotificationDay(calendar.time)

        } else if (date.after(notificationDate) && appCache.isNotificationPossible()) {
            viewState.clearOrder()
            appCache.disableNotificationPrompt()
        }

    }

    /**
     * Repeats the loaded order, with stop-listed items removed; mOrder must be set, as mOrder!!
     * throws otherwise.
     */
    fun loadStopList(reorder: Boolean) {
        repeatUseCase.execute(object : UseCaseCallback<SuccessRepeatOrder>() {
            override fun onSuccess(model: SuccessRepeatOrder) {
                // Stop list is shown only when not empty; the screen finishes on every success.
                if (!model.stopList.isNullOrEmpty()) {
                    viewState.showStopList(model.stopList!!.map { it.toUiModel() })
                }
                viewState.finishScreen()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, SearchProducts.Params(reorder, mOrder!!.id.toString(), stopListStrategy = StopListStrategy.REMOVE))
    }

    private fun showBanners(items: List<AdditionalProducts>) {
        val mBanners = additionalMapper.buildItems(items)
        viewState.showAdditionalProducts(mBanners)
    }

    /**
     * Discount price is passed only when the bonus system is on, otherwise null.
     */
    private fun showOrderHeader(order: Order) {

        viewState.showOrderInfo(
            order.subtotal,
            if (appCache.isBonusSystemEnabled) order.discountPrice else null,
            order
        )
    }

    /**
     * Drops entities whose isGift is true (null counts as not a gift), shows uncountable ones once
     * each and countable ones expanded by count, then shows the header and banners.
     */
    private fun showOrderDetails(order: Order) {
        mOrder = order
        val itemsIterable = order.entities.filter { it.isGift != true }
        val countableEntities = ArrayList<Order.EntityDetailDto>()
        val uncountableEntities = ArrayList<Order.EntityDetailDto>()
        for (entity in itemsIterable) {
            if (entity.isCountable.not()) {
                uncountableEntities.add(entity)
            } else {
                countableEntities.add(entity)
            }
        }
        // single holds the uncountable entities, multi the countable ones.
        val (single, multi) = Pair(
            uncountableEntities,
            countableEntities
        )

        showOrderHeader(order)
        viewState.showOrderProducts(order, productMapper.mapEntities(single), appCache.shouldShowRate())
        viewState.showProducts(expandOrderItems(multi))
        showBanners(order.additionalProducts)
    }

    /**
     * The last active status in list order decides: courier status loads the route, staffed status
     * on a non-delivery order loads the cafe, anything else stops loading. Null statuses change
     * nothing.
     */
    private fun updateCourierStatus(order: Order) {
        order.statuses?.apply {
            mLastStatus = findLast { it.isActive }
            viewState.showOrderHeader(order)

            val lastStatus = mLastStatus
            if (lastStatus != null && lastStatus.code == ModifierValue.LifeStatus.STATUS_COURIER.code) {
                loadCourierRoute()
            } else if (order.deliveryType != "delivery"
                && lastStatus != null && lastStatus.code == ModifierValue.LifeStatus.STATUS_STAFFED.code
            ) {
                loadCafeInfo()
            } else {
                viewState.setLoading(false)
            }
        }

    }

    /**
     * A null remainingPayment counts as 0, so the last flag is true only for a positive remaining
     * amount.
     */
    private fun sendAnalyticsPurchase(order: Order, toHomeDelivery: Boolean?) {
        analyticsUtility.logPurchase(
            order.id.toString(),
            order.total.toInt(),
            order.entities,
            appCache.isPermissionShown,
            toHomeDelivery,
            (order.remainingPayment ?: 0F) > 0
        )
    }

    private fun loadAddressesAndCheck(
        order: Order,
        onChecked: (Order, Boolean?) -> Unit
    ) {
        // Without an address text nothing is reported. For non-delivery orders the callback gets
        // null, and the address check below is skipped.
        val addressText = order.addressText ?: return
        if (order.deliveryType != "delivery") {
            onChecked.invoke(order, null)
            return
        }

        // An error is ignored and onChecked is not called.
        getUserAddressesUseCase.getUserAddresses(null, null).wrap()
            .subscribeBy(::ignoreError, { addresses ->
                if (addresses.isNotEmpty()) {
                    // An address matches when the order's address text contains its title or its
                    // street; an empty address list gives false.
                    val match = addresses.any { address ->
                        addressText.contains(address.title ?: "null")
                            .or(addressText.contains(address.street ?: "null"))
                    }
                    onChecked.invoke(order, match)
                } else {
                    onChecked.invoke(order, false)
                }
            }).addTo(disposables)
    }

    private fun ignoreError(it: Throwable) {

    }

    /**
     * Logs a transition between the update dialog and the order screen.
     */
    private fun logScreenView() {
        analyticsUtility.logTransition(
            NewUpdateHomeDialog::class.java.canonicalName,
            OrderFragmentRemake::class.java.canonicalName
        )
    }

    /**
     * An available update wins over the rate prompt, which wins over nothing; with an update and
     * refreshRequested the content is also hidden and the transition logged.
     */
    private fun showSettingsState(settings: BonusProgram) {
        val notification = if (settings.hasNewVersion) {
            if (refreshRequested) {
                viewState.hideContent()
                logScreenView()
            }
            Notification.AppUpdate
        } else if (appCache.shouldShowRate())
            Notification.PushPermission
        else
            Notification.None

        viewState.showNotification(notification)
    }

    private fun sendUpdateAppEvent() {
        analyticsUtility.track(
            ActionLabel.UPDATE_APP, hashMapOf(
                "viewType" to "BANNER",
                "source_screen_name" to (OrderFragmentRemake::class.java.canonicalName ?: "")
            )
        )
    }

    /**
     * Cancels the order stream and clears the handle, so a second call does nothing.
     */
    private fun disposeObserve() {
        if (mObserveDisposable != null) {
            mObserveDisposable!!.dispose()
            mObserveDisposable = null
        }
    }

    /**
     * Requires a loaded order; mOrder!! throws before one exists.
     */
    fun getOrderNumber(): String {
        return mOrder!!.httpOrderNumber
    }

    /**
     * Finds the brand whose id equals the order's departmentId and shows it as a cafe point; if
     * several match, the last wins, and if none match nothing is shown.
     */
    private fun loadCafeInfo() {
        if (!started) {
            return
        }
        getDepartmentsInfoUseCase.execute(object : UseCaseCallback<List<Brand>>() {
            override fun onSuccess(list: List<Brand>) {
                var cafeLocation: OsmRoute.Point? = null
                for (brand in list) {
                    if (mOrder?.departmentId == brand.id) {
                        cafeLocation = OsmRoute.Point(brand.lat, brand.lng)
                    }
                }
                if (cafeLocation != null) {
                    viewState.showSelectedOption(CourierRoute.RoutingType.CAFE, cafeLocation)
                    viewState.setLoading(true)
                }
            }

            override fun onError(e: Throwable) {
            }
        }, mOrder!!.cafeKey?.toIntOrNull())
    }

    /**
     * Shows the amount for online payment methods only: total minus discount, e.g. 500 with
     * discount 50 gives 450, with a missing phone sent as an empty string.
     */
    private fun showRemainingPayment() {
        val order = mOrder ?: return
        val status = order.payMethod ?: return
        val toMethod = with(PaymentType.PayMethod) { status.isOnlineType() }
        if (toMethod) {
            val id = order.id
            var total = order.total
            val discount = order.discount
            total = total - (discount ?: 0f)
            var phone = order.departmentContacts?.phone
            if (phone == null) {
                phone = ""
            }
            viewState.showStatus(
                id,
                total,
                phone,
                true
            )
        }
    }

    /**
     * Does not load by itself; the route or cafe request happens on the next order emission.
     */
    fun markStarted() {
        this.started = true
    }

    fun onUpdateAppClicked() {
        sendUpdateAppEvent()
    }

    /**
     * Int.MIN_VALUE keeps any earlier id and sets refreshRequested instead.
     */
    fun setOrderArgs(orderId: Int, skipDeliveryPrompt: Boolean, orderPurchased: Boolean) {
        // Int.MIN_VALUE означает, что id заказа не передан
        if (orderId != Int.MIN_VALUE) {
            mOrderId = orderId
        } else {
            refreshRequested = true
        }
        analyticsPending = orderPurchased
        updateSkipDateCheck(skipDeliveryPrompt)
    }

    /**
     * Shows tips only when an order with tips is loaded.
     */
    fun showStatusDetails() {
        mOrder?.tips?.apply {
            viewState.showTips(this)
        }

    }

    /**
     * Settings, the order load and the repeat check run independently; order updates start only
     * after the order load succeeds.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadSettings()

        loadOrder(::initSubscribeToOrder)
        observeRefreshing()
    }

    fun updateSkipDateCheck(skip: Boolean) {
        this.skipDateCheck = skip
    }
}
