/*
 * Shows a map screen where the user picks a delivery address or a pickup department, sends each
 * input to the presenter and draws whatever the presenter pushes back through the view interface.
 * Camera gestures report the new map center to the presenter when they finish. Department markers,
 * up to three saved-address chips and results from a child dialog all end in
 * presenter.applyAddress. The arguments set in newInstance decide how leaving the screen
 * navigates, whether location permission is asked for in onCreate, and which order type the
 * presenter starts with. MapKit is initialized in onCreate before the map view starts in onStart,
 * and the two are stopped in reverse order in onStop.
 */
package ru.obterel.android.feature.address.screen.map

import app.address.AddressModel
import app.address.AddressModel.DeliveryAddressModel.UnknownAddressModel
import app.address.AddressModel.DeliveryAddressModel.UserAddressModel
import app.address.AddressModel.DepartmentAddressModel
import app.commerce.ActionLabel
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import ui.base.BaseFragment2 as BaseFragment
import app.ui.chip.StyledChip
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.MapObjectTapListener
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionComponent as NetworkConnectionComponentImpl
import delivery.DeliveryCondition as DeliveryLevel
import delivery.DeliveryLevelFormatter
import delivery.DeliveryTermsDialog
import dev.chrisbanes.insetter.applyInsetter
import app.di3.CartInjector
import app.di3.ScreensInjector
import app.di3.SelectDeliveryInjector
import format.TimeFormatter
import geo.GeoPoint
import geo.isEmpty
import javax.inject.Inject
import app.location.LocationDenialDialog
import ui.delivery.DepartmentMapLayer
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import app.shop.OrderType
import app.shop.PriceTime
import ru.obterel.android.R
import ru.obterel.android.Screens
import app.ui.binding.FragmentSelectDeliveryBinding
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector
import address.view.AddressView as SelectAddressOnMapView
import app.stoplist.StopList as StopListNewDialog
import app.stoplist.StopList.StopListItem
import app.ui.ViewUtils
import app.ui.hide
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Implements the presenter's view interface. The presenter is injected by DI and then handed to
 * moxy through createPresenter, so the DI instance is the one that drives this view.
 */
class SelectAddressOnMapFragment : BaseFragment(), SelectAddressOnMapView {

    /**
     * Bound to the fragment's view, so it may only be read between onViewCreated and the view's
     * destruction.
     */
    private val binding by viewBinding(FragmentSelectDeliveryBinding::bind)

    /**
     * Kept as one lazy instance so that setupMap and showServiceCategory add and remove the same
     * listener object. Only moves reported with the GESTURES reason while the view is attached
     * count, so moves not reported with that reason do not start a lookup. Every gesture update
     * shows loading, cancels the presenter's pending request and disables the confirm button until
     * showPaymentResult enables it again.
     */
    private val cameraListener by lazy {
        CameraListener { _, cameraPosition, reason, finished ->
            if (view != null && view?.isAttachedToWindow == true && reason == CameraUpdateReason.GESTURES) {
                binding.bubble.showLoading()
                presenter.cancelPendingRequest()
                binding.addressButton.isEnabled = false
                // Only the final camera position is sent, so one drag produces a single lookup
                // however many frames it spans.
                if (finished) presenter.onMapMoved(cameraPosition.target.latitude, cameraPosition.target.longitude)
            }
        }
    }

