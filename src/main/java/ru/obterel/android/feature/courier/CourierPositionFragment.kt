/*
 * Shows the courier's position for one order on a map. The map is either a MapKit MapView added to
 * the activity's map frame, or a Google SupportMapFragment placed into that frame. The arguments
 * choose which one. In onCreate the presenter gets the order number. The chosen map path then
 * calls presenter.start: right away for the MapView, or from onMapReady for the Google map.
 * onResume and onPause start and stop the presenter's polling. The view callbacks the presenter
 * invokes toggle the header, set the toolbar title and close the screen through router.
 */
package ru.obterel.android.feature.courier

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ScreensInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import obbelia.ObbeLiaView
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCourierPositionBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class CourierPositionFragment : CourierMapFragment(), ObbeLiaView, OnMapReadyCallback {

    companion object {
        /**
         * Argument keys used by newInstance and read back in onCreate and onViewCreated. A true
         * map type selects the MapView path.
         */
        private const val ARG_MAP_TYPE = "ru.goulash.yoyu.ARG_MAP_TYPE"
        private const val ARG_ORDER_NUMBER = "ru.goulash.yoyu.ARG_ORDER_NUMBER"

        fun newInstance(is2GisMap: Boolean, orderNumber: String): CourierPositionFragment {
            val arguments = Bundle().apply {
                putBoolean(ARG_MAP_TYPE, is2GisMap)
                putString(ARG_ORDER_NUMBER, orderNumber)
            }

            val fragment = CourierPositionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The injected instance is the one handed to Moxy, because providePresenter returns this field
     * and the generated binder writes it back here.
     */
    @InjectPresenter
    lateinit var presenter: CourierPositionPresenter

    private val binding by viewBinding(FragmentCourierPositionBinding::bind)

    /**
     * finishScreen uses it to close the screen. As a lateinit it must be assigned before the
     * toolbar click or the presenter can trigger finishScreen.
     */
    lateinit var router: Router

    lateinit var mapRouter: Router

    override fun getLayoutResId(): Int = R.layout.fragment_courier_position

    /**
     * The presenter passes true after drawing a route or a department point. It passes false when
     * the order has no pending locations left.
     */
    override fun setLoading(isLoading: Boolean) {
        with(binding) {
            includedHeader.root.isVisible = isLoading
        }
    }

    override fun finishScreen() {
        router.exit()
    }

    /**
     * Only the exact string "delivery" picks the delivery title. Any other value, null included,
     * gives the cafe title. The presenter calls this with the loaded order's type.
     */
    override fun showError(orderType: String?) {
        with(binding) {
            toolbarTitle.titleText =
                getString(
                    if (orderType == "delivery") {
                        R.string.courier_position_delivery_title
                    } else {
                        R.string.courier_position_cafe_title
                    }
                )
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        with(binding) {
            // Pads the toolbar by the status bar height so its content sits below the status bar.
            toolbarTitle.applyInsetter { type(statusBars = true) { padding() } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter is already assigned whenever
        // providePresenter is asked for it.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // The value may be null. The presenter then loads the route directly instead of first
        // loading the current order.
        presenter.setOrderNumber(requireArguments().getString(ARG_ORDER_NUMBER))
        MapKitFactory.initialize(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        presenter.stopPolling()
    }

    /**
     * startPolling fires its first load immediately, so each return to the foreground refreshes
     * the route at once.
     */
    override fun onResume() {
        super.onResume()
        presenter.startPolling()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument defaults to true, which takes the MapView path.
        val is2GisMap = requireArguments().getBoolean(ARG_MAP_TYPE, true)
        updateMapView(is2GisMap)

        with(binding) {
            toolbarTitle.setOnClickListener {
                // The ?. call does nothing when mapView is null, as it is in the Google map path,
                // where this class never assigns it.
                mapView?.visibility = View.GONE
                finishScreen()
            }
            // The header starts visible. It stays visible until the presenter calls
            // setLoading(false).
            includedHeader.root.visibility = View.VISIBLE
        }
    }

    private fun updateMapView(is2GisMap: Boolean) {
        if (is2GisMap) {
            mapView = MapView(requireContext())
            // The view goes into the activity's frame, not into this fragment's own layout.
            requireActivity().findViewById<FrameLayout>(R.id.act_view_map_fragment_frame).addView(mapView)
            mapView!!.map.isRotateGesturesEnabled = false
            refreshRoute()
        } else {
            val mapFragment = SupportMapFragment()
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.act_view_map_fragment_frame, mapFragment)
                .commit()
            // The commit is not applied at once. The map arrives later through onMapReady, which
            // then starts the presenter.
            mapFragment.getMapAsync(this)
        }
    }

    private fun refreshRoute() {
        presenter.start()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored in mapController before the camera and UI settings are applied, and
        // only then is the presenter started.
        mapController = googleMap
        mapController!!.run {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(62.74385609379468, 89.73091140389441), 3f))
            uiSettings.run {
                isZoomControlsEnabled = false
                isMapToolbarEnabled = false
                isCompassEnabled = false
            }
        }
        presenter.start()
    }

    @ProvidePresenter
    fun providePresenter() = presenter

}
