/*
 * Drives a dialog where the user picks a delivery address or a pickup department for the current
 * cart, then applies that choice as the cart's order type. Addresses are loaded per order type
 * from the last obtained cart: user addresses for delivery, or filtered departments with work
 * time, discount and distance for pickup. They are sorted by distance, cached per type and pushed
 * to the view either folded or in full. restoreSelection must run before the first view attach,
 * because onFirstViewAttach reads the stored order type and dialog type once to start loading.
 * Clicking an item marks it selected and sends it through the validating use case, and an empty or
 * failed load closes the dialog.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import rx.disposeOnDestroy
import rx.subscribeWithHandling
import rx.toBaseSingle
import app.usecase.UserAddressesUseCase
import app.shop.Address
import app.shop.Cart
import app.shop.ComplaintAction
import app.shop.OrderType as DeliveryType
import app.shop.OrderType.Mode as OrderType
import app.shop.Department
import app.shop.SuccessSetOrderType
import app.model.AddressItem
import geo.DistanceCalculator
import geo.GeoPoint
import geo.isEmpty
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import java.util.Calendar
import java.util.Date
import dates.weekDayNumber
import usecase2.AddValidatedItem
import moxy.InjectViewState
import usecase3.GetAvailableDeliveryTypesUseCase
import cartquery.GetLastObtainedCartUseCase
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView.DialogType
import ru.obterel.android.presenter.BasePresenter
import restaurant.usecase.RestaurantsByCityUseCase
import app.checkout.usecase.GetUserLocation as GetCurrentLocationUseCase
import app.cart.format.DateFormatter
import app.settings.DateProvider
import app.stoplist.toUiModel

/**
 * Presenter for [CartDetailsSelectAddressView].
 */
