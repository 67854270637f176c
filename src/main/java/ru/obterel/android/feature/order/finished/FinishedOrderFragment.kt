/*
 * Shows a finished order on screen. The presenter drives the view through the FinishedOrderView
 * callbacks, and each callback fills the toolbar, the delivery chip, the address, the rating and
 * the totals, or sets the adapters' lists. User actions go back to the presenter or open dialogs:
 * a toolbar tap, a repeat tap, a product tap, a rating change and a chip tap. The order id reaches
 * the presenter only through the "order_id" argument that newInstance sets, which
 * createOrderPresenter reads. Injection in onCreate must come first, because that method uses the
 * injected presenter.
 */
package ru.obterel.android.feature.order.finished

import app.shop.Order
import ui.repeatorder.RepeatOrderDialogFragment as RepeatOrderDialog
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import databinding.FragmentFinishiedOrderNewBinding
import dev.chrisbanes.insetter.applyInsetter
import com.github.terrakok.cicerone.Router
import app.di3.ScreensInjector
import app.stoplist.StopList as StopListNewDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import app.product.adapters.AdditionalAdapter as AdditionalsAdapter
import adapters.OrderItemsAdapter
import adapters.ProductsAdapter
import app.order3.FinishedOrderView
import app.commerce.ActionLabel
import app.ui.show
import app.catalog.AdditionalProductAdapterModel
import catalog.ModifierValue as CartItemComponent
import app.catalog.OrderProductModel
import catalog.CartItemArgs
import feature.catalog.search.SearchDishDialog
import app.cart.format.DateFormatter
import app.cart.format.PriceFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class FinishedOrderFragment : BaseFragment2(), FinishedOrderView {

    /**
     * Bound from the fragment's view, so it is touched only from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentFinishiedOrderNewBinding::bind)
    /**
     * The lazy adapters keep one instance each for the fragment's lifetime, so a recreated view
     * gets back the same adapters and their items.
     */
    private val productAdapterLazy by lazy { ProductsAdapter() }
    /**
     * Taps on order items are forwarded to onProductClick.
     */
    private val orderItemsAdapterLazy by lazy { OrderItemsAdapter(this::onProductClick) }
    private val additionalAdapterLazy by lazy { AdditionalsAdapter() }

    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: FinishedOrderPresenter

    companion object {

        private val logTag = "mTAG ${FinishedOrderFragment::class.java.simpleName}"

        /**
         * Uppercases only the first character, using Locale.ROOT. For example "march" becomes
         * "March", while "14:30" and "" come back unchanged.
         */
        private fun capitalizeFirst(newStr: String): CharSequence {
            return newStr.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }

        /**
         * Stores the id under "order_id", the key createOrderPresenter reads back.
         */
        fun newInstance(orderId: Int): FinishedOrderFragment {
            return FinishedOrderFragment().apply {
                arguments = bundleOf("order_id" to orderId)
            }
        }
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_finishied_order_new

    override fun onCreate(savedInstanceState: Bundle?) {
        // createOrderPresenter reads the lateinit presenter field, so injection has to finish
        // before any presenter is requested.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnClickListener { onToolbarNavigationClick() }
        // Ignores repeated clicks within one second
        binding.buttonRepeatOrder.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val elapsedRealtime = System.currentTimeMillis()
                // The window counts from the last accepted click, because ignored clicks do not
                // update lastClickTime. For example, clicks at 5000 and 5800 ms give 800, which is
                // not over 1000, so the second does nothing, while a click at 6100 ms passes.
                if (elapsedRealtime - lastClickTime > 1000) {
                    lastClickTime = elapsedRealtime
                    requestRepeatOrder()
                }
            }
        })
        // Order items come first and gift products follow them, in one scrolling list.
        binding.galleryList.adapter = ConcatAdapter(orderItemsAdapterLazy, productAdapterLazy)
        binding.recyclerView.adapter = additionalAdapterLazy
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.buttonRepeatOrder.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        // The chip group takes padding for both the status and navigation bars, because it is the
        // view shown while loading.
        binding.chipGroup.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
    }

    @ProvidePresenter
    fun createOrderPresenter(): FinishedOrderPresenter {
        // The id must be set before Moxy receives the presenter. getInt returns 0 if the key is
        // absent.
        presenter.setOrderId(requireArguments().getInt("order_id"))
        return presenter
    }

    override fun showLoading(isLoading: Boolean) {
        // The two views swap: while loading, only the chip group root is visible, and afterwards
        // only the scrolling content is.
        binding.nestedScroll.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.chipGroup.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showRatingOrderFragment(orderId: Int, score: Float) {
        RatingOrderRedesignFragment.create(orderId, score)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    override fun renderGiftProducts(products: List<OrderProductModel>) {
        productAdapterLazy.setItems(products)
    }

    override fun submitAdditionals(additionals: List<AdditionalProductAdapterModel>) {
        additionalAdapterLazy.submitList(additionals)
    }

    override fun showCanceledOrderInfo() {
        // The chip's close-icon slot is used to show an info icon, and the chip becomes tappable,
        // asking the presenter for delivery info.
        val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_std)
        binding.chip.apply {
            this.closeIcon = closeIcon
            isCloseIconVisible = true
            isClickable = true
            setOnClickListener { onCancelChipClick() }
        }
    }

    override fun showStopListDialog(stopList: List<StopListNewDialog.StopListItem>) {
        // Shown on the activity's fragment manager rather than the child manager.
        StopListNewDialog.create(stopList, false)
            .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    override fun showThrowError(throwable: Throwable) = showError(throwable)

    override fun exit() {
        appRouter.exit()
    }

    override fun showCancelDialogFinishMessage(
        orderId: Int,
        totalCost: Float,
        contacts: String,
        isPreOrder: Boolean,
    ) {
        CancelOrderDialog.newInstance(orderId, totalCost, contacts, isPreOrder)
            .show(childFragmentManager, "cancel_order")
    }

    override fun renderOrder(data: Order, map: List<OrderProductModel>) {
        orderItemsAdapterLazy.setItems(map)
        bindToolbarTitle(data.title(), data.date(), data.subtitle())
        // Cancellation wins over the delivery type. Any type other than "delivery", including
        // null, gets the self-pickup label.
        binding.chip.text = when {
            data.isCancelled() -> getString(R.string.canceled)
            data.deliveryType() == "delivery" -> {
                getString(R.string.delivery_method)
            }

            else -> {
                getString(R.string.self_pickup)
            }
        }
        bindAddress(data.deliveryType(), data.street(), data.flat(), data.selfAddress())
        // The score is null when the order has no rating object.
        bindRating(data.isRated(), data.isActive(), data.rating()?.score)
        bindOrderTotals(data)
    }

    private fun onProductClick(orderProduct: OrderProductModel) {
        // Opens the item dialog prefilled from the tapped product. Each modifier becomes an (id,
        // groupId, quantity) value, and each comment becomes just its id.
        val cartItemDialog = CartItemDialog()
        val dishId = orderProduct.id
        val modifiers =
            orderProduct.modifiers.map { CartItemComponent(it.id, it.groupId, it.quantity) }
        val addedComments = orderProduct.comments.map { it.id }
        val args = CartItemArgs(
            dishId,
            modifiers,
            false,
            addedComments,
            true
        )
        cartItemDialog.arguments = CartItemDialog.createArguments(
            args,
            SearchDishDialog::class.java.canonicalName ?: ""
        )
        cartItemDialog.show(childFragmentManager, "")
    }

    private fun onToolbarNavigationClick() {
        router.exit()
    }

    private fun requestRepeatOrder() {
        val dialog = RepeatOrderDialog.create()
        val requestKey = "repeat_order"
        // The dialog is shown under the same key its result comes back on.
        dialog.show(childFragmentManager, requestKey)
        // Each accepted click registers again under "repeat_order". The FragmentManager keeps one
        // listener per key, so the newer one replaces the older.
        childFragmentManager.setFragmentResultListener(requestKey, this) { k, bundle ->
            if (k === requestKey) {
                // If the key is missing, the default 2 is used. Only a value of 1 repeats the
                // order, and every other value does nothing.
                val repeatOrderResult = bundle.getInt(requestKey, 2)
                if (repeatOrderResult == 1) {
                    presenter.repeatOrder(true)
                }
            }
        }
    }

    private fun bindOrderTotals(order: Order) {
        binding.reviews.apply {
            // Both totals are always written. The bonus, discount and paid-delivery rows are only
            // made visible here, and only for positive values.
            orderTotal.text = PriceFormatter.format(order.total())
            orderTotalDiscounted.text = PriceFormatter.format(order.totalWithDiscount())
            val bonusesGained = order.bonusesGained()
            if (bonusesGained != null && bonusesGained > 0) {
                bonusesGainedTitle.show()
                bonusesGainedValue.show()
                // The rounded value picks the plural form and also fills the count. For example,
                // 12.6 bonuses becomes 13.
                bonusesGainedValue.text = resources.getQuantityString(
                    R.plurals.bonuses_count,
                    bonusesGained.roundToInt(),
                    bonusesGained.roundToInt()
                )
            }
            val discount = order.discount()
            if (discount != null && discount > 0) {
                discountTitle.show()
                discountValue.show()
                discountValue.text = PriceFormatter.format(discount)
            }
        }
        val paidDelivery = order.paidDeliveryPrice()
        // A null or zero delivery price leaves the paid-delivery row as it was.
        if (paidDelivery != null && paidDelivery > 0) {
            binding.cntrPaidDelivery.show()
            binding.textThree.text = PriceFormatter.format(paidDelivery)
        }
    }

    private fun bindAddress(
        deliveryType: String?,
        street: String?,
        flat: String?,
        selfAddress: String?,
    ) {
        // For "delivery", the street line is hidden when street is null, and the flat line appears
        // only for a non-empty flat. For "self", the pickup address goes into the same street
        // view. Any other type leaves both views untouched.
        if (deliveryType == "delivery") {
            binding.tvAddressStreet.visibility = if (street != null) View.VISIBLE else View.GONE
            binding.tvAddressStreet.text = street
            if (!flat.isNullOrEmpty()) {
                binding.tvAddressFlat.show()
                binding.tvAddressFlat.text = flat
            }
        } else if (deliveryType == "self") {
            binding.tvAddressStreet.visibility =
                if (selfAddress != null) View.VISIBLE else View.GONE
            binding.tvAddressStreet.text = selfAddress
        }
    }

    private fun bindRating(isRated: Boolean, isActive: Boolean, score: Int?) {
        // A rated order with a score shows the fixed rating bar. An active, unrated order shows
        // the interactive bar. An order that matches neither case shows no bar.
        if (isRated && score != null) {
            binding.ratingOrderRated.show()
            binding.ratingOrderRated.rating = score.toFloat()
        }
        if (isActive && !isRated) {
            binding.ratingOrderActive.show()
            binding.ratingOrderActive.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    analytics.track(ActionLabel.RATE_ORDER)
                    presenter.updateRating(rating)
                }
            }
        }
    }

    private fun bindToolbarTitle(title: String, date: Date?, subtitle: String?) {
        binding.toolbar.titleText = getString(R.string.order_number, title)
        // The subtitle is written only when a date exists, so a null date leaves the subtitle text
        // unchanged.
        if (date != null) {
            binding.toolbar.subtitleText = formatDateTime(date, subtitle)
        }
    }

    private fun onCancelChipClick() {
        presenter.showDeliveryInfo()
    }

    private fun formatDateTime(date: Date, subtitle: String?): String {
        // Formats the date, splits it on single spaces and capitalizes each piece. For example, a
        // formatted "friday, 5 march" becomes "Friday, 5 March".
        return DateFormatter.format(DateFormatter.Format.DATE_FULL_DATE_WITH_TIME, date, subtitle).split(
            " "
        ).joinToString(" ") { capitalizeFirst(it) }
    }
}
