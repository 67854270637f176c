/*
 * Runs a map screen where the user picks a delivery address or department and confirms it as the
 * order's delivery type. Startup data from GetMapStartInfoUseCase fills a city lookup and a lazily
 * created DeliveryOptions holder, which then keeps the delivery types, addresses and the selected
 * address. Map moves, located positions and type changes all pass through applyAddress.
 * applyAddress sends an incomplete address to one of three RxJava lookups and re-enters itself
 * with each result until the address can be stored. Lookups run on the io scheduler, deliver on
 * the main thread and are kept in a DisposableHolder, so they can be disposed when the type
 * changes or the presenter is destroyed.
 */
package ru.obterel.android.feature.address.screen.map

import app.address.AddressModel
import app.address.AddressModel.DepartmentAddressModel as BackupAddressModel
import app.address.AddressModel.DeliveryAddressModel
import app.address.AddressModel.DeliveryAddressModel.UnknownAddressModel
import app.address.toUnknownAddress
import android.util.Log
import usecase2.AddValidatedItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.commerce.AnalyticsUtility
import ui.delivery.DeliveryOptions
import disposal.DisposableHolder
import disposal.addTo
import app.domain.GeoQueryUseCase
import app.errors.ServerException
import geo.DistanceCalculator
import geo.GeoPoint
import app.checkout.usecase.GetLocationForAddressUseCase
import app.checkout.usecase.GetMapStartInfoUseCase
import moxy.InjectViewState
import app.data.repository.PriceRepository
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import app.shop.Address
import app.shop.City
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.PriceTime
import app.shop.SuccessSetOrderType
import app.stoplist.toUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import address.view.AddressView