@InjectViewState
class CartDetailsSelectAddressPresenter(
    private val getUserAddressesUseCase: UserAddressesUseCase,
    private val getDepartmentsInCityByIdUseCase: RestaurantsByCityUseCase,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val getLastServerTimeUseCase: DateProvider,
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    private val setDeliveryTypeUseCase: AddValidatedItem,
    private val getAvailableDeliveryTypesUseCase: GetAvailableDeliveryTypesUseCase
) : BasePresenter<CartDetailsSelectAddressView>() {

    /**
     * Current order type, which picks the loader and becomes part of the request sent on click;
     * with the default UNDEFINED the load errors and the dialog closes with UNDEFINED.
     */
    private var orderType = OrderType.UNDEFINED

    /**
     * Holds only the latest type-switch request so that it can be cancelled when the user switches
     * again.
     */
    private var typeSwitchDisposable: Disposable? = null

    fun showEmptyState() {
        // Closes the dialog with whatever type is currently stored, which is UNDEFINED if nothing
        // was restored or selected.
        viewState.closeWithDeliveryType(orderType)
    }

    /**
     * Read only in onFirstViewAttach, so changing it later through restoreSelection has no effect
     * on loading.
     */
    private var viewType: DialogType = DialogType.WITHOUT_SELECTING_TYPE

    /**
     * The list last passed to showAddresses, already sorted; showAllAddresses and onAddressClicked
     * work from it.
     */
    private var addresses: List<AddressItem> = emptyList()
    /**
     * Set from cart.orderId whenever a delivery or pickup load emits, and sent as the first
     * request parameter; it stays null until such a load has emitted, and a cached reload keeps
     * the earlier value.
     */
    private var cityId: Int? = null

    /**
     * Once set by showAllAddresses it is never reset here, so every later list, including lists
     * for other order types, is shown in full.
     */
    private var expanded = false

    /**
     * Marks [model] as selected among the addresses of its kind and sends
     * the chosen delivery type.
     */
    fun onAddressClicked(model: AddressItem) {
        // Keeps only items of the clicked item's kind, so items of the other kind are dropped;
        // selection is by department id for departments and by equality of the wrapped Address for
        // user addresses.
        val updatedAddresses = when (model) {
            is AddressItem.Department -> {
                addresses.filterIsInstance<AddressItem.Department>().map {
                    it.copy(isSelected = it.departmentId == model.departmentId)
                }
            }
            is AddressItem.UserAddress -> {
                addresses.filterIsInstance<AddressItem.UserAddress>().map {
                    it.copy(isSelected = it.isMapFromAddress == model.isMapFromAddress)
                }
            }
        }
        addresses = updatedAddresses
        // Re-sorts the list and overwrites the cache for the current type, so reopening this type
        // through the cache shows the new selection.
        showAddresses(updatedAddresses, orderType)
        // Sends the request after the list is redrawn, so the selection is visible while the
        // progress indicator runs.
        setDeliveryType(model, orderType)
    }

    /** Pairs the available delivery types with the loaded addresses. */
    private object TypesAddressesZipper : BiFunction<List<DeliveryType>, List<AddressItem>, Pair<List<DeliveryType>, List<AddressItem>>> {
        override fun apply(
            types: List<DeliveryType>,
            addresses: List<AddressItem>
        ): kotlin.Pair<List<DeliveryType>, List<AddressItem>> {
            return kotlin.Pair(types, addresses)
        }
    }

    /**
     * Loads and shows the addresses for a newly chosen type, taking them from the per-type cache
     * when that type was shown before.
     */
    fun onOrderTypeSelected(type: OrderType) {
        // Choosing the type that is already active neither reloads nor redraws.
        if (type == orderType) return
        // The type is stored before loading, so a click during the load or after a failure already
        // uses the new type.
        orderType = type
        // Cancels a previous switch still in flight, so a slower earlier response cannot replace
        // the list for the newly chosen type.
        typeSwitchDisposable?.dispose()
        typeSwitchDisposable = loadAddressesByType(type)
            .toBaseSingle()
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { hideProgressOnTypeSwitch(this) }
            .subscribeWithHandling(
                { onOrderTypeLoadFailed(this, type, it) },
                { onOrderTypeAddressesLoaded(this, type, it) }
            ).disposeOnDestroy(disposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Starts the only initial load, using the dialog type and order type that restoreSelection
        // stored before this call.
        subscribeToAddresses(viewType)
        viewState.updateTitleForDeliveryType(orderType)
    }

    fun showAllAddresses() {
        expanded = true
        // Pushes the full cached list without re-sorting; it is already sorted by showAddresses.
        viewState.appendAddresses(addresses)
    }

    /**
     * Stores chosen [OrderType] and [CartDetailsSelectAddressView.DialogType].
     */
    fun restoreSelection(orderType: OrderType, viewType: DialogType) {
        this.orderType = orderType
        this.viewType = viewType
    }

    /**
     * Sorts [list] by distance, caches it for [type] and shows either the folded
     * list or, if expanded or short enough, the full one.
     */
    private fun showAddresses(list: List<AddressItem>, type: OrderType) {
        // The sort is stable; user addresses all compare equal, so they keep their loaded order.
        // Departments are ordered by distance.
        val sorted = list.sortedWith(DistanceComparator())
        addresses = sorted
        addressesByType[type] = sorted
        // Example: 7 items while not expanded go to showAddresses; 5 items, or any count once
        // expanded, go to appendAddresses.
        if (expanded || sorted.size <= FOLDED_ADDRESSES_COUNT) {
            viewState.appendAddresses(sorted)
            return
        }
        viewState.showAddresses(sorted)
    }

    private val addressesByType: MutableMap<OrderType, List<AddressItem>> = mutableMapOf()

    private fun loadAddressesByType(type: OrderType): Single<List<AddressItem>> {
        // A cache hit skips the cart lookup, so cityId is not refreshed on this path.
        addressesByType[type]?.let { return Single.just(it) }
        val single = when (type) {
            OrderType.DELIVERY -> loadDeliveryAddresses()
            OrderType.SELF -> loadPickupAddresses(PickupMode.SELF)
            OrderType.RESTAURANT -> loadPickupAddresses(PickupMode.RESTAURANT)
            // Types without a loader fail, and the subscriber's error handler closes the dialog
            // with that type.
            OrderType.SELF_CAR -> Single.error(NotImplementedError("This type not implemented"))
            OrderType.UNDEFINED -> Single.error(NotImplementedError("This type not implemented"))
        }
        return single
    }

    private fun subscribeToAddresses(viewType: DialogType): Disposable {
        return when (viewType) {
            DialogType.WITH_SELECTING_TYPE -> {
                // Both Singles are zipped, so a failure in either closes the dialog and neither
                // result is shown.
                val availableTypes = getAvailableDeliveryTypesUseCase.getAvailableTypes()
                val addresses = loadAddressesByType(orderType)
                Single.zip(availableTypes, addresses, TypesAddressesZipper)
                    .toBaseSingle()
                    .doOnSubscribe { viewState.showProgress(true) }
                    .doAfterTerminate(::hideProgressAfterTerminate)
                    .subscribeWithHandling(
                        { onTypeLoadFailed(this, it) },
                        { onTypesAndAddressesLoaded(this, it) }
                    ).disposeOnDestroy(disposables)
            }
            DialogType.WITHOUT_SELECTING_TYPE -> {
                // This subscription returns its Disposable to the caller and does not add it to
                // the destroy-scoped disposables.
                loadAddressesByType(orderType)
                    .toBaseSingle()
                    .doOnSubscribe { viewState.showProgress(true) }
                    .doAfterTerminate { hideProgressOnLoad(this) }
                    .subscribeWithHandling(
                        { onAddressesLoadFailed(this, it) },
                        { onAddressesLoaded(this, it) }
                    )
            }
        }
    }

    private fun hideProgressAfterTerminate() {
        viewState.showProgress(false)
    }

    private fun loadDeliveryAddresses(): Single<List<AddressItem>> {
        // The cart's orderId serves both as the stored cityId and as the argument for the address
        // query.
        return getLastObtainedCartUseCase.getLastCart().flatMap { cart ->
            cityId = cart.orderId
            getUserAddressesUseCase.getUserAddresses(cart.orderId, null)
                .map(AddressItemMapper(cart))
        }
    }

    private fun loadPickupAddresses(mode: PickupMode): Single<List<AddressItem>> =
        getLastObtainedCartUseCase.getLastCart().flatMap { cart ->
            cityId = cart.orderId
            // Only a failure to load the departments fails the zip. A missing location falls back
            // to an empty point, so distances become null, and a failed server time falls back to
            // the device clock.
            Single.zip(
                getDepartmentsInCityByIdUseCase.getRestaurantsByCity(cart.orderId),
                getCurrentLocationUseCase.fetchUserLocation()
                    .onErrorReturn { GeoPoint.empty() },
                getLastServerTimeUseCase.loadDate()
                    .onErrorReturn { Date() },
                PickupPointsCombiner(this, cart, mode)
            )
        }

    /**
     * Returns weekDayNumber() of the date in the given time zone with Monday as the first day of
     * the week, and the combiner matches this value against each work-time entry's dayOfWeek.
     */
    private fun computeWeekOfYear(date: Date, timeZoneId: String) =
        Calendar.getInstance().run {
            time = date
            timeZone = DateFormatter.getTimeZone(timeZoneId)
            firstDayOfWeek = Calendar.MONDAY
            weekDayNumber()
        }

    private fun distanceTo(department: Department, location: GeoPoint): Double =
        DistanceCalculator.calculate(department.lat, department.lng, location.latitude, location.longitude)

    private fun setDeliveryType(item: AddressItem, type: OrderType) {
        // Progress and loading state are switched off on both outcomes; only success closes the
        // dialog, so after an error the user can pick again.
        viewState.showProgress(true)
        viewState.sendLoadingState(true)
        setDeliveryTypeUseCase.execute(
            object : UseCaseCallback<SuccessSetOrderType>() {
                override fun onSuccess(t: SuccessSetOrderType) {
                    val stopList = t.stopList
                    // The stop list is shown only when it is non-empty, together with a flag
                    // saying whether the returned cart has no items left.
                    if (!stopList.isNullOrEmpty()) {
                        viewState.showStopList(stopList.map { it.toUiModel() }, t.cart.items.isEmpty())
                    }
                    viewState.sendLoadingState(false)
                    viewState.close()
                    viewState.showProgress(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showDefaultError()
                    viewState.sendLoadingState(false)
                    viewState.showProgress(false)
                }
            },
            buildDeliveryTypeRequest(item, type)
        )
    }

    /**
     * A department item fills the department-id slot and a user address fills the address slot,
     * leaving the other slot null; the remaining flag and ComplaintAction.REMOVE are the same for
     * both.
     */
    private fun buildDeliveryTypeRequest(item: AddressItem, type: OrderType): AddValidatedItem.Params {
        return when (item) {
            is AddressItem.Department -> AddValidatedItem.Params(
                cityId,
                type,
                item.departmentId,
                null,
                false,
                ComplaintAction.REMOVE
            )
            is AddressItem.UserAddress -> AddValidatedItem.Params(
                cityId,
                type,
                null,
                item.isMapFromAddress,
                false,
                ComplaintAction.REMOVE
            )
        }
    }

    /**
     * Links each pickup mode to the order type the cart must have for one of its departments to
     * count as already chosen.
     */
    private enum class PickupMode(val orderType: OrderType) {
        SELF(OrderType.SELF),
        RESTAURANT(OrderType.RESTAURANT)
    }

    /** Builds department items for [mode] from the departments, the user's location and the server time. */
    private class PickupPointsCombiner(
        private val presenter: CartDetailsSelectAddressPresenter,
        private val cart: Cart,
        private val mode: PickupMode
    ) : Function3<List<Department>, GeoPoint, Date, List<AddressItem.Department>> {

        override fun apply(
            departments: List<Department>,
            location: GeoPoint,
            lastServerTime: Date
        ): List<AddressItem.Department> {
            // cart.comment is used as the time-zone id, with "GMT+5" when it is null.
            val weekOfYear: Int = presenter.computeWeekOfYear(lastServerTime, cart.comment ?: "GMT+5")

            // Only departments that offer the current mode are kept.
            return departments.filter {
                when (mode) {
                    PickupMode.SELF -> it.isSelf
                    PickupMode.RESTAURANT -> it.isRestaurant
                }
            }.map { department ->
                val workTime: AddressItem.Department.WorkTime =
                    when {
                        // Full-day departments skip the schedule lookup. Otherwise the first entry
                        // whose dayOfWeek matches is used, and Undefined is used when there is no
                        // match.
                        department.isFullDay -> AddressItem.Department.WorkTime.FullDay
                        else -> department.workTimeRaw.firstOrNull { it.dayOfWeek == weekOfYear }
                            ?.let(AddressItem.Department.WorkTime::WithWorkTime)
                            ?: AddressItem.Department.WorkTime.Undefined
                    }

                // we need to get user's chosen department
                val isChosen = cart.type == mode.orderType && department.id == cart.slotId

                // A discount of zero or below becomes null, so only positive discounts reach the
                // item.
                val discountText = when (mode) {
                    PickupMode.SELF -> department.takeIf { it.selfDiscount > 0 }?.selfDiscount
                    PickupMode.RESTAURANT -> department.takeIf { it.restaurantDiscount > 0 }?.restaurantDiscount
                }
                val distance: Double? = when {
                    // An empty location, including the fallback after a location error, leaves the
                    // distance null, and DistanceComparator then sorts such departments as
                    // distance 0.
                    location.isEmpty() -> null
                    else -> presenter.distanceTo(department, location)
                }

                AddressItem.Department(
                    departmentId = department.id,
                    street = department.addressString,
                    isFullDay = department.isFullDay,
                    workTime = workTime,
                    discount = discountText,
                    distanceFromUser = distance,
                    isSelected = isChosen
                )
            }
        }
    }

    /** Converts [Address] to the corresponding [AddressItem]. */
    private class AddressItemMapper(private val cart: Cart) :
        Function<List<Address>, List<AddressItem.UserAddress>> {
        override fun apply(addresses: List<Address>): List<AddressItem.UserAddress> {
            return addresses.map { address ->
                val isChosen = cart.type == OrderType.DELIVERY && address.isDeliverableFrom(cart.delivery)
                AddressItem.UserAddress(
                    street = address.street,
                    house = address.house,
                    flat = address.flat,
                    entrance = address.entrance,
                    intercom = address.intercom,
                    floor = address.floor,
                    comment = address.comment,
                    isPrivateHouse = address.isPrivateHouse,
                    isSelected = isChosen,
                    isMapFromAddress = address
                )
            }
        }
    }

    /** Compares [AddressItem] by distance, treating a missing distance as 0. */
    private class DistanceComparator : Comparator<AddressItem> {
        override fun compare(o1: AddressItem, o2: AddressItem): Int {
            val distance1: Double = when (o1) {
                is AddressItem.Department -> o1.distanceFromUser ?: 0.0
                is AddressItem.UserAddress -> 0.0
            }
            val distance2: Double = when (o2) {
                is AddressItem.Department -> o2.distanceFromUser ?: 0.0
                is AddressItem.UserAddress -> 0.0
            }
            // Example: departments at 2.5 and 0.8, plus one without a distance, sort as the
            // missing one first, then 0.8, then 2.5.
            return compareValues(distance1, distance2)
        }
    }

    /**
     * The handlers take the presenter explicitly because the Rx lambdas above pass this into them.
     */
    private companion object {
        /** Number of addresses shown before the list gets folded. */
        const val FOLDED_ADDRESSES_COUNT = 5

        fun onAddressesLoadFailed(presenter: CartDetailsSelectAddressPresenter, it: Throwable) {
            // Any address load failure just closes the dialog and hands back the current type.
            presenter.viewState.closeWithDeliveryType(presenter.orderType)
        }

        fun onAddressesLoaded(presenter: CartDetailsSelectAddressPresenter, addresses: List<AddressItem>) {
            // An empty result closes the dialog instead of showing an empty list.
            if (addresses.isEmpty()) {
                presenter.viewState.closeWithDeliveryType(presenter.orderType)
            } else {
                presenter.showAddresses(addresses, presenter.orderType)
            }
        }

        fun hideProgressOnLoad(presenter: CartDetailsSelectAddressPresenter) {
            presenter.viewState.showProgress(false)
        }

        fun onTypeLoadFailed(presenter: CartDetailsSelectAddressPresenter, it: Throwable) {
            presenter.viewState.closeWithDeliveryType(presenter.orderType)
        }

        fun onTypesAndAddressesLoaded(presenter: CartDetailsSelectAddressPresenter, typesAndAddresses: Pair<List<DeliveryType>, List<AddressItem>>) {
            val (types, addresses) = typesAndAddresses
            // The delivery types are shown only when there are addresses; with none, the dialog
            // closes and the types are not shown.
            if (addresses.isEmpty()) {
                presenter.viewState.closeWithDeliveryType(presenter.orderType)
            } else {
                presenter.showAddresses(addresses, presenter.orderType)
                presenter.viewState.showDeliveryTypes(types, presenter.orderType)
            }
        }

        fun hideProgressOnTypeSwitch(presenter: CartDetailsSelectAddressPresenter) {
            presenter.viewState.showProgress(false)
        }

        fun onOrderTypeLoadFailed(presenter: CartDetailsSelectAddressPresenter, type: OrderType, it: Throwable) {
            // On a type-switch failure the dialog closes with the type the user switched to, which
            // is already stored as orderType.
            presenter.viewState.closeWithDeliveryType(type)
        }

        fun onOrderTypeAddressesLoaded(presenter: CartDetailsSelectAddressPresenter, type: OrderType, addresses: List<AddressItem>) {
            if (addresses.isEmpty()) {
                presenter.viewState.closeWithDeliveryType(type)
            } else {
                // The list is cached under the switched-to type, and the title is updated only
                // after a non-empty list is shown.
                presenter.showAddresses(addresses, type)
                presenter.viewState.updateTitleForDeliveryType(type)
            }
        }
    }
}
