/*
 * Shows the order history screen: a RecyclerView inside a NestedScrollView stacks the presenter's
 * header orders (footerAdapter) above the archived orders (historyAdapter) through one
 * ConcatAdapter. The presenter drives the screen through the OrdersHistoryView callbacks below,
 * including turning scroll-based paging on and off. Rating and repeat-order choices come back from
 * child dialogs through fragment-result listeners and are passed on to the presenter. A composable
 * network-connection header shows errors and retries by reloading the first page. If the arguments
 * carry an order id, the order screen is opened at once as a new root chain.
 */
package ru.obterel.android.feature.order.history

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.commerce.ActionLabel
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import app.ui.binding.FragmentOrdersHistoryBinding
import ui.decor.DividerDecoration
import decor.SectionDecoration
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ScreensInjector
import ui.repeatorder.RepeatOrderDialogFragment as RepeatOrderDialog
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import app.orders.OrderAdapter
import app.orders.OrdersAdapter
import app.orders2.OrdersHistoryView
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import app.shop.Order
import app.stoplist.StopList
import app.ui.hide

class OrdersHistoryFragment : BaseFragment2(), OrdersHistoryView {

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var appRouter: Router

    @InjectPresenter
    lateinit var presenter: OrdersHistoryPresenter

    private lateinit var componentNetworkConnection: NetworkConnectionContract

    /**
     * Lazy creation means appCache.screenWidth is read only on first use, which comes after
     * injection in onCreate.
     */
    private val historyAdapter by lazy { createHistoryAdapter() }
    private val footerAdapter by lazy { createFooterAdapter() }

    private val binding by viewBinding(FragmentOrdersHistoryBinding::bind)

    private fun createHistoryAdapter(): OrdersAdapter {
        // Item clicks open the finished-order screen; rating clicks are tracked, then open the
        // rating dialog with the tapped value; repeat clicks ask for confirmation first.
        return OrdersAdapter(appCache.screenWidth) { event ->
            when (event) {
                is OrdersAdapter.ItemEvent.OnItemClick -> {
                    router.navigateTo(Screens.finishedOrderScreen(event.orderId))
                }

                is OrdersAdapter.ItemEvent.OnRatingClick -> {
                    analytics.track(ActionLabel.RATE_ORDER)
                    RatingOrderRedesignFragment
                        .create(event.orderId, event.ratingValue)
                        .show(childFragmentManager, "RatingOrderRedesign")
                }

                is OrdersAdapter.ItemEvent.OnRepeatClick -> {
                    showRepeatOrderDialog(event.orderId)
                }
            }
        }
    }

    private fun createFooterAdapter(): OrderAdapter {
        // Rows in this adapter open the order screen with false as its second argument.
        return OrderAdapter(appCache.screenWidth) { id ->
            router.navigateTo(Screens.orderScreen(id, false))
        }
    }

    private fun initComposableComponents() {
        // The second lambda is the component's retry action and reloads the first page; the third
        // hides the header.
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            { loadOrders() },
            { hideContent() },
        )

