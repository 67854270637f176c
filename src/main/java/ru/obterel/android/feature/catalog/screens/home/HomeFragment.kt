/*
 * Renders the home catalog screen for a Moxy presenter: HomeView callbacks push in the catalog,
 * categories, stories, active orders, cart, address, delivery info and bonuses, and clicks go back
 * to the presenter or the router. The catalog grid and the horizontal category strip follow each
 * other both ways. A category tap scrolls the grid, and grid scrolling moves the strip only while
 * userScrolling is set. Catalog scrolling also moves a MotionLayout header between states.
 * Deep-link category and product ids go to the presenter when it is created and come back through
 * openPendingScreen. Dialogs answer through fragment result listeners on childFragmentManager, and
 * several dismissals call presenter.releaseActions().
 */
package ru.obterel.android.feature.catalog.screens.home

import androidx.core.content.ContextCompat
import catalog.adapter.CatalogAdapter
import adapters.CategoryAdapter
import adapters.StoriesAdapter
import adapters.TagsAdapter
import app.commerce.ActionLabel as AnalyticsEvent
import android.os.Bundle
import android.text.BidiFormatter
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.Fade
import ui.base.BaseFragment2
import catalog.CartItemArgs as CartItemModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ui.decor.SpacingDecoration
import delivery.DeliveryLevelFormatter
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ScreensInjector
import app.shop.Cart
import app.shop.CartItem
import app.shop.Order
import app.shop.OrderInfo
import app.shop.OrderType
import app.shop.PromoPage as Story
import extensions.asDp
import extensions.doOnDismiss
import app.ui.hide as gone
import extensions.scrollToPositionInDirection
import extensions.scrollToPositionTop
import app.ui.show as visible
import grid.GridSpacingDecoration
import app.delivery.label.DeliveryLabel
import maintabs.withMainFragment
import app.modal.BottomSheetController
import app.modal.CheckAddressModal
import app.modal.DeliveryTimeModal
import app.catalog.model.UserBonusesModel as BonusesModel
import app.catalog.model.CatalogAdapterModel as CatalogItem
import app.menu.model.MainCatalogAdapterModel
import app.catalog.model.CatalogViewType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import feature.catalog.search.SearchDishDialog
import app.dialogs.NewUpdateHomeDialog
import utils.AddressFormatter
import utils.BonusFormatter
import app.cart.format.DateFormatter
import utils.updateApp
import by.kirich1409.viewbindingdelegate.viewBinding
import homeview.HomeView
import app.stoplist.StopList
import app.stoplist.toUiModel
import catalogitems.DeliveryTimeBarState
import java.util.Date
import javax.inject.Inject
import kotlin.math.max

class HomeFragment : BaseFragment2(), HomeView {

    /**
     * Bound lazily to the fragment's view, so it is only usable while the view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding(FragmentHomeNewBinding::bind)

    /**
     * Assigned only in initComposeView, which onViewCreated calls first. showLoadingError and the
     * retry banner depend on it being set.
     */
    private lateinit var componentNetworkConnection: NetworkConnectionContract

    /**
     * Filled by the ScreensInjector injection in onCreate. It is used for the order, address-map
     * and similar screen transitions.
     */
    @Inject
    lateinit var router: Router

    /**
     * Dagger fills this in onCreate, and Moxy obtains it through createPresenter. Both paths end
     * at the same injected instance.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: HomePresenter

    @ProvidePresenter
    fun createPresenter(): HomePresenter {
        // Deep-link ids are handed over before Moxy starts using the presenter, so the presenter
        // can later call openPendingScreen with them.
        presenter.apply {
            if (arguments != null) {
                // A missing key reads as Int.MIN_VALUE. For example, newInstance(5, null) stores
                // only the category, so this calls setPendingScreen(5, Int.MIN_VALUE).
                val categoryId = requireArguments().getInt(ARG_CATEGORY_ID, Int.MIN_VALUE)
                val productId = requireArguments().getInt(ARG_PRODUCT_ID, Int.MIN_VALUE)
                setPendingScreen(categoryId, productId)
            }
        }
        return presenter
    }

    /**
     * Set to true when the user starts dragging the catalog, and cleared by selectCategory. This
     * keeps a scroll started by a category tap from re-selecting categories or reopening the
     * header.
     */
    private var userScrolling = false

    /**
     * Assigned only by setupBottomSheet, which runs from showOrderRate. The rating bar listener
     * and the rate-order scroll listener read it afterwards.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    private val productAdapter: CatalogAdapter by lazy {
        // The first callback routes item taps: OPEN shows the product dialog, ADD and REMOVE go to
        // the presenter. The second callback logs analytics and asks the presenter to sort a
        // subcategory row.
        CatalogAdapter(
            cache.horizontalCatalog,
            { action ->
                when (action) {
                    is CatalogAdapter.Action.OPEN -> showCartItemDialog(action.item.id)
                    is CatalogAdapter.Action.ADD -> presenter.addToCart(action.item)
                    is CatalogAdapter.Action.REMOVE -> presenter.removeFromCart(action.item)
                }
            },
            { categoryId, productId ->
                analytics.logEvent(AnalyticsEvent.CATALOG_SUBCATEGORIES)
                presenter.sortSubcategory(categoryId, productId)
            },
        )
    }

    private val categoryAdapter: CategoryAdapter by lazy {
        // A tap first logs the analytics event and then scrolls the catalog to that category.
        CategoryAdapter { categoryId ->
            highlightCategory(categoryId)
            selectCategory(categoryId)
        }
    }

    /**
     * Built once, so the same listener instance is the one added to the catalog list.
     */
    private val catalogScrollListener by lazy(::getOnCatalogScrollListener)

