/*
 * Shows departments as objects on a Yandex MapKit map, with a bottom sheet that holds the details
 * of the selected department. The presenter drives the screen through the view callbacks
 * (renderState, showDepartmentInfo, clearSelectedDepartment and the location methods). Map taps,
 * button clicks, filter dialog results and permission answers are sent back to the presenter.
 * Drawing on the map is left to a DepartmentsMapController, which is created in onCreate and
 * dropped in onDetach. The order matters: onCreate injects before super.onCreate, because
 * createPresenter reads the injected presenter field and hands that same instance to Moxy.
 */
package ru.obterel.android.feature.burger.departments.map

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import ui.base.BackPressHandler
import ui.base.BaseFragment2 as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.chip.StyledChip
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.MapObjectTapListener
import dev.chrisbanes.insetter.applyInsetter
import app.di3.DepartmentsInjector
import app.location.LocationDenialDialog
import app.ui.filterdepartments.FilterDepartmentsDialog
import geo.DistanceCalculator
import geo.GeoPoint
import geo.isEmpty
import app.departments.map.DepartmentsMapController
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.callbacks.DepartmentPage
import ru.obterel.android.R
import app.ui.binding.FragmentDepartmentsMapBinding
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions
import app.catalog.Department as DepartmentInfoModel
import app.ui.builder.ModelBuilder
import app.ui.ViewUtils