        binding.header.root.setContent { componentNetworkConnection.Content() }
    }

    private fun hideContent() {
        binding.header.root.visibility = View.GONE
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        // Scrolling is done by the enclosing NestedScrollView, whose scroll listener drives
        // paging.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(requireContext())
        // Footer rows come first, so header orders sit above the history list.
        adapter = ConcatAdapter(footerAdapter, historyAdapter)
        addItemDecoration(
            SectionDecoration(
                { isPositive(it) },
                DividerDecoration(requireContext())
            )
        )
    }

    private fun isPositive(i: Int) = i > 0

    @ProvidePresenter
    fun providePresenter(): OrdersHistoryPresenter {
        return presenter
    }

    private fun onRatingResult(requestKey: String, data: Bundle) {
        // A missing key reads as 0, which is still passed on to scrollToOrder.
        val orderId = data.getInt("RatingOrderRedesign_result_key")
        presenter.scrollToOrder(orderId)
    }

    private fun onToolbarClick(v: View) {
        router.exit()
    }

    private fun onCatalogClick(v: View) {
        appRouter.newRootScreen(Screens.mainTabsScreen())
    }

    private fun showRepeatOrderDialog(orderId: Int) {
        RepeatOrderDialog.create().apply {
            show(childFragmentManager, "repeat_order")
        }
        // A new listener for the same key replaces the earlier one, so the result is applied to
        // the order id of the latest tap.
        childFragmentManager.setFragmentResultListener("repeat_order", this) { key, result ->
            onRepeatOrderResult(orderId, key, result)
        }
    }

    private fun onRepeatOrderResult(orderId: Int, key: String, result: Bundle) {
        if (key != "repeat_order") return
        // A missing value falls back to 2; only a value of exactly 1 repeats the order.
        val value = result.getInt("repeat_order", 2)
        if (value == 1) {
            presenter.repeatOrder(orderId, true)
        }
    }

    private fun applyScrollInsets(it: InsetterDsl) {
        // The scroll view gets navigation-bar insets as padding, the catalog layout gets them as
        // margin, and the toolbar gets status-bar insets as padding.
        it.type(navigationBars = true) { applyScrollTypeInsets(this) }
    }

    private fun applyScrollTypeInsets(it: InsetterApplyTypeDsl) {
        it.padding()
    }

    private fun applyCatalogInsets(it: InsetterDsl) {
        it.type(navigationBars = true) { applyCatalogTypeInsets(this) }
    }

    private fun applyCatalogTypeInsets(it: InsetterApplyTypeDsl) {
        it.margin()
    }

    private fun applyToolbarInsets(it: InsetterDsl) {
        it.type(statusBars = true) { applyToolbarTypeInsets(this) }
    }

    private fun applyToolbarTypeInsets(it: InsetterApplyTypeDsl) {
        it.padding()
    }

    private fun onScrollBottomReached(view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        view ?: return
        // Measures how far the last child's bottom lies below the visible bottom edge: child
        // bottom 2000, height 800 and scrollY 1250 give -50, which loads the next page, while
        // scrollY 1200 gives 0 and loads nothing.
        val diff = view.getChildAt(view.childCount - 1).let {
            it.bottom - (view.height + view.scrollY)
        }
        if (diff < 0) {
            presenter.loadNextPage()
        }
    }

    fun loadOrders() {
        presenter.loadFirstPage()
    }

    companion object Factory {
        private val logTag = "mTAG ${OrdersHistoryFragment::class.java.simpleName}"

        fun newInstance(orderId: Int?, isNewOrder: Boolean): OrdersHistoryFragment {
            val bundle = Bundle()
            // isNewOrder is stored only together with an order id; without one, the bundle stays
            // empty.
            if (orderId != null) {
                bundle.putInt("OrdersHistoryFragment.ARG.orderId", orderId)
                bundle.putBoolean("OrdersHistoryFragment.ARG.isNewOrder", isNewOrder)
            }

            return OrdersHistoryFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_orders_history
    }

    override fun setRefreshing(visible: Boolean) {
        if (visible) {
            // Starting only runs the shimmer, while stopping also hides the bottom section.
            binding.bottomSection.root.startShimmer()
        } else {
            binding.bottomSection.root.stopShimmer()
            binding.bottomSection.root.hide()
        }
    }

    override fun showFatalError(e: Throwable?) {
        // A null error hides the header, and any non-null error shows it with that error type.
        componentNetworkConnection.setErrorType(e)
        binding.header.root.visibility = if (e == null) View.GONE else View.VISIBLE
    }

    override fun showLoading() {
        appRouter.exit()
    }

    override fun showCategories(stopList: List<StopList.StopListItem>) {
        StopList
            .create(stopList, false)
            .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.run {
            scrollView.applyInsetter { applyScrollInsets(this) }
            section.toCatalogLayout.applyInsetter { applyCatalogInsets(this) }
            toolbar.applyInsetter { applyToolbarInsets(this) }
        }
    }

    override fun showEmptyState(visible: Boolean) {
        binding.section.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showArchivedOrders(orders: List<Order>) {
        // Archived orders replace the history adapter's list, while showOrders fills the footer
        // adapter above it.
        historyAdapter.submitList(orders)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // creation work and before the lazy adapters first read appCache.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance with the fragment as lifecycle owner; rating
        // results are read in onRatingResult.
        childFragmentManager.setFragmentResultListener(
            "RatingOrderRedesign_request_key",
            this,
            this::onRatingResult,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.setOnClickListener(this@OrdersHistoryFragment::onToolbarClick)
            section.toCatalogButton.setOnClickListener(this@OrdersHistoryFragment::onCatalogClick)
        }
        initComposableComponents()
        setupRecyclerView()
        // -208410239 marks that no order id was passed in the arguments
        if (requireArguments().getInt("OrdersHistoryFragment.ARG.orderId", -208410239) != -208410239) {
            // The stored order id and new-order flag are read back and passed to the order screen.
            router.newRootChain(Screens.orderScreen(
                requireArguments().getInt("OrdersHistoryFragment.ARG.orderId", Int.MIN_VALUE),
                requireArguments().getBoolean("OrdersHistoryFragment.ARG.isNewOrder", false),
            ))
        }
    }

    override fun showProgress(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrders(headerOrders: List<Order>) {
        footerAdapter.setItems(headerOrders)
    }

    override fun setPagingEnabled(enabled: Boolean) {
        if (enabled) {
            // Each scroll event checks whether the bottom was passed, so paging is requested while
            // scrolling past the end.
            binding.scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { view, x, y, xOld, yOld ->
                    onScrollBottomReached(view, x, y, xOld, yOld)
                }
            )
        } else {
            // The cast picks NestedScrollView's own listener overload, because a bare null would
            // match both it and View's.
            binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }

    override fun showCount(orderId: Int) {
        // Passes the id on to the history adapter's markFinished.
        historyAdapter.markFinished(orderId)
    }
}