    private val storiesAdapter: StoriesAdapter by lazy {
        // Passes only the tapped position. The presenter answers through openStories with the page
        // ids.
        StoriesAdapter { position ->
            analytics.logEvent(AnalyticsEvent.STORIES)
            presenter.onStoryClick(position)
        }
    }

    private val currentOrdersAdapter: TagsAdapter by lazy {
        // A tap on an active order opens that order's screen through the router.
        TagsAdapter(::navigateToOrder)
    }

    private val addressController by lazy {
        // Anchored to the root view. Only showCatalogHint uses it.
        BottomSheetController(binding.root)
    }

    private val priceCalculator by lazy {
        // Used by showCart to work out the delivery minimum-amount level.
        DeliveryLevelFormatter()
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_home_new

    private fun showCartItemDialog(productId: Int) {
        val dialog = CartItemDialog()
        // The fragment's canonical name goes along as the caller. An empty string is used only if
        // the name is unavailable.
        dialog.arguments = CartItemDialog.createArguments(
            CartItemModel(productId, null, true, null),
            HomeFragment::class.java.canonicalName ?: ""
        )
        dialog.show(childFragmentManager, "CartItemDialog")
    }

    // Direction for the category strip scroll, mirrored for right-to-left layouts
    private fun getCategoryScrollDirection(scrollDirection: CategoryAdapter.ScrollDirection): Int {
        // Reads the current layout direction so the sign below flips for right-to-left text.
        val isRtl = requireContext().resources.configuration.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL

        // In a left-to-right layout NEXT gives -1 and PREVIOUS gives 1; in right-to-left, NEXT
        // gives 1 and PREVIOUS gives -1. The value goes to scrollToPositionInDirection.
        return when (scrollDirection) {
            CategoryAdapter.ScrollDirection.NEXT -> if (isRtl) 1 else -1
            CategoryAdapter.ScrollDirection.PREVIOUS -> if (isRtl) -1 else 1
        }
    }

    /**
     * Shows the empty-catalog layout, which holds the retry button. showCatalog calls this with
     * catalog.isEmpty().
     */
    private fun setBannerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }

    private fun getOnCatalogScrollListener() = object : RecyclerView.OnScrollListener() {
        // Marks the scroll as user-driven the moment a drag begins. If the header is in state
        // 2131297972 at that moment, resetCarouselTransition may swap its transition.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = true
                if (binding.motionLayout.currentState == 2131297972) {
                    resetCarouselTransition(recyclerView.computeVerticalScrollOffset())
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The category strip is synced before the header is moved. syncSelectedCategory itself
            // ignores scrolls that the user did not start.
            syncSelectedCategory(recyclerView.layoutManager)
            // collapseCarousel runs for every scroll, but the reverse move in
            // updateMotionTransition runs only for user scrolls.
            collapseCarousel(dy)
            if (userScrolling) {
                updateMotionTransition(dy)
            }
        }
    }

    private fun showSearchDialog() {
        SearchDishDialog.create().show(childFragmentManager, TAG_SEARCH_DISH)
    }

    private fun showSortDialog() {
        SortCatalogDialog.create().show(childFragmentManager, TAG_SORT_CATALOG)
    }

    /**
     * Puts the network error banner into a Compose view. Retry reloads through the presenter, and
     * close only hides the banner without clearing the error.
     */
    private fun initComposeView() {
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            retryAction = { onRefreshCatalog() },
            close = {
                binding.layoutNoConnection.root.visibility = View.GONE
            }
        )

