/*
 * Presenter for the address search sheet. It keeps the delivery mode, city and optional location,
 * loads the initial list for that mode on first attach, and turns queries into the list shown. In
 * DELIVERY mode it loads the saved user addresses first. Non-blank queries are then debounced into
 * remote suggestion requests, and each result is shown after the matching saved addresses. In
 * RESTAURANT and SELF modes it loads the city's departments, sorts them and filters them locally
 * by query. setDeliveryParams must run before the first view attach.
 */
package ru.obterel.android.feature.address.screen.search

import app.address.AddressModel
import app.address.toDepartmentAddressWithRange
import app.address.toUnknownAddress
import app.address.toUserAddress
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase.GetRestaurantsForCityUseCase
import geo.DistanceCalculator
import geo.GeoPoint
import geo.isEmpty as isLocationEmpty
import app.mapping.EmptyMapper
import moxy.InjectViewState
import mvp.SelectDeliverySearchView
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import app.shop.Address
import app.shop.Department
import app.shop.OrderType
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import app.domain.ListUseCase
import domain.usecase.GetAddressesUseCase
import java.util.concurrent.TimeUnit

@InjectViewState
class SelectDeliverySearchPresenter(
    private val getDepartmentsByCityIdUseCase: GetRestaurantsForCityUseCase,
    private val getUserAddressesUseCase: GetAddressesUseCase,
    private val getSuggestionsUseCase: ListUseCase,
    private val deliveryAddressModelMapper: EmptyMapper,
) : BasePresenter<SelectDeliverySearchView>() {

    /**
     * The dialog reads this for its hint. It stays UNDEFINED until setDeliveryParams runs, and in
     * that mode nothing is loaded.
     */
    var deliveryType: OrderType.Mode = OrderType.Mode.UNDEFINED
        private set

    private var hasLocation = false
    private var cityId: Int = -1
    private var visibleAddresses = listOf<AddressModel>()
    private var userAddresses = listOf<AddressModel.DeliveryAddressModel.UserAddressModel>()
    private var currentLocation: GeoPoint? = null
    /**
     * A BehaviorSubject keeps the latest query and replays it to a later subscriber. An empty
     * string is pushed to replace a pending debounced query.
     */
    private var searchSubject: BehaviorValue<String> = BehaviorValue.create()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Both calls depend on deliveryType, so the params must already be set when the view first
        // attaches.
        loadAddresses()
        subscribeToSearch()
    }

    fun setDeliveryParams(type: Int, cityId: Int, location: GeoPoint?) {
        // type is used as an index into Mode.entries, so any value outside the range of entries
        // throws.
        this.deliveryType = OrderType.Mode.entries[type]
        this.cityId = cityId
        this.currentLocation = location

        location?.let {
            // Only a non-null location updates hasLocation; a null one leaves the previous value
            // in place.
            hasLocation = !it.lat.isNaN() && !it.lng.isNaN()
        }
    }

    fun onQueryChanged(query: String?) {
        // A blank query is never searched. In DELIVERY mode, it replaces the pending debounced
        // query, the pending suggestion request is cancelled and the saved addresses come back.
        if (query.isNullOrBlank()) {
            when (deliveryType) {
                OrderType.Mode.DELIVERY -> {
                    searchSubject.onNext("")
                    getSuggestionsUseCase.dispose()
                    viewState.showAddresses(userAddresses)
                }

                else -> showAddresses()
            }

            return
        }

        searchSubject.onNext(query)
    }

    fun search(searchString: String) {
        // Only letters and digits are compared, on both sides. For example, "Lenina, 5" becomes
        // "Lenina5" and matches the title "ul. Lenina 5", which becomes "ulLenina5".
        val cleanQuery = searchString.filter { it.isLetterOrDigit() }
        when (deliveryType) {
            OrderType.Mode.DELIVERY -> Unit

            else -> {
                // Local modes filter visibleAddresses without replacing it, so a later blank query
                // shows the full department list again.
                visibleAddresses
                    .filter {
                        it.addressTitle
                            .filter { it.isLetterOrDigit() }
                            .contains(cleanQuery, ignoreCase = true)
                    }
                    .also { matches -> viewState.showAddresses(matches) }

                return
            }
        }

        // A location with a NaN coordinate is sent as no location. The remote request gets the raw
        // query, not cleanQuery.
        val location = currentLocation?.takeIf { !it.lat.isNaN() && !it.lng.isNaN() }
        val query = ListUseCase.Params(
            cityId,
            searchString,
            location?.lat,
            location?.lng,
        )
        // Disposing first drops the earlier suggestion request before the new one starts.
        getSuggestionsUseCase.dispose()
        getSuggestionsUseCase.execute(
            object : UseCaseCallback<List<Address>>() {

                override fun onSuccess(result: List<Address>) {
                    // Saved addresses matching the query go first, followed by the suggestions.
                    val addressItems: List<AddressModel> = buildList {
                        if (userAddresses.isNotEmpty()) {
                            userAddresses
                                .filter {
                                    it.addressTitle
                                        .filter { it.isLetterOrDigit() }
                                        .contains(cleanQuery, ignoreCase = true)
                                }
                                .also { addAll(it) }
                        }

                        addAll(result.map(Address::toUnknownAddress))
                    }

                    // Unlike the local modes, this merged result replaces visibleAddresses, so
                    // showAddresses keeps showing it until the next change.
                    visibleAddresses = addressItems
                    showAddresses()
                }

                override fun onError(e: Throwable) {
                    // On an error only a message is shown, and the list keeps its previous
                    // content.
                    viewState.showMessage(e.message)
                }
            },
            query
        )
    }

    private fun showAddresses() {
        viewState.showAddresses(visibleAddresses)
    }

    private fun loadAddresses() {
        when (deliveryType) {
            // Other modes, including UNDEFINED, load nothing and leave the list empty.
            OrderType.Mode.DELIVERY -> loadUserAddresses()
            OrderType.Mode.RESTAURANT -> loadRestaurantDepartments()
            OrderType.Mode.SELF -> loadSelfDepartments()
            else -> Unit
        }
    }

    private fun loadUserAddresses() {
        getUserAddressesUseCase.execute(
            object : UseCaseCallback<List<Address>>() {

                override fun onSuccess(result: List<Address>) {
                    result
                        .map(Address::toUserAddress)
                        .also {
                            userAddresses = it
                            // Saved addresses are also kept apart, so that clearing the query in
                            // DELIVERY mode can restore them after suggestions have replaced
                            // visibleAddresses.
                            visibleAddresses = it
                        }

                    showAddresses()
                }

                override fun onError(e: Throwable) {
                    viewState.showMessage(e.message)
                }
            },
            GetAddressesUseCase.AddressesParams(cityId, null)
        )
    }

    private fun loadRestaurantDepartments() {
        getDepartmentsByCityIdUseCase.execute(
            object : UseCaseCallback<List<Department>>() {

                override fun onSuccess(result: List<Department>) {
                    buildDepartmentItems(departments = result)
                    showAddresses()
                }

                override fun onError(e: Throwable) {
                    viewState.showMessage(e.message)
                }
            },
            cityId
        )
    }

    private fun loadSelfDepartments() {
        getDepartmentsByCityIdUseCase.execute(
            object : UseCaseCallback<List<Department>>() {

                override fun onSuccess(result: List<Department>) {
                    applySelfPickup(departments = result)
                    showAddresses()
                }

                override fun onError(e: Throwable) {
                    viewState.showMessage(e.message)
                }
            },
            cityId
        )
    }

    private fun buildDepartmentItems(departments: List<Department>) {
        val location = currentLocation

        // Only restaurant departments are kept. They are sorted ascending by rangeFromUser and
        // stored as the list that later queries filter.
        departments
            .filter(Department::isRestaurant)
            .map { dept ->
                val comment = ""
                // When isLocationEmpty reports no usable location, every department gets -1.
                // Otherwise the distance from the current point to the department is computed.
                val distance = if (location.isLocationEmpty()) -1
                else DistanceCalculator.distance(
                    location!!.lat,
                    location.lng,
                    dept.lat,
                    dept.lng,
                )

                dept.toDepartmentAddressWithRange(comment, distance)
            }
            .sortedWith(AddressOrderComparator())
            .also { visibleAddresses = it }
    }

    private fun applySelfPickup(departments: List<Department>) {
        val location = currentLocation

        // Same steps as buildDepartmentItems, but this keeps the self-pickup departments and sorts
        // them with SelfPickupOrderComparator.
        departments
            .filter(Department::isSelf)
            .map { dept ->
                val comment = ""
                val distance = if (location.isLocationEmpty()) -1
                else DistanceCalculator.distance(
                    location!!.lat,
                    location.lng,
                    dept.lat,
                    dept.lng,
                )

                dept.toDepartmentAddressWithRange(comment, distance)
            }
            .sortedWith(SelfPickupOrderComparator())
            .also { visibleAddresses = it }
    }

    private fun subscribeToSearch() {
        // Blank values are dropped after the debounce. So the empty string from onQueryChanged
        // restarts the timer and discards a pending query without searching. With the debounce,
        // search runs on RxJava's computation scheduler, not the caller's thread.
        searchSubject
            .let { subject ->
                when (deliveryType) {
                    // Only DELIVERY mode waits 800 ms after the last edit before searching. Other
                    // modes search on every emission. The mode is read once, when the subscription
                    // is made.
                    OrderType.Mode.DELIVERY -> subject.debounce(800L, TimeUnit.MILLISECONDS)
                    else -> subject
                }
            }
            .filter { it.isNotBlank() }
            .subscribeOn(RxSchedulers.io())
            .subscribeBy(onNext = ::search)
            .addTo(disposables)
    }

    /**
     * Orders departments by rangeFromUser, smallest first.
     */
    class AddressOrderComparator : Comparator<AddressModel.DepartmentAddressModel> {

        override fun compare(
            lhs: AddressModel.DepartmentAddressModel,
            rhs: AddressModel.DepartmentAddressModel,
        ) = compareValues(lhs.rangeFromUser, rhs.rangeFromUser)
    }

    /**
     * Uses the same ordering by rangeFromUser, for self-pickup departments.
     */
    class SelfPickupOrderComparator : Comparator<AddressModel.DepartmentAddressModel> {

        override fun compare(
            lhs: AddressModel.DepartmentAddressModel,
            rhs: AddressModel.DepartmentAddressModel,
        ) = compareValues(lhs.rangeFromUser, rhs.rangeFromUser)
    }
}
