/*
 * Drives the home catalog screen: onFirstViewAttach queues the start dialogs and starts the
 * catalog, stories, settings and user-state streams, and reload clears subscriptions and loading
 * state before running it again. Loading steps start a LoadingKey on loadingController and finish
 * it, or fail, when their result or error arrives. The controller's hideLoading callback calls
 * releaseActions, which frees the actions held in actionQueue unless a pending screen is set.
 * Every cart from the catalog stream passes through updateCart, which compares it with lastCart to
 * decide on address and delivery reloads. User-state emissions turn the orders, rating,
 * delivery-bar, bonus and review requests on and off.
 */
package ru.obterel.android.feature.catalog.screens.home

import usecase.GetSettingsUseCase
import account.GetWelcomeBonusesUseCase
import account.UserStateSubject
import app.commerce.AnalyticsUtility
import android.util.Log
import subject.CartSubject
import usecase3.GetAvailableDeliveryTypesUseCase
import usecase3.ObtainCartUseCase
import usecase2.AddCartItemUseCase
import usecase2.UpdateCartItem as RemoveCartItemUseCase
import usecase2.CheckStopListUseCase as StopListSubject
import app.catalog.cart.CartQuantityUpdater as CatalogSubcategorySortUseCase
import app.catalog.cart.SortedCatalogProvider as SortedCatalogSubject
import app.catalog.model.CatalogAdapterModel as CatalogItem
import catalogitems.DeliveryTimeBarState
import app.catalog.mapper.CatalogMapper as CatalogAdapterMapper
import app.delivery.usecase.CityNameUseCase as GetCityNameByIdUseCase
import app.modal.DeliveryTimeModal.DeliveryOption
import usecase.GetRestaurantUseCase as GetDepartmentByIdUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableSet
import flags.FlagCache
import homeview.HomeView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import loading.ActionQueue
import loading.LoadingController
import messages.ExistUnreadMessagesUseCase
import app.shop.Address
import app.shop.Cart
import app.shop.CartItem
import app.shop.OrderType
import app.shop.Department
import app.shop.Order
import app.shop.ScoreOrderInfo
import app.shop.Banners as StoriesResponse
import app.shop.PromoPage as Story
import app.shop.User
import moxy.InjectViewState
import app.order2.GetScoreOrderInfoUseCase
import app.order2.OrdersStream as OrdersSubject
import app.usecase.UserAddressesUseCase as GetUserAddressesUseCase
import app.usecase.UserBrivoNoUseCase as GetUserYearReviewUseCase
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import rxutils.ioToMain
import rxutils.ioToMainObservable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeToUpdates
import auth.AuthState as UserState
import app.settings.AppSettings as Settings
import app.promo.usecase.SaveAndReturnUseCase as GetStoriesUseCase
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseObserver

@InjectViewState
class HomePresenter(
    private val appCache: AppCache,
    private val flagCache: FlagCache,
    private val analyticsUtility: AnalyticsUtility,
    private val catalogAdapterMapper: CatalogAdapterMapper,
    private val cartSubject: CartSubject,
    private val addCartItemUseCase: AddCartItemUseCase,
    private val removeCartItemUseCase: RemoveCartItemUseCase,
    private val getStoriesUseCase: GetStoriesUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getDepartmentByIdUseCase: GetDepartmentByIdUseCase,
    private val existUnreadMessagesUseCase: ExistUnreadMessagesUseCase,
    private val ordersSubject: OrdersSubject,
    private val userStateSubject: UserStateSubject,
    private val getWelcomeBonusesUseCase: GetWelcomeBonusesUseCase,
    private val sortedCatalogSubject: SortedCatalogSubject,
    private val catalogSubcategorySortUseCase: CatalogSubcategorySortUseCase,
    private val getCityNameByIdUseCase: GetCityNameByIdUseCase,
    private val stopListSubject: StopListSubject,
    private val getScoreOrderInfoUseCase: GetScoreOrderInfoUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val getUserBrivoNoUseCase: GetUserYearReviewUseCase,
    private val getUserAddressesUseCase: GetUserAddressesUseCase,
    private val getAvailableDeliveryTypesUseCase: GetAvailableDeliveryTypesUseCase
) : BasePresenter<HomeView>() {

    /**
     * Set by setPendingScreen. While either id is non-null, releaseActions keeps actionQueue held
     * and showStartDialogs opens that screen.
     */
    private var pendingDeliveryId: Int? = null
    private var pendingSelfId: Int? = null
    private var stopListDisposable: Disposable? = null
    private var ordersDisposable: Disposable? = null
    private var brivoNoDisposable: Disposable? = null
    /**
     * Set when the review request succeeds. It decides whether onStoryClick puts
     * UserBrivoNoFragment.SEED first and what flag the stories row receives.
     */
    private var hasBrivoNo = false
    /**
     * The last cart seen by updateCart. Each new cart is compared with it, and the dialogs read
     * the current mode, city and delivery values from it.
     */
    private var lastCart: Cart? = null
    private var cityId: Int? = null
    /**
     * Null until the first user-state emission, so only a real switch from logged out to logged in
     * reloads the cart.
     */
    private var isAuthorized: Boolean? = null
    private var stories: List<Story> = emptyList()
    /**
     * Cleared once a rating prompt is queued and never set back, not even by reload, so
     * loadOrderRate prompts at most once per presenter.
     */
    private var canShowOrderRate = true
    /**
     * Holds only orders that are neither finished nor cancelled. It is replaced on each orders
     * emission and emptied on logout.
     */
    private val activeOrders: MutableList<Order> = ArrayList()

    /**
     * Holds dialogs and prompts that are queued during loading until they are released. The
     * controller's showError clears it.
     */
    private val actionQueue by lazy { ActionQueue() }
    internal val loadingController by lazy {
            // showLoading also clears any earlier error. hideLoading hands over to releaseActions
            // so queued actions can run. showError drops every queued action, so none of them
            // appears over the error state.
            LoadingController<LoadingKey>(
                showLoading = {
                    viewState.showLoading(true)
                    viewState.showLoadingError(null)
                },
                hideLoading = {
                    viewState.showLoading(false)
                    releaseActions()
                },
                showError = {
                    viewState.showLoadingError(Exception("HomePresenter:loadingController"))
                    actionQueue.clear()
                }
            )
        }
    private val requestDisposables = DisposableBag()
    /**
     * Holds the subcategory sort requests and is cleared on reload.
     */
    private val sortDisposables by lazy { DisposableSet() }

    // Delivery is considered long when it takes more than 90 minutes
    private fun isLongDelivery(duration: Int?): Boolean =
        duration != null && TimeUnit.SECONDS.toMinutes(duration.toLong()) > 90L

    private fun hasPendingScreen(): Boolean = pendingDeliveryId != null || pendingSelfId != null

    private fun loadCityName(cityId: Int?, onLoaded: (String) -> Unit) {
        // CityNameSubscriber finishes this key on both success and error. A null cityId is passed
        // on as -1.
        loadingController.startLoading(LoadingKey.CITY_NAME)
        getCityNameByIdUseCase.execute(CityNameSubscriber(onLoaded, this), cityId ?: -1)
    }

    /**
     * split with limit 2 yields at most two parts, and zipWithNext turns them into one pair. For
     * example, 'Main St, 5' gives street 'Main St' and house ' 5' with its leading space kept. A
     * string with no comma yields no pair and falls back to the whole string with an empty house.
     */
    private fun showDepartmentAddress(deliveryAddress: String) {
        // The address is split into the part before the first comma and the rest
        val (street, house) = deliveryAddress
            .split(',', limit = 2)
            .zipWithNext()
            .firstOrNull() ?: (deliveryAddress to "")

        showAddress(street, house)
    }

    private fun logAddToCart(item: CartItem) {
        // A null item name returns before tracking, so such items are not logged. The fragment's
        // canonical name, or an empty string, identifies the screen.
        analyticsUtility.trackItemAdded(
            item.id,
            item.name ?: return,
            item.price,
            item.quantity,
            HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun logRemoveFromCart(item: CartItem) {
        analyticsUtility.trackItemRemoved(
            item.id,
            item.name ?: return,
            item.price,
            item.quantity,
            HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun logFanfaraShown() {
        analyticsUtility.logTransition(HomeFragment::class.java.canonicalName, "HourlyDeliveryFanfaraDialog")
    }

    private fun showStartDialogs() {
        // The city dialog is queued only when the delivery-types step was already marked shown on
        // an earlier start, so the two are never queued on the same start.
        if (!flagCache.isCityDialogShown() && appCache.isDeliveryTypesShown()) {
            actionQueue.enqueue(8) { showCityDialog() }
        }
        if (!appCache.isDeliveryTypesShown()) {
            // The shown flag is set only when the queued action actually runs, not when it is
            // enqueued.
            actionQueue.enqueue(5) {
                loadDeliveryTypes()
                appCache.setDeliveryTypesShown()
            }
        }
        // The pending screen opens at once rather than through the queue. While it is set,
        // releaseActions keeps the queued dialogs held.
        if (hasPendingScreen()) {
            viewState.openPendingScreen(pendingDeliveryId, pendingSelfId)
        }
    }

    private fun showCityDialog() {
        loadCityName(cityId) {
            // The second argument tells the view whether the last cart is in SELF mode.
            viewState.showCityConfirmation(it, lastCart?.type == OrderType.Mode.SELF)
            flagCache.setCityDialogShown()
        }
    }

    private fun openDeliveryType(deliveryType: OrderType.Mode) {
        when (deliveryType) {
            OrderType.Mode.DELIVERY -> {
                // Delivery first checks the saved addresses for the last cart's city. Any address
                // opens the address list, and none opens the chooser preset to DELIVERY.
                getUserAddressesUseCase
                    .getUserAddresses(lastCart?.cityId, null)
                    .onErrorReturn {
                        // A failed address load counts as an empty list, so it leads to the
                        // DELIVERY chooser.
                        emptyList()
                    }
                    .ioToMain()
                    .subscribeBy(
                        { viewState.showDeliveryTypeChooser(null) }
                    ) {
                        if (it.isNotEmpty()) {
                            viewState.showDeliveryAddresses(deliveryType)
                        } else {
                            viewState.showDeliveryTypeChooser(deliveryType)
                        }
                    }
                    .addTo(disposables)
            }
            // Pickup modes go straight to the address list. SELF_CAR and UNDEFINED open the
            // chooser with no preset.
            OrderType.Mode.SELF,
            OrderType.Mode.RESTAURANT -> viewState.showDeliveryAddresses(deliveryType)
            OrderType.Mode.SELF_CAR,
            OrderType.Mode.UNDEFINED -> viewState.showDeliveryTypeChooser(null)
        }
    }

    private fun loadOrderRate() {
        if (!canShowOrderRate) {
            return
        }

        loadingController.startLoading(LoadingKey.ORDER_RATE)

        getScoreOrderInfoUseCase.execute(object : UseCaseObserver<ScoreOrderInfo>() {
            override fun onSuccess(data: ScoreOrderInfo) {
                val isNeedRate = data.canScoreOrder
                val newOrderData = data.orderInfo

                // Only a rateable order that carries order data is queued. The flag drops first,
                // so a later call, for example after a new login, makes no second request.
                if (isNeedRate && newOrderData != null) {
                    canShowOrderRate = false
                    actionQueue.enqueue { viewState.showOrderRate(newOrderData) }
                }
                loadingController.finishLoading(LoadingKey.ORDER_RATE)
            }

            override fun onError(error: Throwable) {
                loadingController.finishLoading(LoadingKey.ORDER_RATE)
            }
        }, null)
    }

    private fun showStopListDialog(departments: List<CartItem>) {
        // Once the queue has been released, the stop list shows at once. Before that, it waits in
        // the queue with the other start-up actions.
        if (actionQueue.isReleased()) {
            viewState.showStopList(departments)
        } else actionQueue.enqueue(9) { viewState.showStopList(departments) }
    }

    private fun loadCatalog() {
        loadingController.startLoading(LoadingKey.CATALOG)

        // Emits again whenever either the sorted catalog or the cart changes, once both have
        // emitted. The catalog value is destructured into its first and third components, the
        // catalog and the counts. Each category is then mapped with those counts and the cart
        // items.
        Observable.combineLatest(
            sortedCatalogSubject.observeSortedCatalog(),
            cartSubject.observe()
        ) { (catalog, _, counts), cart ->
            val categories = catalog.map { category ->
                catalogAdapterMapper.map(
                    category,
                    counts,
                    cart.items
                )
            }
            // The cart travels with the mapped categories so that onNext can store cityId and run
            // updateCart before drawing. CATALOG is finished only while isLoading() is true. An
            // error calls fail() and shows the error.
            categories to cart
        }
            .ioToMainObservable()
            .subscribeToUpdates(
                onError = {
                    loadingController.fail()
                    viewState.showError(it)
                },
                onNext = { (catalog, cart) ->
                    cityId = cart.cityId
                    updateCart(cart)
                    viewState.showCatalog(catalog)
                    viewState.showCategoryItems(catalog.map { it.category })
                    if (loadingController.isLoading()) loadingController.finishLoading(LoadingKey.CATALOG)
                }
            )
            .addTo(disposables)
    }

    private fun showFanfara(forced: Boolean) {
        // forced comes from the settings flag, and appCache must also allow the dialog. The
        // transition is logged when the dialog is queued, not when it appears.
        if (forced && appCache.canShowFanfara()) {
            actionQueue.enqueue(10) { viewState.showFanfaraDialog() }
            logFanfaraShown()
        }
    }

    private fun loadAddress(
        deliveryType: OrderType.Mode,
        democityAddress: Address?,
        departmentId: Int?
    ) {
        when (deliveryType) {
            // Delivery carts show the street and house of the cart's own address, with a null
            // street shown as empty. A null address shows nothing.
            OrderType.Mode.DELIVERY -> democityAddress?.apply {
                showAddress(
                    street = street.orEmpty(),
                    house = house.toString()
                )
            }
            // Pickup modes look up the department, and a null departmentId shows nothing. Any
            // other mode is only logged.
            OrderType.Mode.SELF,
            OrderType.Mode.RESTAURANT -> departmentId?.let(::loadDepartmentAddress)
            else -> Log.e("getDeliveryAddress", "Delivery Type is incorrect ${deliveryType.name}")
        }
    }

    private fun loadDepartmentAddress(departmentId: Int) {
        loadingController.startLoading(LoadingKey.DEPARTMENT_ADDRESS)

        getDepartmentByIdUseCase.execute(object : UseCaseObserver<Department>() {
            override fun onSuccess(department: Department) {
                showDepartmentAddress(department.addressString)
                loadingController.finishLoading(LoadingKey.DEPARTMENT_ADDRESS)
            }

            override fun onError(error: Throwable) {
                // An error only finishes the key, so the previously shown address stays on screen.
                loadingController.finishLoading(LoadingKey.DEPARTMENT_ADDRESS)
            }
        }, departmentId)
    }

    private fun showActiveOrders() {
        viewState.showActiveOrders(activeOrders)
    }

    private fun showAddress(
        street: String,
        house: String
    ) {
        viewState.showAddress(street, house)
    }

    private fun clearActiveOrders() {
        activeOrders.clear()
        viewState.showActiveOrders(emptyList())

    }

    private fun loadSettings() {
        loadingController.startLoading(LoadingKey.UPDATE_APP)

        getSettingsUseCase.execute(object : UseCaseObserver<Settings>() {
            override fun onSuccess(data: Settings) {
                loadingController.finishLoading(LoadingKey.UPDATE_APP)
                showFanfara(data.isFanfaraEnabled)
            }

            override fun onError(error: Throwable) {
                // Errors finish the key as well, so a failed settings load does not hold the
                // spinner. The message goes to showSettingsError.
                loadingController.finishLoading(LoadingKey.UPDATE_APP)
                viewState.showSettingsError(error.message)
            }
        }, null)
    }

    private fun subscribeOrders() {
        // This handle is kept in ordersDisposable, not in disposables. onSubscribe disposes any
        // earlier subscription, and disposeOrders releases it on logout and in onDestroy.
        ordersSubject.observeOrders(object : Observer<List<Order>> {
            override fun onSubscribe(d: Disposable) {
                ordersDisposable?.dispose()
                ordersDisposable = d
            }

            override fun onNext(orders: List<Order>) {
                // The list is replaced, not merged, with the orders that are neither finished nor
                // cancelled.
                activeOrders.apply {
                    clear()
                    addAll(orders.filter(::isActiveOrder))
                }
                showActiveOrders()
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }

            override fun onComplete() = Unit

        })
    }

    private fun loadStories() {
        loadingController.startLoading(LoadingKey.STORIES)

        getStoriesUseCase.execute(object : UseCaseObserver<StoriesResponse>() {
            override fun onSuccess(t: StoriesResponse) {
                // A null promoPages keeps the previous stories. The current hasBrivoNo is passed
                // along with the list.
                t.promoPages?.let {
                    stories = it
                    viewState.showStories(it, hasBrivoNo)
                }
                loadingController.finishLoading(LoadingKey.STORIES)
            }

            override fun onError(error: Throwable) {
                loadingController.finishLoading(LoadingKey.STORIES)
                viewState.showError(error)
            }
        }, null)
    }

    private fun subscribeUserState() {
        userStateSubject.observe(object : Observer<UserState> {
            override fun onSubscribe(d: Disposable) {
                // Unlike the orders subscription, this one goes into disposables, so reload clears
                // it and onFirstViewAttach subscribes again.
                disposables.add(d)
            }

            override fun onNext(settings: UserState) {
                when (settings) {
                    is UserState.AuthStateLoggedIn -> {
                        // Only a change from false reloads the cart. The first emission, with
                        // isAuthorized still null, does not; logging out and then back in does.
                        if (isAuthorized == false) loadCart()
                        isAuthorized = true
                        // This runs on every Authorized emission. subscribeOrders and
                        // loadBrivoNo each dispose their previous subscription, so repeated
                        // emissions do not stack.
                        subscribeOrders()
                        loadOrderRate()
                        updateDeliveryTimeBar(settings.user)
                        loadWelcomeBonuses()
                        loadBrivoNo()
                    }
                    is UserState.AuthStateLoggedOut -> {
                        // Logout reverses the login steps. It drops the orders subscription and
                        // list, hides the delivery bar, cancels the review request and redraws the
                        // stories without the review entry.
                        isAuthorized = false
                        disposeOrders()
                        clearActiveOrders()
                        updateDeliveryTimeBar(null)
                        brivoNoDisposable?.dispose()
                        brivoNoDisposable = null
                        hasBrivoNo = false
                        viewState.showStories(stories, false)
                    }
                }
            }

            override fun onComplete() {}

            override fun onError(error: Throwable) {}
        })
    }

    private fun loadUnreadMessages() {
        existUnreadMessagesUseCase.execute(object : UseCaseObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
                viewState.showUnreadMessages(t)
            }

            // Failures are ignored and leave the unread indicator as it was.
            override fun onError(error: Throwable) = Unit
        }, null)
    }

    private fun loadBrivoNo() {
        // Cancels an in-flight review request, so a stale result cannot flip hasBrivoNo.
        brivoNoDisposable?.dispose()
        // The handle is stored on subscribe and cleared after success or error, so
        // brivoNoDisposable is non-null only while a request is in flight. Success sets hasBrivoNo
        // and redraws the stories with the review entry; an error redraws them without it.
        getUserBrivoNoUseCase.getUserBrivoNo2()
            .ioToMain()
            .doOnSuccess {
                hasBrivoNo = true
                viewState.showStories(stories, true)
            }
            .doAfterTerminate { brivoNoDisposable = null }
            .doOnSubscribe { brivoNoDisposable = it }
            .subscribeBy(onError = { viewState.showStories(stories, false) })
            .addTo(disposables)
    }

    private fun disposeOrders() {
        ordersDisposable?.dispose()
        ordersDisposable = null
    }

    private fun updateDeliveryTimeBar(user: User?) {
        with(viewState) {
            // The bar shows only for a logged-in user when appCache has the bar enabled.
            val isShow = user != null && appCache.isDeliveryTimeBarEnabled()
            // A user without a delivery status gets the duration '0', while no user gets an empty
            // string.
            val duration = if (user != null) user.deliveryStatus?.duration ?: "0" else ""
            val isShowNotFinishedTime = user?.deliveryStatus?.notFinishedTime != null

            showDeliveryTimeBar(
                DeliveryTimeBarState(
                    isShowDeliveryTimeBar = isShow,
                    deliveryGoodsDuration = duration,
                    isShowNotFinishedTime = isShowNotFinishedTime
                )
            )
        }
    }

    private fun loadCart() {
        // CART starts on subscribe, and doFinally finishes it on success, error or disposal.
        obtainCartUseCase.execute()
            .ioToMain()
            .doOnSubscribe { loadingController.startLoading(LoadingKey.CART) }
            .doFinally { loadingController.finishLoading(LoadingKey.CART) }
            .subscribe()
            .addTo(disposables)
    }

    private fun loadWelcomeBonuses() {
        // Bonuses are requested only until appCache records them as shown. The result is
        // destructured into the two values the view receives.
        if (!appCache.isWelcomeBonusShown) {
            getWelcomeBonusesUseCase.getBonuses()
                .subscribeBy(onSuccess = { (previousPage, totalPages) ->
                    viewState.showWelcomeBonuses(previousPage, totalPages)
                })
                .addTo(disposables)
        }
    }

    private fun updateCart(cart: Cart) {
        viewState.showCart(cart)
        // Both checks compare against the previous lastCart, which is replaced only at the end.
        if (isAddressChanged(cart, lastCart)) {
            loadAddress(cart.type, cart.delivery, cart.departmentId)
        }
        if (isDeliveryChanged(cart, lastCart)) {
            updateDeliveryInfo(cart)
        }
        lastCart = cart
    }

    private fun updateDeliveryInfo(cart: Cart) {
        with(viewState) {
            showDeliveryInfo(cart.type, cart.deliveryDate, cart.deliveryDuration, cart.deliveryFee)

            // Offers the delivery types again, once per flagCache flag, but only after the
            // start-up offer. It needs a delivery-mode cart whose duration in seconds truncates to
            // more than 90 minutes. For example, 5460 s is 91 min and triggers it, while 5459 s
            // truncates to 90 and does not.
            if (appCache.isDeliveryTypesShown() && isLongDelivery(cart.deliveryDuration) &&
                cart.type == OrderType.Mode.DELIVERY && !flagCache.isLongDeliveryTypesShown()
            ) {
                loadDeliveryTypes()
                flagCache.setLongDeliveryTypesShown()
            }
        }
    }

    private fun isActiveOrder(order: Order): Boolean = !order.isFinished && !order.isCancelled

    private fun isAddressChanged(cart: Cart, newCart: Cart?): Boolean {
        // At the call site, the second argument is the previous cart. With no previous cart, this
        // is true only when the new cart has an address or a department id.
        return cart.delivery != newCart?.delivery || cart.departmentId != newCart?.departmentId
    }

    private fun isDeliveryChanged(cart: Cart, newCart: Cart?): Boolean {
        // With no previous cart, the type comparison is already true because cart.type is non-null
        // (it is passed to loadAddress as a non-null mode). That short-circuit lets the next lines
        // read newCart without a safe call.
        return cart.type != newCart?.type
                || cart.deliveryDate != newCart.deliveryDate
                || cart.deliveryDuration != newCart.deliveryDuration
    }

    fun onStoryClick(itemSize: Int) {
        // SEED goes first when hasBrivoNo is set, followed by the story ids in their stored order.
        // An empty list opens nothing.
        val stories = buildList {
            if (hasBrivoNo) add(UserBrivoNoFragment.SEED)
            addAll(this@HomePresenter.stories.map { it.id })
        }

        if (stories.isNotEmpty()) viewState.openStories(itemSize, stories.toIntArray())
    }

    fun onDeliveryTypeSelected(type: DeliveryOption) {
        when (type) {
            DeliveryOption.DELIVERY -> openDeliveryType(OrderType.Mode.DELIVERY)
            DeliveryOption.SELF -> openDeliveryType(OrderType.Mode.SELF)
            DeliveryOption.RESTAURANT -> openDeliveryType(OrderType.Mode.RESTAURANT)
            // ANY_ANOTHER reopens the mode of the last cart, or the plain chooser when there is no
            // cart.
            DeliveryOption.ANY_ANOTHER -> openCurrentDeliveryType()
        }
    }

    fun openCurrentDeliveryType() {
        val type = lastCart?.type ?: OrderType.Mode.UNDEFINED
        openDeliveryType(type)
    }

    fun reload() {
        // clear, unlike dispose, leaves the composites usable for the subscriptions that
        // onFirstViewAttach makes next.
        disposables.clear()

        requestDisposables.clear()
        sortDisposables.clear()
        // The controller is reset before onFirstViewAttach, so the restarted requests register
        // their keys afresh.
        loadingController.reset()

        onFirstViewAttach()
    }

    fun removeFromCart(departmentItem: CatalogItem.CatalogItemAdapterModel) {
        val newDepartment = catalogAdapterMapper.toCartItem(departmentItem)
        removeCartItemUseCase.execute(object : UseCaseObserver<Cart>() {
            override fun onSuccess(cart: Cart) {
                // Logs the quantity left in the returned cart, or 0.0 once the item is gone. For
                // example, removing the last unit of an item logs 0.0.
                logRemoveFromCart(
                    newDepartment.copy(
                        quantity = cart.items
                            .firstOrNull { it.id == newDepartment.id }
                            ?.quantity
                            ?: 0.0
                    )
                )
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, RemoveCartItemUseCase.Params(newDepartment))

    }

    fun setPendingScreen(
        delivery: Int?,
        self: Int?
    ) {
        // Int.MIN_VALUE leaves the stored id unchanged, null clears it, and any other value
        // replaces it. For example, (Int.MIN_VALUE, 7) keeps the delivery id and sets the self id
        // to 7.
        if (delivery == null || delivery != Int.MIN_VALUE) pendingDeliveryId = delivery
        if (self == null || self != Int.MIN_VALUE) pendingSelfId = self
    }

    fun loadDeliveryTypes() {
        // A failed load becomes an empty list, and nothing is shown while lastCart is still null.
        getAvailableDeliveryTypesUseCase.getAvailableTypes()
            .ioToMain()
            .onErrorReturn { emptyList() }
            .subscribeBy(onSuccess = { types ->
                lastCart?.let { cart ->
                    viewState.showDeliveryTypes(
                        cart.type,
                        types.map { it.type },
                        cart.deliveryDate,
                        cart.deliveryDuration,
                        cart.deliveryFee
                    )
                }
            })
            .addTo(disposables)
    }

    fun addToCart(departmentItem: CatalogItem.CatalogItemAdapterModel) {
        val maxCount = departmentItem.maxQuantity
        // Skips the add once the item is at its limit: with maxQuantity 3 and cartCount 3, no
        // request is made. A null maxQuantity sets no limit here.
        if (maxCount != null && departmentItem.cartCount >= maxCount) return
        val newDepartment = catalogAdapterMapper.toCartItem(departmentItem)

        addCartItemUseCase.execute(object : UseCaseObserver<Cart>() {
            override fun onSuccess(cart: Cart) {
                cart.items
                    .firstOrNull { it.id == newDepartment.id }
                    ?.let {
                        // Logged with the quantity now in the returned cart. If the item is not in
                        // that cart, nothing is logged.
                        logAddToCart(newDepartment.copy(quantity = it.quantity))
                    }
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, AddCartItemUseCase.Params(newDepartment))

    }

    override fun attachView(view: HomeView?) {
        super.attachView(view)
        // Runs on every attach, not only the first, so the unread flag refreshes whenever the view
        // returns.
        loadUnreadMessages()
    }

    fun releaseActions() {
        // Called from the loading controller's hideLoading callback. A pending screen keeps the
        // queue held.
        if (!hasPendingScreen()) actionQueue.release()
    }

    fun sortSubcategory(
        promoId: Int,
        departmentId: Int?
    ) {
        // Kept in sortDisposables, which reload clears.
        sortDisposables.add(catalogSubcategorySortUseCase.updateQuantity(promoId, departmentId).subscribe())
    }

    fun subscribeStopList() {
        // Emits only the cart items that carry a stop-list message and skips polls where none do.
        // This handle is not in disposables; unsubscribeStopList ends it.
        stopListDisposable = stopListSubject.pollStopList()
            .map { cart -> cart.items.filter { it.stopListMessage != null } }
            .filter { it.isNotEmpty() }
            .ioToMainObservable()
            .subscribeToUpdates(onNext = ::showStopListDialog)
    }

    override fun onDestroy() {
        // The orders subscription is not in disposables, so it is released explicitly before the
        // base cleanup.
        disposeOrders()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // The start dialogs are queued first, so they are already in the queue before any loading
        // step can lead to its release.
        showStartDialogs()
        loadCatalog()
        loadStories()
        loadSettings()
        subscribeUserState()
    }

    fun unsubscribeStopList() {
        stopListDisposable?.dispose()
        stopListDisposable = null
    }

    /**
     * One key per loading step started on loadingController. CITY_NAME is finished by
     * CityNameSubscriber, and the other keys inside this class.
     */
    internal enum class LoadingKey {
        CATALOG,
        DEPARTMENT_ADDRESS,
        UPDATE_APP,
        STORIES,
        CITY_NAME,
        ORDER_RATE,
        CART
    }
}
