/*
 * Shows the details of one order as a Moxy view driven by OrderPresenter, which pushes the order,
 * its products, totals, bonuses, banners and dialogs into the ListView callbacks below. Loading
 * begins only once a map exists: setupMap either embeds a MapView and calls markStarted at once,
 * or attaches a SupportMapFragment and leaves that call to onMapReady. Order items and header rows
 * share one RecyclerView through a ConcatAdapter, and additional products use a second list. On
 * API 33 and later, when notifications are off and not yet asked for, the permission launcher is
 * registered in onCreate and launched in onResume. Child dialogs report back through fragment
 * result listeners keyed by plain strings.
 */
package ru.obterel.android.feature.order.current

import app.product.adapters.AdditionalAdapter
import app.product.adapters.ProductListAdapter as HeaderAdapter
import app.product.adapters.ProductDetailsAdapter as ItemsAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import catalog.CartItemArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.mapview.MapView
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ScreensInjector
import app.dialogs.NewUpdateHomeDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import push.PushDialog
import ui.repeatorder.RepeatOrderDialogFragment as RepeatOrderDialog
import ru.velrovio.sdk.VelroVioSDK
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.TipsData
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentOrderRemakeBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.courier.CourierMapFragment
import ru.obterel.android.feature.courier.CourierPositionActivity
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import app.catalog.AdditionalProductAdapterModel
import catalog.ModifierValue as ModifierSelection
import app.catalog.Notification2
import app.catalog.OrderProductModel
import feature.catalog.search.SearchDishDialog
import app.shop.Order
import app.stoplist.StopList
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import app.cart.format.DateFormatter
import util.OrderPolicy
import app.cart.format.PriceFormatter
import util.SessionManager
import app.order.view.ListView
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class OrderFragmentRemake :
    CourierMapFragment(),
    ListView {

    /**
     * Moxy fills this field with the instance returned by createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    /**
     * Filled by the ScreensInjector call at the start of onCreate, so it is ready before any click
     * handler can run.
     */
    @Inject
    lateinit var router: Router

    // Permission launcher for push notifications
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Bound to the fragment's view, so it may only be read between onViewCreated and the view's
     * destruction.
     */
    private val binding by viewBinding(FragmentOrderRemakeBinding::bind)

    /**
     * The three adapters are built lazily on first use, which happens in onViewCreated when they
     * are attached to the lists.
     */
    private val itemsAdapter by lazy { createItemsAdapter() }
    private val headerAdapter by lazy { createHeaderAdapter() }
    private val additionalAdapter by lazy { createAdditionalAdapter() }

    private fun createAdditionalAdapter(): AdditionalAdapter {
        return AdditionalAdapter()
    }

    private fun createHeaderAdapter(): HeaderAdapter {
        return HeaderAdapter()
    }

    private fun createItemsAdapter(): ItemsAdapter {
        // Passing onProductClick makes a tap on an order item open CartItemDialog for that
        // product.
        return ItemsAdapter(::onProductClick)
    }

    private fun formatDate(date: Date, timeZoneId: String): String {
        // Uses the order's own time zone id, so the time shown is the order's local time and not
        // the device's.
        return DateFormatter.format(DateFormatter.Format.DATE_FULL_DATE_WITH_TIME, date, timeZoneId)
    }

    private fun registerPermissionLauncher() {
        // The framework requires launchers to be registered before the fragment reaches CREATED,
        // which is why onCreate calls this before super.onCreate.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            onPermissionResult(isGranted)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Both outcomes set isPermissionShown, so onResume stops asking. Only a denial also passes
        // the result to the presenter through updateSkipDateCheck.
        if (isGranted) {
            cache.isPermissionShown = true
        } else {
            cache.isPermissionShown = true
            presenter.updateSkipDateCheck(isGranted)
        }
    }

    private fun onBackClick(view: View) {
        router.exit()
    }

    private fun onCourierClick(view: View) {
        openCourierPosition()
    }

    private fun onTipsClick(view: View) {
        presenter.showStatusDetails()
    }

    private fun onBrivoNoClick(view: View) {
        // Opens the category screen on the main router, passing SEED both as the id and as the
        // only element of the array.
        getMainRouter().navigateTo(Screens.categoryScreen(UserBrivoNoFragment.SEED, intArrayOf(UserBrivoNoFragment.SEED)))
    }

    private fun requestNotificationPermission() {
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The scroll view gets navigation bar padding, the toolbar gets status bar padding, and the
     * shimmer placeholder gets both, so nothing is drawn under the system bars.
     */
    private fun applyScrollInsets(applier: InsetterDsl) {
        applier.type(navigationBars = true) { applyScrollTypeInsets(this) }
    }

    private fun applyScrollTypeInsets(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    private fun applyToolbarInsets(applier: InsetterDsl) {
        applier.type(statusBars = true) { applyToolbarTypeInsets(this) }
    }

    private fun applyToolbarTypeInsets(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    private fun applyShimmerInsets(applier: InsetterDsl) {
        applier.type(navigationBars = true, statusBars = true) { applyShimmerTypeInsets(this) }
    }

    private fun applyShimmerTypeInsets(type: InsetterApplyTypeDsl) {
        type.padding()
    }

    private fun openCourierPosition() {
        // Passes the order number the presenter holds, so it only makes sense after the presenter
        // has its order arguments.
        CourierPositionActivity.launch(requireContext(), presenter.getOrderNumber())
    }

    /**
     * Reached only through getMapAsync in the SupportMapFragment branch of setupMap. It keeps the
     * map, fixes the camera at a default point with zoom 3, turns off zoom, scroll and rotate
     * gestures so the map stays a still preview, and then starts loading the same way the MapView
     * branch does.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mapController = googleMap
        val defaultPosition = LatLng(62.74385609379468, 89.73091140389441)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(defaultPosition, 3f)
        mapController!!.moveCamera(cameraUpdate)
        mapController!!.uiSettings.apply {
            isZoomGesturesEnabled = false
            isScrollGesturesEnabled = false
            isRotateGesturesEnabled = false
        }
        presenter.markStarted()
    }

    override fun getLayoutResId() = R.layout.fragment_order_remake

    /**
     * Shows the map block while true and hides it while false; the map container and its parent
     * layouts are switched together.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            binding.mapLayout.root.show()
            binding.mapLayout.mapsContainer.show()
            binding.mapConstraint.show()
        } else {
            binding.mapConstraint.hide()
            binding.mapLayout.root.hide()
            binding.mapLayout.mapsContainer.hide()
        }
    }

    override fun finishScreen() {
        router.exit()
    }

    /**
     * Fills the header, address block and action buttons from the order. The title puts
     * order.number into a format string, and the subtitle is the date in the order's time zone.
     */
    override fun showOrderProducts(order: Order, products: List<OrderProductModel>, canCheckDate: Boolean) {
        binding.toolbarOrderLayout.titleText = getString(R.string.order_screen_title_number).format(order.number)
        binding.toolbarOrderLayout.subtitleText = formatDate(order.dateTime, order.timeZoneId)
        itemsAdapter.submitList(products)
        // Only "delivery", "self" and "self_car" set the type and address text. Any other value
        // leaves them as they were, though the address block is still made visible below.
        when (order.deliveryType) {
            "delivery" -> {
                binding.orderDeliveryType.setText(R.string.order_screen_delivery_option_delivery)
                // The postfix view is only ever shown here, never hidden again.
                if (order.addressPostfix.isNullOrBlank().not()) {
                    binding.orderAddressPostfix.show()
                    binding.orderAddressPostfix.text = order.addressPostfix
                }
                binding.orderAddress.text = order.address
            }
            "self" -> {
                binding.orderDeliveryType.setText(R.string.order_screen_delivery_option_pickup)
                binding.orderAddress.text = order.pickupAddress
            }
            "self_car" -> {
                binding.orderDeliveryType.setText(R.string.order_screen_delivery_option_self_car)
                binding.orderAddress.text = order.pickupAddress
            }
        }

        binding.orderAddressLayout.visibility = View.VISIBLE

        binding.orderTipsButton.visibility = if (OrderPolicy.canShowTips(order)) View.VISIBLE else View.GONE
        binding.orderCancelButton.visibility = if (order.cancellable) View.VISIBLE else View.GONE
        // A null contacts object or a blank phone hides the call button.
        binding.orderContactButton.visibility =
            if (order.contacts?.phone.isNullOrBlank()) View.GONE else View.VISIBLE

        // Runs after the visibility settings and replaces any earlier click listeners on these two
        // buttons.
        bindOrderButtons(order)
        showPaidDelivery(order.paidDelivery)
    }

    private fun bindOrderButtons(order: Order) {
        // The one-second throttle stops a quick double tap from opening two cancel dialogs. A
        // missing phone is passed as an empty string and the last flag is always false here.
        binding.orderCancelButton.setThrottledClickListener(1000L) {
            CancelOrderDialog
                .newInstance(order.id, order.totalPrice, order.contacts?.phone ?: "", false)
                .show(childFragmentManager, "cancel_order")
        }

        binding.orderContactButton.setThrottledClickListener(1000L) {
            dialPhone(order.contacts?.phone)
        }
    }

    override fun showProducts(products: List<OrderProductModel>) {
        // headerAdapter comes after itemsAdapter in the ConcatAdapter, so these rows are drawn
        // below the order items.
        headerAdapter.submitList(products)
    }

    override fun showAdditionalProducts(products: List<AdditionalProductAdapterModel>) {
        if (products.isNotEmpty()) {
            additionalAdapter.submitList(products)
        } else {
            // An empty list hides the additional list, and a later non-empty list is submitted
            // without showing it again.
            binding.additionalRecyclerView.hide()
        }
    }

    override fun showOrderInfo(
        bonusesUsed: Float?,
        bonusesEarned: Float?,
        order: Order,
    ) {
        // Total and final price are shown separately; the final one comes from
        // order.getFinalPrice.
        binding.totalPrice.text = PriceFormatter.format(order.totalPrice)
        binding.finalPrice.text = PriceFormatter.format(order.getFinalPrice())
        showBonuses(bonusesEarned)
        // The discount row appears only for a non-null, non-zero bonusesUsed; otherwise both its
        // value and its title are hidden.
        if (bonusesUsed != null && bonusesUsed != 0f) {
            binding.sale.text = PriceFormatter.format(bonusesUsed)
        } else {
            binding.sale.hide()
            binding.titleSale.hide()
        }
    }

    private fun showBonuses(bonuses: Float?) {
        // The value is rounded for both the plural form and the number shown: 12.6 becomes 13. A
        // value of 0.3 passes the check but rounds to 0, so the plural form for 0 is used.
        if (bonuses != null && bonuses > 0) {
            val text = resources.getQuantityString(
                R.plurals.order_get_bonus,
                bonuses.roundToInt(),
                bonuses.roundToInt(),
            )
            binding.bonusesGained.text = text
        } else {
            binding.bonusesGained.hide()
            binding.titleBonusesGained.hide()
        }
    }

    private fun showPaidDelivery(paidDelivery: Float?) {
        // The paid delivery block is only shown here, never hidden, so when the value is null or
        // not above zero it keeps the visibility it already has.
        if (paidDelivery != null && paidDelivery > 0.0f) {
            binding.cntrPaidDelivery.show()
            binding.paidDeliveryPrice.text = PriceFormatter.format(paidDelivery)
        }
    }

    override fun showOrderHeader(order: Order) {
        binding.orderStatusesLayout.setupWithOrder(order)
    }

    /**
     * Switches the screen to its finished-order layout. Bonuses, cancel, statuses, map and tips
     * are hidden, and the contact button becomes a repeat-order button whose listener replaces the
     * dialing one from bindOrderButtons. A later showOrderProducts call would put the dialing
     * listener back.
     */
    override fun hideProducts() {
        binding.titleBonusesGained.hide()
        binding.bonusesGained.hide()
        binding.orderCancelButton.hide()
        binding.orderStatusesLayout.hide()
        binding.mapConstraint.hide()
        binding.orderTipsButton.hide()
        binding.orderContactButton.show()
        binding.titleCancelOrder.show()
        binding.orderContactButton.text = getString(R.string.orders_item_repeat)
        binding.orderContactButton.setThrottledClickListener(1000L) {
            val dialog = RepeatOrderDialog.create()
            dialog.show(childFragmentManager, "repeat_order")
            // Registered on every tap under the same key, so each new registration replaces the
            // previous one. Tying it to viewLifecycleOwner removes it when the view is destroyed.
            childFragmentManager.setFragmentResultListener(
                "repeat_order",
                viewLifecycleOwner,
            ) { requestKey, bundle ->
                if (requestKey === "repeat_order") {
                    // Only the value 1 reloads the stop list. A missing value falls back to 2, so
                    // a dialog closed without a result does nothing.
                    if (bundle.getInt("repeat_order", 2) == 1) {
                        presenter.loadStopList(true)
                    }
                }
            }
        }
    }

    override fun showStatus(
        orderNumber: Int,
        price: Float,
        contacts: String,
        isCheck: Boolean,
    ) {
        // Opens the same dialog as the cancel button, but with arguments from the presenter,
        // including its isCheck flag.
        CancelOrderDialog
            .newInstance(orderNumber, price, contacts, isCheck)
            .show(childFragmentManager, "cancel_order")
    }

    override fun clearOrder() {
        // Shows the push notification dialog and does nothing else.
        PushDialog
            .create()
            .show(childFragmentManager, "enable_push_dialog")
    }

    /**
     * A true value places a MapView in the screen's maps_container and starts loading at once. A
     * false value attaches a SupportMapFragment, and loading starts later in onMapReady, once
     * getMapAsync delivers the map.
     */
    fun setupMap(fonts: Boolean) {
        // onViewCreated always passes true, so at present the MapView branch is the one that runs.
        if (fonts) {
            mapView = MapView(requireContext())
            binding.mapLayout.mapsContainer.addView(mapView)
            // Unlike onMapReady, this branch leaves zoom gestures on.
            mapView!!.map.isRotateGesturesEnabled = false
            mapView!!.map.isScrollGesturesEnabled = false
            loadOrderData()
        } else {
            val mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                .replace(R.id.maps_container, mapFragment)
                .commit()
            // The fragment itself is the callback, so the result arrives in onMapReady.
            mapFragment.getMapAsync(this)
        }
    }

    override fun showStopList(stopList: List<StopList.StopListItem>) {
        // Hosted by the activity's fragment manager, not by childFragmentManager as the other
        // dialogs here are.
        StopList
            .create(stopList, false)
            .show(
                requireActivity().supportFragmentManager,
                "StopListNewDialog.TAG",
            )
    }

    /**
     * Three states: the push banner's button reloads after clearing cached orders, the update
     * banner's button notifies the presenter and reloads without clearing, and any other state
     * hides the banner.
     */
    override fun showNotification(state: Notification2) {
        with(binding) {
            if (state == Notification2.PushPermission) {
                notification.show()
                // Set push notification content
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_push_1))
                notificationTitle.text = getText(R.string.orders_notification_item_title)
                notificationButton.text = getString(R.string.orders_notification_item_info)
                notificationButton.setOnClickListener { onNotificationClick(it) }
            } else if (state == Notification2.AppUpdate) {
                notification.show()
                // Set app update notification content
                notificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_app_update))
                // The accent tint is set only in this branch and is not reset by the push branch.
                notificationIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.accent))
                notificationTitle.text = getText(R.string.orders_notification_in_app_update_item_title)
                notificationButton.text = getString(R.string.orders_notification_in_app_update_item_info)
                notificationButton.setOnClickListener { onUpdateClick(it) }
            } else {
                // Hidden state
                notification.hide()
            }
        }
    }

    private fun onUpdateClick(view: View) {
        presenter.onUpdateAppClicked()
        reloadOrder(withClear = false)
    }

    private fun onNotificationClick(view: View) {
        reloadOrder(withClear = true)
    }

    override fun showError(errorResId: String?) {
    }

    override fun onViewReady() {
        // Insets are applied after the base class has finished preparing the view.
        super.onViewReady()
        binding.orderMainScroll.applyInsetter { applyScrollInsets(this) }
        binding.toolbarOrderLayout.applyInsetter { applyToolbarInsets(this) }
        binding.shimmer.root.applyInsetter { applyShimmerInsets(this) }
    }

    override fun showProgress(show: Boolean) {
        // The shimmer placeholder and the scroll content are always shown in turn, and the
        // animation is started or stopped along with its visibility.
        if (show) {
            binding.shimmer.root.show()
            binding.shimmer.shimmerLayout.startShimmer()
            binding.orderMainScroll.hide()
        } else {
            binding.shimmer.root.hide()
            binding.shimmer.shimmerLayout.stopShimmer()
            binding.orderMainScroll.show()
        }
    }

    override fun hideContent() {
        // The listener is registered before the dialog is shown so no result is missed. It is
        // bound to the fragment's lifecycle, not the view's.
        childFragmentManager.setFragmentResultListener("NewUpdateHomeDialog.REQUEST_KEY", this) { requestKey, bundle ->
            onUpdateDialogResult(requestKey, bundle)
        }
        NewUpdateHomeDialog
            .newInstance("OrderFragmentRemake")
            .show(childFragmentManager, "NewUpdateHomeDialog")
    }

    private fun onUpdateDialogResult(requestKey: String, bundle: Bundle) {
        // A missing result key reads as false, so nothing is reloaded.
        if (bundle.getBoolean("NewUpdateHomeDialog.RESULT_KEY")) {
            reloadOrder(withClear = false)
        }
    }

    override fun setRepeatEnabled(show: Boolean) {
        // Shows or hides the ivUserBrivoNo entry, whose click opens the screen built in
        // onBrivoNoClick.
        binding.ivUserBrivoNo.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showTips(info: Order.Tips?) {
        // Without tips data nothing is started.
        info ?: return
        val tipsData = TipsData(
            info.merchantId,
            info.title,
            info.userId,
        )
        val tipsConfiguration = TipsConfiguration(tipsData, false)
        val sdk: VelroVioSDK = VelroVioSDK.getInstance()
        // The cast requires the host activity to be an AppCompatActivity; 999 is the request code
        // handed to the SDK along with it.
        sdk.start(tipsConfiguration, requireActivity() as AppCompatActivity, 999)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first so that router is set before anything else touches it.
        requireComponent(ScreensInjector::class.java).inject(this)

        // The launcher is registered only when the permission will really be asked for, matching
        // the check in onResume.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!obterelApplication.areNotificationsEnabled() && !cache.isPermissionShown) {
                registerPermissionLauncher()
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Asks again on each resume until onPermissionResult sets isPermissionShown.
            if (!obterelApplication.areNotificationsEnabled() && !cache.isPermissionShown) {
                requestNotificationPermission()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbarOrderLayout.setOnClickListener { onBackClick(it) }
            orderRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Item rows come first, then header rows, in the order the adapters are passed.
            orderRecyclerView.adapter = ConcatAdapter(itemsAdapter, headerAdapter)
            // Setup additional products list
            additionalRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            additionalRecyclerView.adapter = additionalAdapter
        }
        // Starts the map and, in this branch, loading at the same time.
        setupMap(true)

        // Setup listeners
        with(binding) {
            orderCourierButton.setOnClickListener { onCourierClick(it) }
            orderTipsButton.setOnClickListener { onTipsClick(it) }
        }

        // Rounded background for the order statuses
        binding.orderStatusesLayout.background = GradientDrawable().apply {
            mutate()
            cornerRadius = dpToPx(24).toFloat()
            setColor(ContextCompat.getColor(requireContext(), R.color.backgroundSecondary))
        }
        binding.ivUserBrivoNo.setOnClickListener { onBrivoNoClick(it) }
    }

    private fun onProductClick(product: OrderProductModel) {
        // Opens the cart item dialog preloaded with the product id, its modifier selections as id,
        // group and quantity, and its comment ids. The caller name is SearchDishDialog's canonical
        // name, or empty if that is null.
        CartItemDialog().apply {
            arguments = CartItemDialog.createArguments(
                CartItemArgs(
                    product.id,
                    product.modifiers.map {
                        ModifierSelection(it.id, it.groupId, it.quantity)
                    },
                    false,
                    product.comments.map { it.id },
                    true,
                ),
                SearchDishDialog::class.java.canonicalName ?: "",
            )
        }.show(childFragmentManager, "")
    }

    /** Restarts the session, optionally clearing the cached orders first */
    private fun reloadOrder(withClear: Boolean) {
        if (withClear) {
            cache.clearOrders()
        }
        SessionManager.restart(requireContext())
    }

    /** Passes the screen arguments to the presenter and provides it to Moxy */
    @ProvidePresenter
    fun createPresenter(): OrderPresenter {
        // These keys match the Factory constants. When create got a null orderId nothing was
        // stored, so create(null, true) gives Int.MIN_VALUE and isNewOrder false.
        val orderId = requireArguments().getInt("OrderFragmentRemake.orderId", Int.MIN_VALUE)
        // isAuth is taken from whether notifications are enabled.
        val isAuth = obterelApplication.areNotificationsEnabled()
        val isNewOrder = requireArguments().getBoolean("OrderFragmentRemake.ARG_IS_NEW_ORDER", false)
        presenter.setOrderArgs(orderId, isAuth, isNewOrder)
        return presenter
    }

    /** Start loading order data once the map view is created */
    private fun loadOrderData() {
        presenter.markStarted()
    }

    companion object Factory {
        private const val ARG_ORDER_ID = "OrderFragmentRemake.orderId"
        private const val ARG_IS_NEW_ORDER = "OrderFragmentRemake.ARG_IS_NEW_ORDER"

        /**
         * Both arguments are written only for a non-null orderId, so isNewOrder is dropped when
         * there is no id.
         */
        fun create(orderId: Int?, isNewOrder: Boolean): OrderFragmentRemake {
            val bundle = Bundle()
            if (orderId != null) {
                bundle.putBoolean(ARG_IS_NEW_ORDER, isNewOrder)
                bundle.putInt(ARG_ORDER_ID, orderId)
            }
            return OrderFragmentRemake().apply {
                arguments = bundle
            }
        }
    }
}

// Ignores clicks that come within [interval] milliseconds of the last handled one
private inline fun View.setThrottledClickListener(interval: Long, crossinline action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp, starting at 0, so the first click always passes.
        private var lastClickTime = 0L

        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // The gap must be strictly greater than the interval: with 1000 ms and a click at t,
            // clicks at t+400 and t+1000 are ignored and one at t+1001 is handled.
            if (currentTimeMillis - lastClickTime > interval) {
                lastClickTime = currentTimeMillis
                action()
            }
        }
    })
}