        binding.layoutNoConnection.root.setContent { componentNetworkConnection.Content() }
    }

    private fun updateMotionTransition(dy: Int) {
        val motionLayout = binding.motionLayout
        // Scrolling up (dy < 0) from state 2131297963 moves the header to state 2131297972.
        // collapseCarousel does the opposite move on downward scrolls.
        if (motionLayout.currentState == 2131297963 &&
            dy < 0
        ) {
            motionLayout.transitionToState(2131297972)
        }
    }

    private fun setupBottomSheet() {
        // The sheet starts hidden, with zero peek height and collapsing skipped, so it moves only
        // between hidden and expanded.
        val behavior = BottomSheetBehavior.from(binding.layoutRateOrder.bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        behavior.setPeekHeight(0)
        behavior.setSkipCollapsed(true)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Once the sheet hides, the whole rating container goes too. showOrderRate makes
                // it visible again.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.ratingContainer.gone()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        bottomSheetBehavior = behavior
    }

    private fun openBonusesTab() {
        // Tapping bonuses opens the main fragment's login. Nothing happens when there is no parent
        // fragment.
        parentFragment?.withMainFragment { openLogin() }
    }

    private fun openDeliveryTab() {
        parentFragment?.withMainFragment { openCart() }
    }

    // Keeps the last catalog items above the cart button
    private fun updateCartBottomPadding(isVisible: Boolean) {
        // The bottom padding is the button height plus its top and bottom margins. For example,
        // 56px tall with a 16px bottom margin gives 72px.
        if (isVisible) {
            val cartButton = binding.btnToCart
            // The button's size is only reliable after layout. Otherwise the padding is applied on
            // the next layout change, and the listener then removes itself.
            if (cartButton.isLaidOut && !cartButton.isLayoutRequested) {
                binding.rvCatalog.apply {
                    val buttonHeight = cartButton.height + ((cartButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + ((cartButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    setPadding(paddingLeft, paddingTop, paddingRight, buttonHeight)
                }
            } else {
                cartButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        binding.rvCatalog.apply {
                            val buttonHeight = view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            setPadding(paddingLeft, paddingTop, paddingRight, buttonHeight)
                        }
                    }
                })
            }
        } else {
            // With the cart button hidden, the catalog's bottom padding goes back to the
            // navigation bar inset.
            binding.rvCatalog.applyInsetter {
                type(navigationBars = true) { padding() }
            }
        }
    }

    fun showAppUpdate() {
        // Dismissing the dialog releases the presenter's held actions. The cache records that the
        // update modal has been shown.
        val dialog = NewUpdateHomeDialog.newInstance("catalog_main")
        dialog.show(childFragmentManager, "NewUpdateHomeDialog")
        dialog.doOnDismiss { presenter.releaseActions() }
        cache.markUpdateModalShown()
        // A true result starts the update flow through updateApp.
        childFragmentManager.setFragmentResultListener(
            "NewUpdateHomeDialog.REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("NewUpdateHomeDialog.RESULT_KEY")) showAppUpdateResult()
        }
    }

    private fun showAppUpdateResult() {
        updateApp(requireContext())
    }

    override fun showDeliveryAddresses(selectedType: OrderType.Mode) {
        // The selected mode is passed in, together with the dialog type that lets the user change
        // the type. Its answer comes back in the listener set up in setupClickListeners.
        CartDetailsSelectAddressDialog.newInstance(selectedType, CartDetailsSelectAddressView.DialogType.WITH_SELECTING_TYPE, false)
            .show(childFragmentManager, "CartDetailsSelectAddressDialog.TAG")
    }

    private fun navigateToOrder(orderId: Int) {
        router.navigateTo(Screens.orderScreen(orderId, false))
    }

    private fun animateCartButton(isVisible: Boolean) {
        val cartButton = binding.btnToCart
        // The fade runs only when visibility actually changes. Repeated showCart calls with the
        // same state leave the button alone.
        val currentVisibility = cartButton.visibility == View.VISIBLE
        if (currentVisibility != isVisible) {
            // A 300 ms fade limited to the cart button, started from the root so the visibility
            // change below is animated.
            val transition: Transition = Fade()
            transition.setDuration(300L)
            transition.addTarget(cartButton)
            TransitionManager.beginDelayedTransition(
                binding.root,
                transition
            )
            cartButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.btnMenu.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.SIDE_MENU)
            parentFragment?.withMainFragment { openMenuTab() }
        }

        // This and three other listeners below debounce taps. A tap within 1000 ms of the last
        // accepted one is ignored. For example, taps at 0, 600 and 1200 ms after an accepted tap:
        // only the one at 1200 goes through. Each listener keeps its own lastClickTime.
        binding.tvDeliveryInfo.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 1_000) {
                    lastClickTime = currentTime

                    analytics.logEvent(AnalyticsEvent.DELIVERY_INFO)
                    // The presenter answers with showDeliveryTypes, which opens the delivery time
                    // modal.
                    presenter.loadDeliveryTypes()
                }
            }
        })

        binding.cntrAddress.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 1_000) {
                    lastClickTime = currentTime

                    presenter.openCurrentDeliveryType()
                }
            }
        })

        binding.btnFilter.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 1_000) {
                    lastClickTime = currentTime

                    analytics.logEvent(AnalyticsEvent.SORT_CATALOG)
                    showSortDialog()
                }
            }
        })

        binding.btnToCart.setOnClickListener {
            openDeliveryTab()
        }

        binding.etSearch.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 1_000) {
                    lastClickTime = currentTime

                    analytics.logEvent(AnalyticsEvent.SEARCH_CATALOG)
                    showSearchDialog()
                }
            }
        })

        binding.layoutEmpty.btnRetry.setOnClickListener {
            presenter.reload()
        }

        binding.bonusesView.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.BONUSES_IN_CATALOG)
            openBonusesTab()
        }

        // The dialog returns the mode's ordinal. UNDEFINED, which is also the default, opens the
        // map chooser with no preselected type.
        childFragmentManager.setFragmentResultListener("CartDetailsSelectAddressDialog.REQUEST_VIEW", this) { _, result ->
            if (result.containsKey("CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE")) {
                val unsafeSelectedDeliveryType = result.getInt(
                    "CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE",
                    OrderType.Mode.UNDEFINED.ordinal
                )
                val safeSelectedDeliveryType = OrderType.Mode.entries[unsafeSelectedDeliveryType]
                if (safeSelectedDeliveryType == OrderType.Mode.UNDEFINED)
                    showDeliveryTypeChooser(null)
                else
                    showDeliveryTypeChooser(safeSelectedDeliveryType)
            }
        }

        // The modal returns a DeliveryOption ordinal, with ANY_ANOTHER as the default, and it is
        // mapped back to the enum for the presenter.
        childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.DeliveryTimeModal.REQUEST_KEY", this) { _, result ->
            if (result.containsKey("ru.goulash.yoyu.DeliveryTimeModal.RESULT_KEY")) {
                val deliveryTimeSelected = result.getInt(
                    "ru.goulash.yoyu.DeliveryTimeModal.RESULT_KEY",
                    DeliveryTimeModal.DeliveryOption.ANY_ANOTHER.ordinal
                )
                presenter.onDeliveryTypeSelected(DeliveryTimeModal.DeliveryOption.entries[deliveryTimeSelected])
            }
        }
    }

    private fun setupRecyclerViews() {
        setupCatalogList()
        setupCategoryList()
        setupStoriesList()
        setupCurrentOrdersList()
    }

    private fun setupCatalogList() {
        val catalogList = binding.rvCatalog
        // A two-column grid. ITEM cells take one column, and every other view type, or an unknown
        // one when there is no adapter, takes both. So two products share a row, while headers and
        // horizontal rows span it.
        val gridLayoutManager = GridLayoutManager(catalogList.context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = catalogList.adapter?.getItemViewType(position)
                return if (viewType == CatalogViewType.ITEM.ordinal) 1 else 2
            }
        }
        catalogList.layoutManager = gridLayoutManager
        catalogList.addItemDecoration(GridSpacingDecoration(catalogList.resources.getDimensionPixelOffset(2131099789)))
        catalogList.adapter = productAdapter
        // This listener drives the category strip sync and the header motion.
        catalogList.addOnScrollListener(catalogScrollListener)
    }

    private fun setupCategoryList() {
        binding.rvCategory.adapter = categoryAdapter
    }

    private fun setupStoriesList() {
        // Spacing between stories uses two dimension resources, passed to SpacingDecoration in
        // order.
        binding.rvStories.apply {
            adapter = storiesAdapter
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelOffset(2131099796),
                    resources.getDimensionPixelOffset(2131099803),
                )
            )
        }
    }

    private fun setupCurrentOrdersList() {
        // The same offset is used for both SpacingDecoration arguments.
        binding.rvCurrentOrders.apply {
            adapter = currentOrdersAdapter
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelOffset(2131099801),
                    resources.getDimensionPixelOffset(2131099801),
                )
            )
        }
    }

    /**
     * Public, and also the retry action of the network banner. Both paths only ask the presenter
     * to reload.
     */
    fun onRefreshCatalog() {
        presenter.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the Compose banner component has to exist before any error can
        // be shown.
        initComposeView()
        setupClickListeners()
        setupRecyclerViews()
        // Raises the empty-catalog layout above the list and the other content.
        binding.layoutEmpty.root.elevation = 30.asDp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the router and the presenter exist before the
        // base class's onCreate runs.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The stop-list subscription is active from onStart and ends in onPause.
        presenter.subscribeStopList()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribeStopList()
    }

    override fun showCategoryItems(categories: List<CatalogItem.CatalogCategoryAdapterModel>) {
        categoryAdapter.submitList(categories)
    }

    override fun showCatalog(catalog: List<MainCatalogAdapterModel>) {
        // The banner is decided from the new list itself, before the adapter receives it.
        setBannerVisible(catalog.isEmpty())
        productAdapter.setCatalog(catalog)
    }

    override fun showLoading(isLoading: Boolean) {
        val loadingBinding = binding.layoutLoading
        // When loading ends while the catalog is still empty, hiding the loader waits until the
        // category adapter inserts items. The observer captured isLoading as false, so it then
        // hides the loader.
        if (!isLoading && productAdapter.currentList.isEmpty()) {
            categoryAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    loadingBinding.root.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            })
        } else {
            loadingBinding.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * deliveryId is used as the category id and selfId as the product id.
     */
    override fun openPendingScreen(deliveryId: Int?, selfId: Int?) = scrollToItem(deliveryId, selfId)

    private fun scrollToItem(
        categoryId: Int?,
        productId: Int?,
    ) {
        // A product id takes precedence over a category id. If both are null, nothing happens.
        if (productAdapter.currentList.isNotEmpty()) {
            when {
                productId != null -> scrollToProduct(categoryId, productId)
                categoryId != null -> scrollToCategoryItem(categoryId)
            }
        } else {
            val adapter = binding.rvCatalog.adapter
            if (adapter != null) {
                // With the catalog still empty, the scroll is retried once on the first insertion,
                // and then the observer removes itself.
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        scrollToItem(categoryId, productId)
                        adapter.unregisterAdapterDataObserver(this)
                    }
                })
            }
        }
    }

    override fun showCityConfirmation(
        cityName: String,
        addressAlreadyInZone: Boolean,
    ) {
        // The address text is built from the city name and the street currently shown in
        // tvAddress. The house number is passed separately from tvAddressNumber.
        val resultAddressWithoutHouseNumber = AddressFormatter.format(
            requireContext(),
            cityName,
            binding.tvAddress.text.toString()
        )

        val modal = CheckAddressModal.create(
            resultAddressWithoutHouseNumber,
            binding.tvAddressNumber.text.toString(),
            addressAlreadyInZone,
        )
        modal.show(childFragmentManager, "CheckAddressModal")
        modal.result { presenter.releaseActions() }

        // A false result means the user did not confirm the address, so the delivery type flow
        // opens again.
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.CheckAddressModal.REQUEST_KEY",
            this
        ) { _, bundle ->
            if (!bundle.getBoolean("ru.goulash.yoyu.CheckAddressModal.RESULT_KEY")) {
                presenter.openCurrentDeliveryType()
            }
        }
    }

    override fun showDeliveryTypes(
        deliveryType: OrderType.Mode,
        availableDeliveryTypes: List<OrderType.Mode>,
        selectedDate: Date?,
        selectedTime: Int?,
        deliveryCost: Float,
    ) {
        // The modal is not shown while the delivery info line is hidden, for example while active
        // orders replace it.
        if (binding.tvDeliveryInfo.visibility == View.GONE) return

        val modal = DeliveryTimeModal.create(
            deliveryType,
            availableDeliveryTypes,
            selectedDate,
            selectedTime,
            null,
        )
        modal.show(childFragmentManager, "DeliveryTimeModal")
        modal.result { presenter.releaseActions() }
    }

    override fun showDeliveryInfo(
        deliveryType: OrderType.Mode,
        dateTimeSelected: Date?,
        displayMinutesSelected: Int?,
        deliveryCost: Float,
    ) {
        binding.tvDeliveryInfo.apply {
            // The line appears only when the active orders list is gone, the same rule
            // showActiveOrders applies.
            visibility = if (binding.rvCurrentOrders.visibility == View.GONE) View.VISIBLE else View.GONE
            // Without a selected date, the text and icon keep whatever they showed before.
            if (dateTimeSelected != null) {
                val label = DeliveryLabel(
                    deliveryType,
                    dateTimeSelected,
                    displayMinutesSelected,
                    null
                )
                text = label.buildSpannedText(requireContext())
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this,
                    label.getIcon(requireContext()),
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun showRatingDialog(orderId: Int, score: Float) {
        RatingOrderRedesignFragment.create(orderId, score).show(childFragmentManager, "RatingOrderRedesign")
    }

    private fun selectCategory(categoryId: Int) {
        analytics.logEvent(AnalyticsEvent.CATALOG_CATEGORIES)
        // Cleared before the programmatic scroll, so onScrolled does not move the strip or the
        // header in response.
        userScrolling = false
        // A category not found in the catalog gives a negative position, and then nothing scrolls.
        val adapterPosition = productAdapter.findPositionOfCategory(categoryId)
        if (adapterPosition >= 0) {
            // Only from state 2131297965 is the header moved to its end state before the lists
            // scroll.
            if (binding.motionLayout.currentState == 2131297965) {
                binding.motionLayout.transitionToEnd()
            }
            val scrollDirection = getCategoryScrollDirection(categoryAdapter.lastUserScrollDirection)
            // The strip scrolls to the adapter's own scroll position in the direction of the last
            // user scroll, mirrored for right-to-left layouts. The catalog puts the category's
            // first row at the top.
            binding.rvCategory.scrollToPositionInDirection(categoryAdapter.getPositionForScrollCategory(), scrollDirection)
            binding.rvCatalog.scrollToPositionTop(adapterPosition)
        }
    }

    private fun highlightCategory(categoryId: Int) {
        // Despite its name, this only logs an analytics event with the category title and id, and
        // only when the id is in the strip.
        val category = categoryAdapter.currentList.firstOrNull { it.id == categoryId }
        if (category != null) {
            analytics.logEvent(AnalyticsEvent.CATALOG_CATEGORIES, mapOf("category" to category.title, "category_id" to categoryId))
        }
    }

    private fun scrollToCategoryItem(categoryId: Int) {
        // With an empty strip, the lookup waits for the first insertion into the category adapter
        // and retries once.
        if (categoryAdapter.currentList.isNotEmpty()) {
            categoryAdapter.currentList
                .indexOfFirst { it.id == categoryId }
                .takeIf { index -> index > -1 }
                ?.let { index ->
                    categoryAdapter.selectPosition(index)
                    binding.rvCatalog.scrollToPosition(index)
                    // The category is selected in the strip, and selectCategory then does the real
                    // catalog scroll.
                    selectCategory(categoryId)
                }
        } else {
            val adapter = categoryAdapter
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    scrollToCategoryItem(categoryId)
                    adapter.unregisterAdapterDataObserver(this)
                }
            })
        }
    }

    private fun scrollToProduct(categoryId: Int?, productId: Int) {
        // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the catalog
        // grid.
        val layoutManager = binding.rvCatalog.layoutManager as? LinearLayoutManager
        // Looks only at top-level product cells. Products inside horizontal subcategory rows are
        // found through scrollToSubcategory.
        val foundProductItem = productAdapter.currentList.indexOfFirst { it is CatalogItem.CatalogItemAdapterModel && it.id == productId }

        when {
            foundProductItem > -1 -> {
                layoutManager?.scrollToPositionWithOffset(foundProductItem, 0)
            }
            categoryId != null -> {
                scrollToSubcategory(categoryId, productId)
            }
        }
        // Whether or not the product was found, the header moves to its end state and the product
        // dialog opens.
        binding.motionLayout.transitionToEnd()
        showCartItemDialog(productId)
    }

    private fun scrollToSubcategory(categoryId: Int, productId: Int) {
        // Finds the horizontal row for the category. Its inner list can be scrolled only once its
        // view holder is attached.
        val subCategoryItemPosition = productAdapter.currentList.indexOfFirst { it is CatalogItem.CatalogHorizontalModel && it.itemCategoryId == categoryId }
        if (subCategoryItemPosition > -1) {
            binding.rvCatalog.layoutManager?.scrollToPosition(subCategoryItemPosition)
            // The listener handles just one attach or detach event and then removes itself.
            binding.rvCatalog.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                    binding.rvCatalog.removeOnChildAttachStateChangeListener(this)
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    val viewHolder = binding.rvCatalog.findViewHolderForAdapterPosition(subCategoryItemPosition)
                    if (viewHolder is CatalogAdapter.HorizontalViewHolder) {
                        // The product is looked up in the row's own adapter and scrolled to in the
                        // inner list.
                        val productIndex = viewHolder.categoryAdapter.currentList.indexOfFirst { it.id == productId }
                        viewHolder.binding.firstList.scrollToPosition(productIndex)
                    }
                    binding.rvCatalog.removeOnChildAttachStateChangeListener(this)
                }
            })
        }
    }

    private fun syncSelectedCategory(layoutManager: RecyclerView.LayoutManager?) {
        if (layoutManager is LinearLayoutManager && userScrolling) {
            // The first fully visible catalog row decides the category. -1 means no row is fully
            // visible, so nothing changes.
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstPosition == -1) return
            val categoryId = productAdapter.getItemIdAt(firstPosition)
            if (categoryId != categoryAdapter.selectedCategoryId) {
                val categoryIndex = categoryAdapter.currentList.indexOfFirst { it.id == categoryId }
                // The strip is moved only when the category exists there and is not already at the
                // strip's scroll position, which avoids repeated scrolls while one category fills
                // the screen.
                if (categoryIndex >= 0 && categoryIndex != categoryAdapter.getPositionForScrollCategory()) {
                    categoryAdapter.selectPosition(categoryIndex)
                    val scrollDirection = getCategoryScrollDirection(categoryAdapter.lastUserScrollDirection)
                    binding.rvCategory.scrollToPositionInDirection(categoryIndex, scrollDirection)
                }
            }
        }
    }

    private fun collapseCarousel(dy: Int) {
        val motionLayout = binding.motionLayout
        // Scrolling down (dy > 0) from state 2131297972 moves the header to state 2131297963.
        if (motionLayout.currentState == 2131297972 && dy > 0) {
            motionLayout.transitionToState(2131297963)
        }
    }

    private fun resetCarouselTransition(scrollOffset: Int) {
        val motionLayout = binding.motionLayout
        // The transition is swapped only when a drag starts with the list at its very top (offset
        // 0).
        if (scrollOffset == 0) {
            motionLayout.setTransition(2131297971)
        }
    }

    private fun updateAddressMargins(): Boolean {
        val screen = binding
        // The post is queued on whichever container is visible, so the widths below are read after
        // layout.
        val anchor = if (screen.bonusesView.visibility == View.VISIBLE) screen.cntrBonuses else screen.cntrAddress
        return anchor.post {
            // Equal start and end margins keep the address centered between the side buttons
            screen.cntrAddress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Start and end margins are the wider of the bonuses container and the menu
                // button. For example, 120px and 48px give 120px on both sides.
                val margin = max(screen.cntrBonuses.width, screen.btnMenu.width)
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    override fun showActiveOrders(orders: List<Order>) {
        // Active orders replace the delivery info line: an empty list shows the line, and any
        // order shows the orders strip instead.
        binding.tvDeliveryInfo.setVisibility(if (orders.isEmpty()) View.VISIBLE else View.GONE)
        binding.rvCurrentOrders.setVisibility(if (orders.isEmpty()) View.GONE else View.VISIBLE)

        if (orders.size > 1) {
            // With two or more orders, each card is sized to 85% of the list width so the next
            // card shows. A 1000px-wide list gives 850px cards.
            val currentOrdersLayoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
                override fun checkLayoutParams(params: RecyclerView.LayoutParams?): Boolean {
                    params?.width = (width * 0.85).toInt()
                    return super.checkLayoutParams(params)
                }
            }
            binding.rvCurrentOrders.layoutManager = currentOrdersLayoutManager
        }

        currentOrdersAdapter.submitList(orders)
    }

    override fun showStopList(stopList: List<CartItem>) {
        // Shown on the activity's fragment manager rather than the child one. Dismissal releases
        // the presenter's held actions.
        val dialog = StopList.create(stopList.map { it.toUiModel() }, false)
        dialog.doOnDismiss { presenter.releaseActions() }
        dialog.show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    override fun showStories(
        stories: List<Story>,
        isAvailableReviewYearForUser: Boolean,
    ) {
        val userStories = buildList {
            // When the year review is available, its story is put first, ahead of the server
            // stories.
            if (isAvailableReviewYearForUser) add(
                Story(
                    UserBrivoNoFragment.SEED,
                    null,
                    ""
                )
            )
            addAll(stories)
        }

        binding.rvStories.visibility = if (userStories.isNotEmpty()) View.VISIBLE else View.GONE
        // The list returns to the first story after the new list is applied. With no stories the
        // list is hidden.
        storiesAdapter.submitList(userStories) { binding.rvStories.scrollToPositionTop(0) }
    }

    override fun showLoadingError(throwable: Throwable?) {
        // A null throwable hides the banner; any error shows it, with the component told which
        // error happened.
        componentNetworkConnection.setErrorType(throwable)
        binding.layoutNoConnection.root.visibility = if (throwable == null) View.GONE else View.VISIBLE
    }

    override fun showDeliveryTypeChooser(deliveryType: OrderType.Mode?) {
        router.navigateTo(Screens.selectAddressOnMapScreen(true, false, deliveryType))
    }

    override fun openStories(position: Int, pageIdArray: IntArray) {
        // position must be a valid index into pageIdArray. The pager opens at that page id and
        // gets all of them.
        getMainRouter().navigateTo(Screens.bannerPagerScreen(pageIdArray[position], pageIdArray))
    }

    override fun showUnreadMessages(isVisible: Boolean) {
        // Two drawable resources switch the menu icon depending on whether there are unread
        // messages.
        val drawable = ContextCompat.getDrawable(requireContext(), if (isVisible) 2131165530 else 2131165529)
        binding.btnMenu.setImageDrawable(drawable)
    }

    override fun showAddress(street: String, number: String) {
        // A comma is added after the street only when there is a house number. For example,
        // ("Street", "5") shows "Street," followed by a visible "5", while ("Street", "") hides
        // the number view.
        val streetText = if (number.isNotEmpty()) "$street," else street
        binding.tvAddress.text = streetText
        binding.tvAddressNumber.visibility = if (number.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvAddressNumber.text = number
    }

    override fun showSettingsError(message: String?) {
        showMessage(message)
    }

    override fun showDeliveryTimeBar(state: DeliveryTimeBarState) {
        // The delivery info line doubles as the delivery time bar: while the bar is on it shows how
        // long delivery takes now.
        if (state.isShowDeliveryTimeBar) {
            // With the bar off, the existing text stays as it was.
            binding.tvDeliveryInfo.text = getString(R.string.home_delivery_time_bar, state.deliveryGoodsDuration)
        }
    }

    override fun showWelcomeBonuses(title: String, amount: Int) {
        // The flag is stored in the cache before the message shows.
        cache.isWelcomeBonusShown = true
        showMessage(getString(R.string.home_welcome_bonuses, title, amount))
    }

    override fun showFanfaraDialog() {
        showMessage(R.string.home_hourly_delivery_fanfara)
    }

    fun setBalance(model: BonusesModel) {
        binding.bonusesView.apply {
            // With the bonus system off, the view is hidden. updateAddressMargins then anchors on
            // the address container.
            if (!model.isBonusSystemEnabled) {
                gone()
            } else {
                val priceLabel = if (model.isUserRegisterInBonus) {
                    // Non-numeric balances count as 0; for example, "12a" shows as a zero balance.
                    // Unregistered users get an empty label and the register prompt.
                    BonusFormatter.format(model.userBonuses.toIntOrNull() ?: 0)
                } else {
                    ""
                }

                setText(priceLabel)

                setShowRegisterBonus(!model.isUserRegisterInBonus)

                visible()
            }
        }

        // The bonuses view's visibility and width change the address margins, so they are
        // recomputed after every balance update.
        updateAddressMargins()
    }

    override fun showCart(cart: Cart) {
        val hasItems = cart.items.isNotEmpty()
        binding.btnToCart.apply {
            // The loading state follows pending cart changes, even for an empty cart.
            setLoading(cart.hasPendingChanges)
            if (hasItems) {
                setCartItemCount(cart.quantityTotal)
                setTotalAmount(cart.totalToPay)
                // Only delivery orders show progress toward a minimum-amount level. Other modes
                // clear it with zeros.
                if (cart.type == OrderType.Mode.DELIVERY) {
                    val levels = priceCalculator.levels(cart)
                    val level = priceCalculator.findLevel(levels, cart.totalToPay)
                    setMinimumAmount(priceCalculator.formatLevelSpan(requireContext(), level, cart.totalToPay))
                } else {
                    updateMinimumAmount(0F, 0F)
                }
            }
        }
        // The button's content is updated only when there are items. An empty cart just fades it
        // out and restores the insets padding.
        animateCartButton(hasItems)
        updateCartBottomPadding(hasItems)
    }

    fun showCatalogHint(x: Int, y: Int) {
        // The hint is positioned at the given coordinates and expanded. When it finishes, the
        // cache records that the hint was shown.
        addressController.bind(x, y)
        addressController.expand()
        addressController.setCallback { cache.setCatalogHintShown(true) }
        val catalogList = binding.rvCatalog
        catalogList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val rootViewHeight = recyclerView.rootView.height
                // The offset is measured against the root view's height. For example, a 2000px
                // root and a 1001px offset give 50.05%, so the hint is hidden and this listener
                // removed.
                val scrollPercentFromTop = verticalScrollOffset * 100f / rootViewHeight
                if (scrollPercentFromTop > 50f) {
                    addressController.hide()
                    catalogList.removeOnScrollListener(this)
                }
            }
        })
    }

    override fun showOrderRate(scoreOrderInfo: OrderInfo) {
        // Must come before the binding, because the rating bar listener uses bottomSheetBehavior.
        setupBottomSheet()
        bindRatedOrderBottomSheet(scoreOrderInfo)
        binding.ratingContainer.visible()
        // The sheet expands only after the user scrolls far enough, through
        // setupCartBottomBarScrollListener.
        setupCartBottomBarScrollListener()
    }

    override fun setupInsets() {
        binding.root.applyInsetter {
            // Status bar and cutout insets are added as margin on the root, so the header sits
            // below them.
            type(statusBars = true, displayCutout = true) { margin() }
        }

        binding.rvCatalog.applyInsetter {
            type(navigationBars = true) { padding() }
        }

        // The cart button is lifted above the navigation bar. Its margins then count in
        // updateCartBottomPadding.
        binding.btnToCart.applyInsetter {
            type(navigationBars = true) { margin() }
        }

        binding.layoutRateOrder.root.applyInsetter {
            type(navigationBars = true) { padding() }
        }
    }

    private fun bindRatedOrderBottomSheet(orderInfo: OrderInfo) {
        val rateOrder = binding.layoutRateOrder
        rateOrder.tvDate.text = DateFormatter.format(
            DateFormatter.Format.DATE_DAY_SHORT_MONTH_YEAR,
            orderInfo.orderDate,
            null
        )
        // The wrap keeps the number sign and order code in order inside right-to-left text.
        rateOrder.tvOrderNumber.text = BidiFormatter.getInstance().unicodeWrap(String.format("\u2116 %s", orderInfo.orderCode))
        rateOrder.photosView.setPhotos(orderInfo.productsPhoto)
        // Any rating change hides the sheet and opens the full rating dialog with that score.
        rateOrder.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            showRatingDialog(orderInfo.id, rating)
        }
    }

    private fun setupCartBottomBarScrollListener() {
        val catalogList = binding.rvCatalog
        catalogList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val rootViewHeight = recyclerView.rootView.height
                val scrollPercentFromTop = verticalScrollOffset * 100f / rootViewHeight
                // Once the scroll passes half the root view's height, the rate-order sheet expands
                // and this listener removes itself, so it happens once per showOrderRate.
                if (scrollPercentFromTop > 50f) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    catalogList.removeOnScrollListener(this)
                }
            }
        })
    }

    companion object {
        private const val ARG_CATEGORY_ID = "ru.goulash.yoyuCATALOG.CATEGORY_ID"
        private const val ARG_PRODUCT_ID = "ru.goulash.yoyuCATALOG.PRODUCT_ID"
        private const val TAG_SEARCH_DISH = "ru.goulash.yoyuTAG.SEARCH.DISH"
        private const val TAG_SORT_CATALOG = "ru.goulash.yoyuTAG.SORT.CATALOG"

        /**
         * Only non-null ids are stored, and createPresenter reads missing ones as Int.MIN_VALUE.
         */
        fun newInstance(categoryId: Int?, productId: Int?): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle(2)
            if (productId != null) {
                bundle.putInt(ARG_PRODUCT_ID, productId)
            }
            if (categoryId != null) {
                bundle.putInt(ARG_CATEGORY_ID, categoryId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