    /**
     * Returns true to consume the tap only when the tapped object's userData is a department. Any
     * other object returns false and the tap is left to the map.
     */
    private val markerTapListener by lazy {
        MapObjectTapListener { marker, _ ->
            val address = marker.userData
            if (address is DepartmentAddressModel) {
                mapMarkerHelper.highlightDepartment(requireContext(), address.departmentId)
                presenter.applyAddress(address, triggerByUser = true)
                true
            } else {
                false
            }
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment. The layer is created on first use
     * from showItems or a marker tap.
     */
    private val mapMarkerHelper by lazy {
        DepartmentMapLayer(requireContext())
    }

    /**
     * Set in initComposableComponents from onViewCreated. A call to showFatalError before that
     * would hit an uninitialized lateinit.
     */
    private lateinit var componentNetworkConnection: NetworkConnectionComponent
    /**
     * Stays null until onCreate registers it.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Used only by setLoading to open the main tabs screen.
     */
    @Inject
    lateinit var appRouter: Router

    /**
     * Used only by setLoading to exit when the back argument is true.
     */
    @Inject
    lateinit var router: Router

    /**
     * Field injection fills this before super.onCreate. Moxy then obtains it through
     * createPresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SelectAddressOnMapPresenter

    /**
     * Turns the stored ordinal into a mode, or null. A missing argument and an explicit UNDEFINED
     * both give null. The current permission state is passed as well, so it is read when moxy asks
     * for the presenter.
     */
    @ProvidePresenter
    fun createPresenter(): SelectAddressOnMapPresenter {
        val presetOrderFormatOrdinal = if (arguments?.containsKey(ARG_PRESELECTED_ORDER_TYPE) == true) {
            arguments?.getInt(ARG_PRESELECTED_ORDER_TYPE, OrderType.Mode.UNDEFINED.ordinal)
                ?: OrderType.Mode.UNDEFINED.ordinal
        } else {
            OrderType.Mode.UNDEFINED.ordinal
        }

        val orderTypeMode = if (presetOrderFormatOrdinal == OrderType.Mode.UNDEFINED.ordinal) {
            null
        } else {
            // The bundle holds the enum's ordinal, so this lookup matches the mode only while the
            // declaration order of OrderType.Mode stays the same between writing and reading.
            OrderType.Mode.entries[presetOrderFormatOrdinal]
        }

        presenter.setInitialParams(hasLocationPermission, orderTypeMode)
        return presenter
    }

    override fun getLayoutResId(): Int? =
        R.layout.fragment_select_delivery

    /**
     * The first injector component found wins. If none is present, the injected fields stay
     * uninitialized. Injection happens before super.onCreate so the fields are set before the base
     * class's creation code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when {
            hasComponent(SelectDeliveryInjector::class.java) -> getComponent(SelectDeliveryInjector::class.java).inject(this)
            hasComponent(CartInjector::class.java) -> getComponent(CartInjector::class.java).inject(this)
            hasComponent(ScreensInjector::class.java) -> getComponent(ScreensInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)

        // Must run before onStart, which calls MapKitFactory.getInstance().
        MapKitFactory.initialize(requireActivity())
        // Receives results posted to the child fragment manager under REQ_DELIVERY_ADDRESS. This
        // fragment is the lifecycle owner, so results are delivered while it is started.
        childFragmentManager.setFragmentResultListener(
            REQ_DELIVERY_ADDRESS,
            this
        ) { _, result ->
            val newAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(ARG_DELIVERY_ADDRESS, AddressModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getSerializable(ARG_DELIVERY_ADDRESS) as? AddressModel
            } ?: return@setFragmentResultListener
            presenter.applyAddress(newAddress, triggerByUser = true)
        }

        // If either location permission is granted, the user is located. If both are refused and
        // the system still allows a rationale, the denial dialog is shown. Otherwise nothing
        // happens, for example when the system no longer shows the request.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if (it[Manifest.permission.ACCESS_COARSE_LOCATION] == true
                    || it[Manifest.permission.ACCESS_FINE_LOCATION] == true
                ) {
                    presenter.locateUser()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    showLocationDenialDialog()
                }
            }

        // The permission is requested once the launcher is registered, and only when the city list
        // was not shown first. A missing argument reads as false and also triggers the request.
        if (arguments?.getBoolean(ARG_CITIES_WAS_SHOWN) == false && !hasLocationPermission) {
            requestLocationPermission()
        }
    }

    /**
     * Starts MapKit before the map view.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.bubbleMap.onStart()
    }

    /**
     * Stops in reverse order of onStart, with the map view first and MapKit second.
     */
    override fun onStop() {
        binding.bubbleMap.onStop()
        MapKitFactory.getInstance().onStop()

        super.onStop()
    }

    /**
     * The network overlay is built first, then the map is configured, then click listeners are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initComposableComponents()
        setupMap()
        setupClickListeners()
    }

    private fun initComposableComponents() {
        // The third lambda hides the error overlay. The retry callback reloads through the
        // presenter.
        componentNetworkConnection = NetworkConnectionComponentImpl(delegate, ::onRetry) {
            binding.layoutNetworkConnection.root.isVisible = false
        }
        binding.layoutNetworkConnection.root.setContent { componentNetworkConnection.Content() }
    }

    private fun setupMap() {
        // The camera listener is attached here once. showServiceCategory removes it or adds it
        // again when the order type changes.
        binding.bubbleMap.map.addCameraListener(cameraListener)
        binding.bubbleMap.map.isRotateGesturesEnabled = false
        // Night mode follows the app's dark theme at view creation.
        binding.bubbleMap.map.isNightModeEnabled = ViewUtils.isDarkMode(requireContext())
    }

    fun onRetry() {
        presenter.reload()
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener(::onBackClicked)
        binding.btnCurrentCity.setOnClickListener(::onChooseCityClicked)
        binding.addressText.setOnClickListener(::onAddressOnMapClicked)
        binding.fab.setOnClickListener(::onGeopositionClicked)
        binding.addressButton.setOnClickListener(::onConfirmAddressClicked)
        binding.btnDeliveryTerms.setOnClickListener(::onDeliveryTermsClicked)
        binding.deliverySelector.setOnDeliveryTypeClickListener(::onDeliveryTypeSelected)
    }

    private fun onBackClicked(v: View) {
        // The back action navigates through setLoading, whose argument is not read.
        screen.track(ActionLabel.BACK_FROM_ADDRESS)
        setLoading(false)
    }

    private fun onChooseCityClicked(v: View) {
        screen.track(ActionLabel.CHOOSE_CITY)
        presenter.showCitySelector()
    }

    private fun onAddressOnMapClicked(v: View) {
        screen.track(ActionLabel.ADDRESS_ON_MAP)
        presenter.restoreState()
    }

    private fun onGeopositionClicked(v: View) {
        screen.track(ActionLabel.GET_CURRENT_GEOPOSITION)
        locateUser()
    }

    private fun onConfirmAddressClicked(v: View) {
        // Confirmation is sent to the presenter before the action is tracked.
        presenter.confirmAddress()
        screen.track(ActionLabel.CONFIRM_ADDRESS)
    }

    private fun onDeliveryTermsClicked(v: View) {
        presenter.loadDeliveryInfo()
    }

    private fun onDeliveryTypeSelected(type: OrderType.Mode) {
        screen.track(ActionLabel.DELIVERY_TYPE)
        presenter.changeDeliveryType(type)
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    private val hasLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * When permission is missing, a grant in the launcher callback leads to presenter.locateUser.
     */
    private fun locateUser() {
        if (hasLocationPermission) {
            presenter.locateUser()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The city button is padded by the status bar inset and the confirm button by the navigation
     * bar inset, so neither sits under system bars.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.btnCurrentCity.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.addressButton.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    /**
     * Only the confirm button's own loading state changes.
     */
    override fun showProgress(visible: Boolean) {
        binding.addressButton.setLoading(visible)
    }

    /**
     * Showing the shimmer clears the address and distance texts, hides the bubble and hides the
     * terms button. Hiding the shimmer does not restore them, which is left to a later
     * showPaymentResult.
     */
    override fun showProgress2(visible: Boolean) {
        if (visible) {
            binding.addressText.text = ""
            binding.distanceText.text = ""
            binding.bubble.hide()
            setDeliveryTermsVisible(visible = false)
        }

        val shimmer = binding.layoutShimmer
        if (visible) shimmer.startShimmer() else shimmer.stopShimmer()
        shimmer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The count is used as a string resource id, and the text appears in the bubble as an error.
     */
    override fun showCount(count: Int) {
        showMessage(getString(count))
    }

    override fun showMessage(message: String?) {
        binding.bubble.showError(message)
    }

    /**
     * The text is used as the city button label.
     */
    override fun showMessage3(name: String) {
        binding.btnCurrentCity.setText(name)
    }

    /**
     * Registers the city result listener each time, before the city dialog opens. A new
     * registration replaces the previous one for the same key. A result without the id reads as 0.
     */
    override fun showDiscount(discount: Int?) {
        childFragmentManager.setFragmentResultListener(
            REQ_CITY_ID,
            this
        ) { _, result ->
            presenter.onCityChosen(result.getInt(ARG_CITY_ID))
        }
        SelectCityDialog.newInstance(discount).show(childFragmentManager, "SelectCityDialog")
    }

    override fun showCartItems(stopList: List<StopListItem>) {
        // Shown on the activity's fragment manager, not this fragment's child manager.
        StopListNewDialog.create(stopList, false).show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    /**
     * A null throwable restores the bottom sheet and hides the error overlay. A non-null one does
     * the reverse.
     */
    override fun showFatalError(throwable: Throwable?) {
        componentNetworkConnection.setErrorType(throwable)
        binding.addressBottomSheet.visibility = if (throwable == null) View.VISIBLE else View.GONE
        binding.layoutNetworkConnection.root.visibility = if (throwable == null) View.GONE else View.VISIBLE
    }

    /**
     * A null point passes null coordinates to the search dialog.
     */
    override fun showLocation(radius: Int, warningRadius: Int, point: GeoPoint?) {
        SelectDeliverySearchDialog
            .newInstance(
                radius,
                warningRadius,
                point?.latitude,
                point?.longitude
            )
            .show(childFragmentManager, "dialogSelectDeliverySearch")
    }

    /**
     * Delivery mode shows saved-address chips. Every other mode shows department markers instead.
     */
    override fun showItems(deliveryType: OrderType.Mode, addresses: List<AddressModel>) {
        if (deliveryType == OrderType.Mode.DELIVERY) {
            val userAddresses = addresses.filterIsInstance<UserAddressModel>()
            showUserAddressChips(userAddresses)
        } else {
            val endpoints = addresses.filterIsInstance<DepartmentAddressModel>()
            showAddressMarkers(endpoints)
        }
    }

    /**
     * The subtitle goes into addressText and the title into distanceText, and each address type
     * then updates its own part of the screen. Ending with the confirm button enabled undoes the
     * disabling done by the camera gesture listener.
     */
    override fun showPaymentResult(addressModel: AddressModel) {
        binding.addressText.text = addressModel.addressSubtitle
        binding.distanceText.text = addressModel.addressTitle

        when (addressModel) {
            is UserAddressModel -> selectUserAddressChip(addressModel)
            is DepartmentAddressModel -> showSelectedAddress(addressModel)
            is UnknownAddressModel -> {
                // A typed or map-picked address must not leave a saved-address chip looking
                // selected.
                if (binding.cgUserAddresses.checkedChipId != View.NO_ID) {
                    binding.cgUserAddresses.clearCheck()
                }
                showPriceInfo(addressModel.deliveryInfo)
            }
        }

        binding.addressButton.isEnabled = true
    }

    /**
     * The visible flag is not read. If the back argument is true, the router exits. In every other
     * case, including missing arguments, the main tabs screen opens.
     */
    override fun setLoading(visible: Boolean) {
        arguments?.getBoolean(ARG_ROUTER_CAN_BACK, false)?.let {
            if (it) {
                router.exit()
                return
            }
        }
        appRouter.navigateTo(Screens.mainTabsScreen())
    }

    override fun showShop(priceTime: PriceTime) {
        // For example, if the formatter returns two levels without a paid minimum and minimum is
        // 500f, the dialog gets three levels with PaidMinimal(500f) first. A null minimum becomes
        // 0f. A list that already has a paid minimum is used as it is, in any position.
        var params = DeliveryLevelFormatter().levelsForPriceTime(priceTime)
        val hasPaidMinimum = params.any { it is DeliveryLevel.PaidMinimal }
        // The terms dialog always starts with the paid minimum level
        if (!hasPaidMinimum) {
            val mutableParams = mutableListOf<DeliveryLevel>()
            mutableParams += DeliveryLevel.PaidMinimal(priceTime.minimum ?: 0f)
            mutableParams += params
            params = mutableParams
        }
        DeliveryTermsDialog.newInstance(params).show(childFragmentManager, "ru.goulash.yoyu.DeliveryTermsDialog")
    }

    /**
     * Each order type is passed to the selector as its mode and discount, along with the selected
     * mode.
     */
    override fun showServices(deliveryTypes: List<OrderType>, selectedDeliveryType: OrderType.Mode) {
        binding.deliverySelector.setDeliveryTypes(
            deliveryTypes.map { GoulashDeliveryTypeSelector.DeliveryTypeModel(it.type, it.discount) },
            selectedDeliveryType
        )
    }

    /**
     * In delivery mode the bubble and chips are shown, the camera listener is attached and all map
     * objects such as department markers are cleared. In other modes the listener is removed so
     * panning starts no lookup, and both progress states are cleared.
     */
    override fun showServiceCategory(current: OrderType.Mode) {
        binding.bubble.isVisible = current == OrderType.Mode.DELIVERY
        binding.hsvUserAddresses.isVisible = current == OrderType.Mode.DELIVERY
        if (current == OrderType.Mode.DELIVERY) {
            binding.bubbleMap.map.addCameraListener(cameraListener)
            binding.bubbleMap.map.mapObjects.clear()
        } else {
            binding.bubbleMap.map.removeCameraListener(cameraListener)
            showProgress(false)
            showProgress2(visible = false)
        }
    }

    /**
     * An empty point leaves the camera where it is. Otherwise the camera moves to zoom 15 with no
     * azimuth and no tilt, in a smooth half-second animation.
     */
    override fun showAddress(addressLocation: GeoPoint) {
        if (addressLocation.isEmpty()) return
        binding.bubbleMap.map.move(
            CameraPosition(Point(addressLocation.latitude, addressLocation.longitude), 15f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.5f),
            null
        )
    }

// ============================ Main Methods
// =============================================================================================================

    // Does nothing until the permission launcher has been registered
    private fun requestLocationPermission() {
        // Asks for coarse and fine location together. The answer arrives in the callback
        // registered in onCreate.
        requestPermissionLauncher?.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    private fun showLocationDenialDialog() {
        LocationDenialDialog().show(childFragmentManager, "LocationDenialDialogTag")
    }

    /**
     * All map objects are cleared first so old markers do not stay next to the new set.
     */
    private fun showAddressMarkers(addresses: List<DepartmentAddressModel>) {
        binding.bubbleMap.map.mapObjects.clear()
        mapMarkerHelper.showDepartments(binding.bubbleMap.map, addresses, markerTapListener)
    }

    /**
     * The old chips and the check listener are removed before the rebuild. Only the first three
     * addresses get chips. Each chip's id is its index and its tag is its model, and
     * selectUserAddressChip relies on both.
     */
    private fun showUserAddressChips(addresses: List<UserAddressModel>) {
        binding.cgUserAddresses.apply {
            removeAllViews()
            setOnCheckedChangeListener(null)

            addresses.take(3).forEachIndexed { index, address ->
                StyledChip(requireContext()).apply {
                    size = StyledChip.ChipSize.S
                    text = address.address.title
                    id = index
                    tag = address
                    setOnClickListener {
                        screen.track(ActionLabel.CHOOSE_USER_ADDRESS)
                        presenter.applyAddress(address, triggerByUser = true)
                    }
                    addView(this)
                }
            }

            // Scrolls so the checked chip's left edge sits one chip spacing from the start. For
            // example, a chip at left 240 with spacing 16 scrolls to x = 224.
            setOnCheckedChangeListener { chipGroup, checkedId ->
                chipGroup.findViewById<View>(checkedId)?.let {
                    binding.hsvUserAddresses.scrollTo(it.left - chipSpacingHorizontal, 0)
                }
            }
        }
    }

    /**
     * Finds the chip whose tagged model has the same id. The loop index is the child position,
     * which equals the chip id set in showUserAddressChips, so check(chipIndex) selects that chip.
     * An address beyond the first three matches no chip and changes nothing in the group.
     */
    private fun selectUserAddressChip(address: UserAddressModel) {

        for ((chipIndex, view) in binding.cgUserAddresses.children.withIndex()) {
            val chipAddress = view.tag as? UserAddressModel
            if (chipAddress != null && chipAddress.id == address.id) {
                binding.cgUserAddresses.check(chipIndex)
                break
            }
        }

        showPriceInfo(address.deliveryInfo)
    }

    /**
     * Centers the map on the department, hides the terms button and highlights its marker.
     */
    private fun showSelectedAddress(department: DepartmentAddressModel) {
        showAddress(department.location)
        setDeliveryTermsVisible(visible = false)
        mapMarkerHelper.highlightDepartment(requireContext(), department.departmentId)
    }

    /**
     * A null price info changes nothing. Null minutes count as 0 and a null city name as an empty
     * string. The terms button is shown only when deliveryParams has at least one entry.
     */
    private fun showPriceInfo(priceTime: PriceTime?) {
        priceTime ?: return

        val deliveryTime = priceTime.minutes ?: 0

        val deliveryTimeText = formatDeliveryTime(deliveryTime, presenter.cityName ?: "")
        val deliveryInfoText = DeliveryLevelFormatter().formatDeliveryInfo(requireContext(), priceTime)

        setDeliveryTermsVisible(visible = priceTime.deliveryParams.isNullOrEmpty().not())
        binding.bubble.showMessage(deliveryTimeText, deliveryInfoText)
    }

    /**
     * Times above 90 minutes use the long format built with the city name. For example, 120 gives
     * route_button_wait_big, while 45 gives route_button_wait with 45 and 90 still uses the short
     * form.
     */
    private fun formatDeliveryTime(deliveryTime: Int, cityName: String): String {
        return if (deliveryTime > 90) {
            getString(
                R.string.route_button_wait_big,
                TimeFormatter.waitTimeFormat(deliveryTime, cityName)
            )
        } else {
            getString(R.string.route_button_wait, deliveryTime)
        }
    }

    private fun setDeliveryTermsVisible(visible: Boolean) {
        binding.btnDeliveryTerms.isVisible = visible
    }

    /**
     * Argument keys for the fragment bundle, plus the request and bundle keys shared with the
     * child dialogs through fragment results.
     */
    companion object {
        private const val ARG_ROUTER_CAN_BACK = "ru.goulash.yoyu.extra.NAVIGATION.CAN_BACK"
        private const val ARG_CITIES_WAS_SHOWN = "ru.goulash.yoyu.extra.CITIES_WAS_SHOWN"
        private const val ARG_PRESELECTED_ORDER_TYPE = "ru.goulash.yoyu.extra.ARG_PRESELECTED_ORDER_TYPE"
        private const val REQ_DELIVERY_ADDRESS = "ru.goulash.yoyu.request.DELIVERY_ADDRESS"
        private const val ARG_DELIVERY_ADDRESS = "ru.goulash.yoyu.bundle.DELIVERY_ADDRESS"
        private const val REQ_CITY_ID = "ru.goulash.yoyu.request.CITY_ID"
        private const val ARG_CITY_ID = "ru.goulash.yoyu.bundle.CITY_ID"

        /**
         * The order type is written only when it is non-null. Its absence reads as null in
         * createPresenter.
         */
        fun newInstance(
            canBack: Boolean,
            citiesWasShown: Boolean,
            preselectedOrderType: OrderType.Mode?
        ): SelectAddressOnMapFragment {
            val fragment = SelectAddressOnMapFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_ROUTER_CAN_BACK, canBack)
            bundle.putBoolean(ARG_CITIES_WAS_SHOWN, citiesWasShown)
            if (preselectedOrderType != null) {
                bundle.putInt(ARG_PRESELECTED_ORDER_TYPE, preselectedOrderType.ordinal)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