@InjectViewState
class SelectAddressOnMapPresenter(
    private val analytics: AnalyticsUtility,
    private val mapStartInfoUseCase: GetMapStartInfoUseCase,
    private val addressByLocationUseCase: GeoQueryUseCase,
    private val setDeliveryTypeUseCase: AddValidatedItem,
    private val locationForAddressUseCase: GetLocationForAddressUseCase,
    private val repository: PriceRepository
) : BasePresenter<AddressView>() {

    /**
     * Overwritten from cart.bonusLimit on each successful start load.
     */
    private var regionId = 0
    /**
     * Keyed by City.id, so a repeated id keeps the last city in the list. Empty until the start
     * data arrives.
     */
    private var citiesById: Map<Int, City> = emptyMap()

    /**
     * -1 means no city chosen yet. The city is looked up by this id in cityName, in lookups and in
     * request params.
     */
    private var selectedCityId: Int = -1


    /**
     * Pushes the whole screen for the new city, then re-applies the secondary address with
     * triggerByUser true, so in DELIVERY mode the map moves to it.
     */
    private fun applyCity(city: City) {
        viewState.showMessage3(city.name)
        viewState.showServices(stateHolder.getDeliveryTypes(), stateHolder.getDeliveryType())
        viewState.showItems(stateHolder.getDeliveryType(), stateHolder.getAddresses())
        viewState.showServiceCategory(stateHolder.getDeliveryType())

        val secondaryAddress = stateHolder.getSecondaryAddress()
        if (secondaryAddress != null) applyAddress(secondaryAddress, true)
    }

    /**
     * Callers must set selectedCityId before applyCity. Otherwise applyAddress on the secondary
     * address would reach selectCity again with the same id and recurse.
     */
    private fun selectCity(cityId: Int) {
        if (selectedCityId == cityId) return
        val city = citiesById[cityId] ?: return

        selectedCityId = cityId
        stateHolder.rebuildForCity(city)
        applyCity(city)
    }

    /**
     * Destructures the four result components. The cart supplies both regionId and the city to
     * open with.
     */
    private fun onCitiesLoaded(result: GetMapStartInfoUseCase.CitiesResult) {
        val (location, addresses, cities, cart) = result

        regionId = cart.bonusLimit

        citiesById = cities.associateBy { it.id }
        // Fallback chain, for example: orderId null and cities with ids 7 and 9 give 7. With no
        // cities the result is 1, which is absent from the empty map and leads to the fatal error
        // below.
        val cartCityId = cart.orderId
            ?: citiesById.keys.firstOrNull()
            ?: 1

        if (citiesById.containsKey(cartCityId)) {
            // Must run before refreshForCity. It also hands over the deliveryType from
            // setInitialParams, so that call has to come before the load finishes.
            stateHolder.setup(cart, location, addresses, deliveryType)

            val city = citiesById[cartCityId] ?: return

            selectedCityId = cartCityId
            stateHolder.refreshForCity(city)

            applyCity(city)
        } else {
            viewState.showFatalError(Exception("SelectAddressOnMapPresenter:incorrect cities ids"))
        }
    }

    /**
     * Shows nothing when the holder has no selected address.
     */
    private fun showSavedAddress() {
        val address = stateHolder.getSelectedAddress()
        if (address != null) viewState.showPaymentResult(address)
    }

//region Actions

    fun onMapMoved(lat: Double, lng: Double) {
        // Keeps the stored address when the camera stays within the isFarEnough threshold, so
        // small drags do not start a new lookup.
        val location = GeoPoint(lat, lng)
        val selectedAddress = stateHolder.getSelectedAddress()

        if (isFarEnough(selectedAddress?.location, location)) {
            // Passes triggerByUser false so the map is not re-centred on the point the user just
            // moved to.
            applyAddress(DeliveryAddressModel.UnknownAddressModel(location), false)
        } else {
            showSavedAddress()
        }
    }

    /**
     * Unlike selectCity, which is driven by an address, this goes through resetAddressForCity
     * before redrawing.
     */
    fun onCityChosen(cityId: Int) {
        if (selectedCityId == cityId) return
        val city = citiesById[cityId] ?: return

        selectedCityId = cityId
        stateHolder.resetAddressForCity(city)
        applyCity(city)
    }

    /** Shows delivery info of the selected address, loading it when it is missing */
    fun loadDeliveryInfo() {
        // Does nothing without a selected address or when that address has no Address object.
        // Cached deliveryInfo is shown directly and skips the network call.
        val address = stateHolder.getSelectedAddress() ?: return

        val deliveryAddress = address.address
        if (deliveryAddress != null) {
            val info = deliveryAddress.deliveryInfo
            if (info != null) {
                viewState.showShop(info)
            } else {
                repository.getPriceTime(deliveryAddress.lat, deliveryAddress.lng)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribeWith(object : UseCaseCallback<PriceTime>() {
                        override fun onStart() {
                            viewState.showProgress(true)
                        }

                        override fun onSuccess(info: PriceTime) {
                            viewState.showProgress(false)
                            viewState.showShop(info)
                        }

                        override fun onError(e: Throwable) {
                            viewState.showProgress(false)
                            viewState.showError(e.message)
                        }
                    })
                    .addTo(requests)
            }
        }
    }

    /** Passes the current delivery type and city to the view */
    fun restoreState() {
        // Sends the delivery type as its enum ordinal, together with the holder's location.
        viewState.showLocation(stateHolder.getDeliveryType().ordinal, selectedCityId, stateHolder.location)
    }

    fun showCitySelector() {
        // The selector is offered only when there is more than one city to pick from.
        if (citiesById.size > 1) {
            viewState.showDiscount(selectedCityId)
        }
    }

    fun changeDeliveryType(newType: OrderType.Mode) {
        if (newType == stateHolder.getDeliveryType()) return

        // Disposes the in-flight lookup first, so a result started under the old type does not
        // reach applyAddress afterwards.
        cancelPendingRequest()
        stateHolder.changeDeliveryType(newType)
        viewState.showItems(stateHolder.getDeliveryType(), stateHolder.getAddresses())
        viewState.showServices(stateHolder.getDeliveryTypes(), stateHolder.getDeliveryType())
        viewState.showServiceCategory(stateHolder.getDeliveryType())

        val address = stateHolder.getSelectedAddress()
        // Re-applies the selection with triggerByUser true, so switching to DELIVERY re-centres
        // the map on it.
        if (address != null) applyAddress(address, true)

    }

    fun cancelPendingRequest() {
        // Disposes only the holder's current request, and only when it is not already disposed.
        val pending = requests.current()
        if (pending != null && !pending.isDisposed) requests.current()?.dispose()
    }

//endregion

//region Delivery use cases

    private fun loadMapStartInfo() {
        // Has no scheduler calls and is not added to requests. It is started by onFirstViewAttach
        // and by reload.
        mapStartInfoUseCase.loadCheckoutData()
            .subscribe(object : UseCaseCallback<GetMapStartInfoUseCase.CitiesResult>() {
                override fun onStart() {
                    viewState.showProgress(true)
                }

                override fun onSuccess(result: GetMapStartInfoUseCase.CitiesResult) {
                    // The cities are applied before the progress is hidden. showFatalError then
                    // receives null after a success.
                    onCitiesLoaded(result)
                    viewState.showProgress(false)
                    viewState.showFatalError(null)
                }

                override fun onError(e: Throwable) {
                    viewState.showFatalError(e)
                    viewState.showProgress(false)
                }
            })
    }

    /**
     * Fills one gap per call, in this order: text address, then location, then delivery info. Each
     * lookup result goes back through applyAddress, so the next gap is resolved on the following
     * pass. When none of the three is missing, nothing is started.
     */
    private fun resolveUnresolved(address: DeliveryAddressModel) {
        try {
            if (address.address == null) {
                val loc = requireNotNull(address.location) { "Location is empty" }
                resolveAddressByLocation(address, loc)
            } else if (address.location == null) {
                val addr = requireNotNull(address.address) { "Address is empty" }
                resolveLocationForAddress(address, addr)
            } else if (address.deliveryInfo == null) {
                val loc = requireNotNull(address.location) { "Location is empty" }
                resolveDeliveryInfo(address, loc)
            }
        } catch (e: Throwable) {
            // Catches the IllegalArgumentException from requireNotNull, for example when both
            // address and location are null. It is recorded and logged, and the default error is
            // shown.
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("AddressOnMapPresenter", e.message, e)
            viewState.showDefaultError()
        }
    }

    /**
     * Reverse-geocodes within selectedCityId. mapResolved runs on the main thread, and an
     * exception from it arrives in onError like a network failure.
     */
    private fun resolveAddressByLocation(address: DeliveryAddressModel, location: GeoPoint) =
        addressByLocationUseCase.fetch(location.lat, location.lng, selectedCityId, true)
            .subscribeOn(RxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .map { mapResolved(address, it) }
            .doOnSubscribe { viewState.showProgress2(true) }
            .subscribeBy(onError = {
                viewState.showProgress2(false)
                if (it is ServerException) {
                    // A ServerException may carry a nearby address in detail, which is shown as an
                    // unresolved address even though the lookup failed.
                    it.detail?.let { a ->
                        viewState.showPaymentResult(a.toUnknownAddress())
                    }
                    if (!it.message.isNullOrBlank()) {
                        viewState.showError(it.message)
                    } else {
                        viewState.showCount(R.string.location_not_found)
                    }
                } else {
                    // Any other error, including an IllegalArgumentException thrown by
                    // mapResolved, ends in the location_not_found message.
                    viewState.showMessageRes(R.string.location_not_found)
                }
            }, onSuccess = {
                viewState.showProgress2(false)
                applyAddress(it, false)
            })
            .addTo(requests)

    /**
     * Fetches PriceTime for the point and merges it as deliveryInfo, the last step of resolving an
     * address.
     */
    private fun resolveDeliveryInfo(address: DeliveryAddressModel, location: GeoPoint) =
        repository.getPriceTime(location.lat, location.lng)
            .subscribeOn(RxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .map { mapResolved(address, it) }
            .doOnSubscribe { viewState.showProgress2(true) }
            .subscribeBy(onError = {
                viewState.showProgress2(false)
                viewState.showError(it.message)
            }, onSuccess = {
                viewState.showProgress2(false)
                applyAddress(it, false)
            })
            .addTo(requests)

    /**
     * Forward-geocodes the text address within selectedCityId and merges the returned GeoPoint as
     * the location.
     */
    private fun resolveLocationForAddress(address: DeliveryAddressModel, addr: Address) =
        locationForAddressUseCase.fetchLocation(selectedCityId, addr)
            .subscribeOn(RxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .map { mapResolved(address, it) }
            .doOnSubscribe { viewState.showProgress2(true) }
            .subscribeBy(onError = {
                viewState.showProgress2(false)
                viewState.showError(it)
            }, onSuccess = {
                viewState.showProgress2(false)
                applyAddress(it, false)
            })
            .addTo(requests)

    fun reload() {
        loadMapStartInfo()
    }

    fun locateUser() {
        // Unlike the start load, the device location request is added to requests and uses the
        // second progress indicator.
        repository.getLocation()
            .subscribeOn(RxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribeWith(object : UseCaseCallback<GeoPoint>() {
                override fun onStart() {
                    viewState.showProgress2(true)
                }

                override fun onSuccess(location: GeoPoint) {
                    viewState.showProgress2(false)
                    // The holder is told the new location before applyAddress. triggerByUser true
                    // moves the map there in DELIVERY mode.
                    stateHolder.setCity(location)
                    applyAddress(DeliveryAddressModel.UnknownAddressModel(location), true)
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress2(false)
                    viewState.showMessage(e.message)
                }
            }).addTo(requests)
    }

//endregion

    fun confirmAddress() {
        val address = stateHolder.getSelectedAddress()
        // Only a complete address is sent. Otherwise a fixed message is shown and no request is
        // made.
        if (address != null && !address.isIncomplete) {
            // A department passes its departmentId in the quantity slot and no Address. Both
            // delivery address kinds pass their Address and no id.
            val requestModel = when (address) {
                is DeliveryAddressModel.UnknownAddressModel -> buildDeliveryRequest(address.address!!, null)
                is DeliveryAddressModel.UserAddressModel -> buildDeliveryRequest(address.address, null)
                is BackupAddressModel -> buildDeliveryRequest(null, address.departmentId)
            }
            viewState.showProgress(true)
            setDeliveryTypeUseCase.execute(object : UseCaseCallback<SuccessSetOrderType>() {
                override fun onSuccess(result: SuccessSetOrderType) {
                    // On success the delivery type is logged to analytics. Stop-list items are
                    // shown only when the list is non-null and non-empty.
                    saveDeliveryType(requestModel.type)
                    viewState.showProgress(false)
                    viewState.setLoading(false)
                    val stopList = result.stopList
                    if (stopList != null && !stopList.isEmpty()) {
                        viewState.showCartItems(stopList.map { it.toUiModel() })
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showError(e)
                }
            }, requestModel)
        } else {
            viewState.showMessage("Не удалось получить информацию о адресе")
        }
    }

//region Helpers

    private var deliveryType: OrderType.Mode? = null

    private var fromSavedAddress: Boolean = false

    /**
     * Packs selectedCityId, the holder's current type, the id and the address, with false and
     * ComplaintAction.REMOVE as fixed values.
     */
    private fun buildDeliveryRequest(address: Address?, quantity: Int?): AddValidatedItem.Params {
        val selectedCityId = this.selectedCityId

        return AddValidatedItem.Params(
            selectedCityId,
            stateHolder.getDeliveryType(),
            quantity,
            address,
            false, ComplaintAction.REMOVE
        )
    }


    /**
     * Created on first access. It holds all delivery state that the methods above read and change.
     */
    private val stateHolder: DeliveryOptions by lazy {
        createStateHolder()
    }

    private fun createStateHolder() = DeliveryOptions()

    /**
     * Collects every lookup and location request so they can be disposed together.
     */
    private val requests: DisposableHolder by lazy {
        createDisposables()
    }

    private fun createDisposables() = DisposableHolder()

    // A missing previous point or a distance above 10 counts as a new location
    private fun isFarEnough(from: GeoPoint?, to: GeoPoint): Boolean {
        // A null distance counts as 0, so it never counts as far. For example, 15 returns true,
        // while exactly 10 returns false because the check is strictly greater than 10.
        return from == null || (DistanceCalculator.distance(
            from.lat,
            from.lng,
            to.lat,
            to.lng
        ) ?: 0) > 10
    }





    private fun saveDeliveryType(type: OrderType.Mode) {
        analytics.logDeliveryType(type)
    }

    // Copies a resolved address, location or delivery info into the address model
    @Throws(IllegalArgumentException::class)
    internal fun <T> mapResolved(address: DeliveryAddressModel, o: T) = when (o) {
        is Address -> {
            val cityId = o.cityId ?: selectedCityId
            val title = o.title ?: ""
            when (address) {
                is UnknownAddressModel -> address.copy(
                    cityId = cityId,
                    address = o,
                    deliveryInfo = o.deliveryInfo,
                    addressTitle = title,
                    addressSubtitle = o.subtitle ?: ""
                )

                is DeliveryAddressModel.UserAddressModel -> address.copy(
                    cityId = cityId,
                    address = o,
                    deliveryInfo = o.deliveryInfo,
                    addressTitle = title,
                    addressSubtitle = o.subtitle ?: ""
                )
            }
        }

        is GeoPoint -> {
            // Only the location is replaced. Every other field of the address model is kept by
            // copy.
            when (address) {
                is UnknownAddressModel -> address.copy(location = o)
                is DeliveryAddressModel.UserAddressModel -> address.copy(location = o)
            }
        }

        is PriceTime -> {
            when (address) {
                is UnknownAddressModel -> address.copy(deliveryInfo = o)
                is DeliveryAddressModel.UserAddressModel -> address.copy(deliveryInfo = o)
            }
        }

        else -> {
            // Reached for any other result type. The exception ends up in the caller's onError.
            throw IllegalArgumentException("Can't map result: $o")
        }
    }

    fun applyAddress(address: AddressModel, triggerByUser: Boolean) {
        // The map is re-centred only for user-driven calls in DELIVERY mode, and only when the
        // address has a location.
        if (triggerByUser && stateHolder.getDeliveryType() === OrderType.Mode.DELIVERY) {
            val location = address.location
            if (location != null) viewState.showAddress(location)
        }

        // An incomplete delivery address is not stored. It returns here, and its lookup calls this
        // method again with the enriched model.
        if (address is DeliveryAddressModel && address.isIncomplete) {
            resolveUnresolved(address)
            return
        }

        stateHolder.updateAddress(address)
        showSavedAddress()
        // Switches the city only when the stored address belongs to a different known city.
        // selectCity ignores the same id and unknown ids.
        selectCity(address.cityId)
    }

//endregion

//region Presenter

    override fun onFirstViewAttach() {
        // Loads start data once, when the first view attaches. setInitialParams must be called
        // before that load succeeds.
        loadMapStartInfo()
    }

    fun setInitialParams(fromSavedAddress: Boolean, deliveryType: OrderType.Mode?) {
        this.deliveryType = deliveryType
        this.fromSavedAddress = fromSavedAddress

    }

    override fun onDestroy() {
        // Disposes the in-flight lookup before the base presenter tears down, so no callback
        // reaches the view afterwards.
        cancelPendingRequest()
        super.onDestroy()
    }

//endregion
    val cityName: String?
        get() = citiesById[selectedCityId]?.displayTimeZone
}