class DepartmentsMapFragment : 
    BaseFragment(), 
    DepartmentsMapView, 
    BackPressHandler, 
    DepartmentPage {

    private val binding by viewBinding(FragmentDepartmentsMapBinding::bind)
    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * This is null before onCreate and after onDetach, and every map call reaches it through ?.,
     * so such calls do nothing while it is null.
     */
    private var mapController: DepartmentsMapController? = null

    @InjectPresenter
    lateinit var presenter: DepartmentsMapPresenter

    /**
     * This is created on first access, which needs the view binding, so it must not be touched
     * before the view exists. Because the sheet is hideable and skips the collapsed state, it
     * moves only between hidden, half-expanded and expanded. Whenever a state change leaves it
     * hidden, the presenter's selection and the map highlight are cleared, including when the user
     * swipes the sheet away.
     */
    private val bottomSheet by lazy {
        BottomSheetBehavior.from(binding.header.root).apply {
            isHideable = true
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(sheet: View, slideOffset: Float) {}
                
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (isSheetHidden(this@apply)) {
                        presenter.setSelectedDepartment(null)
                        setMapZoomLevel(null)
                    }
                }
            })
        }
    }

    /**
     * Only map objects whose userData is a department trigger a selection. The listener still
     * returns true, marking the tap as handled, for every tapped object.
     */
    private val objectTapListener = MapObjectTapListener { mapObject, _ ->
        (mapObject.userData as? DepartmentInfoModel)?.let {
            presenter.selectDepartment(it)
        }
        true
    }

    // Hands the departments passed in the arguments to the injected presenter
    @ProvidePresenter
    fun createPresenter(): DepartmentsMapPresenter {
        // Reads the array from the same argument key that newInstance writes, and an absent array
        // becomes an empty list. The presenter property must already hold the injected instance
        // here, or the lateinit access throws.
        presenter.setDepartments(
            BundleCompat.getParcelableArray(
                requireArguments(),
                "ru.goulash.yoyu.DEPARTMENTS",
                DepartmentInfoModel::class.java
            )?.map { it as DepartmentInfoModel } ?: emptyList()
        )
        return presenter
    }

    private fun <V : View> isSheetHidden(behavior: BottomSheetBehavior<V>): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the presenter field is set by the time
        // Moxy asks createPresenter for it.
        requireComponent(DepartmentsInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // MapKit is initialized here, before onViewCreated configures the map view and before
        // onStart calls MapKitFactory.getInstance().
        initializeMapKit()
        initializeMapController()
        // Activity-result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate rather than on a click.
        initializePermissionLauncher()
    }

    private fun initializeMapKit() {
        MapKitFactory.initialize(requireContext())
    }

    private fun initializeMapController() {
        mapController = DepartmentsMapController(requireContext())
    }

    private fun initializePermissionLauncher() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val accessCoarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            val accessFineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
            // Either coarse or fine is enough to retry locating; with neither, the sheet offers the app's settings.
            if (accessCoarseLocationGranted || accessFineLocationGranted) {
                presenter.retryLocation()
            } else {
                showLocationDenialDialog()
            }
        }
    }

    override fun onDetach() {
        mapController = null
        super.onDetach()
    }

    override fun onViewReady() {
        super.onViewReady()
        applyInsets()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_departments_map

    override fun onStart() {
        super.onStart()
        // MapKit and the map view are started in this order, and onStop stops them in the reverse
        // order.
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        // The camera is handed to the presenter before the map view stops, so that a later
        // renderState can move the map back to where the user left it.
        val finalCameraPosition = binding.mapView.map.cameraPosition
        presenter.onCameraPositionChanged(finalCameraPosition)
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap()
        setupBottomSheet()
        setupListeners()
    }

    private fun setupListeners() {
        binding.zoomInButton.setOnClickListener {
            // This button locates the user. With permission it asks the presenter to retry.
            // Without permission it requests both location permissions, and the launcher callback
            // then either retries or shows the denial dialog.
            if (obterelApplication.hasLocationPermission()) {
                presenter.retryLocation()
            } else {
                requestLocationPermission()
            }
        }
        binding.zoomOutButton.setOnClickListener { presenter.showFilters() }
        // The filter dialog is shown on childFragmentManager, so its result arrives here as an int
        // array of tag ids. A result that lacks the array is ignored.
        childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.FilterDepartmentsDialog.REQUEST_KEY", this) { _, result ->
            result.getIntArray("ru.goulash.yoyu.FilterDepartmentsDialog.REQUEST_KEY.REQUEST_FILTER_TAGS")?.let {
                presenter.filterByTags(it)
            }
        }
    }

    private fun setupMap() {
        binding.mapView.map.apply {
            isRotateGesturesEnabled = false
            // Night mode is read once, when the view is created, so a theme change only applies
            // after the view is recreated.
            isNightModeEnabled = ViewUtils.isDarkMode(requireContext())
        }
    }

    private fun setupBottomSheet() {
        binding.header.includedPanel.button.setStartIconDrawable(R.drawable.ic_placeholder)
        // The sheet starts hidden. This first access also creates the behavior and attaches its
        // state callback.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Joins the lines with newlines and places them in the department_work_time string. For
     * example, ["9-18", "10-15"] becomes "9-18\n10-15" before formatting, and an empty list gives
     * an empty string.
     */
    private fun formatWorkTime(workTime: List<String>): String {
        return buildString {
            workTime.forEachIndexed { index, time ->
                append(time)
                if (index != workTime.lastIndex) {
                    append('\n')
                }
            }
        }.let { formatted ->
            requireContext().getString(R.string.department_work_time, formatted)
        }
    }

    private fun applyInsets() {
        binding.header.root.applyInsetter {
            // Pads the sheet by the navigation bar inset so that its content is not drawn under
            // the system bar.
            type(navigationBars = true) { padding() }
        }
    }

    /**
     * Runs block only when the parent fragment implements DepartmentsInfoActions. With any other
     * parent, or no parent at all, nothing happens.
     */
    private fun withDepartmentsParentFragment(block: (DepartmentsInfoActions) -> Unit) {
        val parentFragment = parentFragment
        if (parentFragment is DepartmentsInfoActions) {
            block(parentFragment)
        }
    }

    private fun moveToUserLocationInParent(point: GeoPoint) {
        withDepartmentsParentFragment { it.updateUserLocation(point) }
    }

    private fun showLocationDenialDialog() {
        LocationDenialDialog().apply {
            show(this@DepartmentsMapFragment.childFragmentManager, "LocationDenialDialogTag")
        }
    }

    override fun showUserLocation(location: GeoPoint) {
        mapController?.showUserLocation(binding.mapView, location)
    }

    /**
     * Clears the highlight, the presenter selection and the sheet before moving the camera to the
     * user.
     */
    override fun showLocationAccuracy(location: GeoPoint) {
        setMapZoomLevel(null)
        presenter.setSelectedDepartment(null)
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        mapController?.moveToUserLocation(binding.mapView, location)
    }

    override fun moveCameraToLocation(userLocation: GeoPoint) {
        // The parent fragment, not this map, receives the user location here.
        moveToUserLocationInParent(userLocation)
    }

    override fun showProgress(show: Boolean) {
        binding.emptyState.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onIndexChanged(index: Int) {
        presenter.selectDepartmentById(index)
    }

    override fun renderState(state: DepartmentsMapView.DepartmentsMapState) {
        // A restored selection is shown without animation, so the camera comes from
        // state.cameraPosition below rather than from showLocation. With no selection, the sheet
        // is hidden.
        state.selectedDepartment?.let { 
            showDepartment(it, state.userLocation, animate = false) 
        } ?: bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        binding.mapView.map.move(state.cameraPosition)
    }

    override fun handleBackPressed(): Boolean {
        // Back is consumed while the sheet is visible: the presenter clears the selection.
        // Otherwise back is passed on.
        return if (!isSheetHidden(bottomSheet)) {
            presenter.clearSelection()
            true
        } else {
            false
        }
    }

    /**
     * A hidden sheet is first opened to half-expanded, then the header is filled and the marker
     * highlighted. Once the sheet has a measured height, the map focus is adjusted to that height,
     * the camera optionally animates to the department at zoom 14, and the sheet expands fully.
     */
    private fun showDepartment(department: DepartmentInfoModel, userLocation: GeoPoint?, animate: Boolean) {
        val header = binding.header

        if (isSheetHidden(bottomSheet)) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }

        updateHeader(department, userLocation)
        setMapZoomLevel(department.id)

        val root = header.root
        fun updateCameraPosition(view : View){ 
            mapController?.adjustFocusHeight(binding.mapView, view.height)
            if (animate) {
                mapController?.showLocation(
                    binding.mapView,
                    department.latitude,
                    department.longitude,
                    14.0f
                )
            }
            // Expansion happens last, so the focus adjustment above uses the height the sheet had
            // when layout ran.
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // The sheet height is needed for the camera, so wait for the layout pass if it is pending
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so each showDepartment call updates the
                    // camera at most once, on the next layout.
                    view.removeOnLayoutChangeListener(this)
                    updateCameraPosition(view)

                }
            })
        } else {
            updateCameraPosition(root)
        }
    }

    /**
     * Only forwards the id to highlightDepartment. Every path that clears the selection passes
     * null.
     */
    private fun setMapZoomLevel(departmentId: Int?) {
        mapController?.highlightDepartment(binding.mapView, departmentId)
    }

    override fun clearSelectedDepartment() {
        setMapZoomLevel(null)
        presenter.setSelectedDepartment(null)
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
        // Unlike showLocationAccuracy, clearing the selection here also fits the camera to the
        // departments.
        mapController?.fitCameraToDepartments(binding.mapView)
    }

    override fun showDepartments(departmentsInfo: List<DepartmentInfoModel>) {
        mapController?.showDepartments(
            binding.mapView,
            departmentsInfo,
            objectTapListener
        )
    }

    override fun highlightDepartments(filteredDepartmentsId: List<Int>) {
        // Passes the ids of the departments that passed the filter on to the controller.
        mapController?.filterDepartments(binding.mapView, filteredDepartmentsId)
    }

    override fun showDepartmentInfo(departmentInfo: DepartmentInfoModel, userLocation: GeoPoint?) {
        showDepartment(departmentInfo, userLocation, animate =  true)
    }

    override fun showFilterItems(tags: List<FilterDepartmentsDialog.FilterDepartmentTagModel>) {
        FilterDepartmentsDialog.newInstance(tags).show(childFragmentManager, "ru.goulash.yoyu.FilterDepartmentsDialog")
    }

    private fun updateHeader(department: DepartmentInfoModel, userLocation: GeoPoint?) {
        val header = binding.header
        val buttonView = header.includedPanel

        with(buttonView) {
            // The panel button asks the parent to switch to list mode focused on this department.
            // The listener is replaced each time the header is filled.
            this.button.setOnClickListener {
                withDepartmentsParentFragment { it.selectChild(DepartmentsInfoActions.DisplayMode.LIST, department.id) }
            }

            if (!department.address.isNullOrBlank()) {
                tvAddress.text = department.address
                ViewUtils.show(tvAddress)
            } else {
                ViewUtils.hide(tvAddress)
            }

            // The 0.0 fallbacks only satisfy the nullable types; the distance is computed only
            // when this check passes.
            if (!userLocation.isEmpty()) {
                val distance = DistanceCalculator.calculateDistance(
                    department.latitude, department.longitude,
                    userLocation?.latitude ?: 0.0, userLocation?.longitude ?: 0.0
                )
                // Every dot in the formatted string becomes a comma, including any dot in the
                // resource text itself. For example, a result of "2.5 km" is shown as "2,5 km".
                tvDistance.text = getString(R.string.distance_km, distance)
                    .replace(".", ",")
                ViewUtils.show(tvDistance)
            } else {
                ViewUtils.hide(tvDistance)
            }

            if (department.workTime.isNotEmpty()) {
                tvWorkTime.text = formatWorkTime(department.workTime)
                ViewUtils.show(tvWorkTime)
            } else {
                ViewUtils.hide(tvWorkTime)
            }

            if (!department.description.isNullOrBlank()) {
                tvDescription.text = department.description
                ViewUtils.show(tvDescription)
            } else {
                ViewUtils.hide(tvDescription)
            }

            if (department.tags.isNotEmpty()) {
                // Old chips are removed first because the header is reused from one department to
                // the next. A department without tags only hides the group and leaves the old
                // chips inside it.
                cgTags.removeAllViews()
                createTagChips(department.tags).forEach(cgTags::addView)
                ViewUtils.show(cgTags)
            } else {
                ViewUtils.hide(cgTags)
            }
        }

        header.btnCall.apply {
            // The call button is shown only for a non-blank phone. A null or blank phone hides it.
            department.contact.phone?.let { phone ->
                if (phone.isNotBlank()) {
                    setOnClickListener { dialPhone(phone) }
                    ViewUtils.show(this@apply)
                } else {
                    ViewUtils.hide(this@apply)
                }
            } ?: ViewUtils.hide(this@apply)
        }
    }

    private fun requestLocationPermission() {
        requestPermissionLauncher?.launch(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    /**
     * Builds one extra-small chip per tag, with the tag's title as the label and its value as the
     * value, using the root view's context.
     */
    private fun createTagChips(tags: List<DepartmentInfoModel.CatalogAttributeModel>): List<View> {
        val viewModelBuilder = ModelBuilder()
        return tags.map { viewModelBuilder.build(binding.root.context) {
            label(it.title)
            value(it.value)
            size(StyledChip.ChipSize.XS)
        }
    } }

    companion object {
        private val TAG = "mTAG ${DepartmentsMapFragment::class.java.simpleName}"

        /**
         * Stores the departments under the key that createPresenter reads back when Moxy creates
         * the presenter.
         */
        fun newInstance(departments: List<DepartmentInfoModel>) = DepartmentsMapFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray("ru.goulash.yoyu.DEPARTMENTS", departments.toTypedArray())
            }
        }

        fun getTag() = TAG
    }
}
