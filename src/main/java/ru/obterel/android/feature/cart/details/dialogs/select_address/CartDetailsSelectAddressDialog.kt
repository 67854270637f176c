/*
 * A bottom sheet lets the user pick an address from a list and, in one mode, switch the delivery
 * type, while a Moxy presenter supplies the data and makes the decisions. Address taps,
 * delivery-type taps and button clicks go to the presenter. The presenter calls back through the
 * view interface to fill the list, update the title and button, show progress or close. Results
 * reach the parent through fragment results under REQUEST_KEY: a loading flag, a chosen delivery
 * type ordinal, or a "closed without changing" flag. The close paths clear onDismissAction so that
 * a dismissal after a real result does not also report "nothing changed".
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import ui.selectaddress.adapter.AddressAdapter
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration
import app.di3.CartInjector
import app.di3.ScreensInjector
import java.util.Locale
import app.model.AddressItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.shop.OrderType
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogCartDetailsSelectAddressBinding
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector
import app.stoplist.StopList
import app.ui.dpToPx
import app.ui.hide
import app.ui.show

/**
 * Dialog for choosing an address, optionally with a delivery type selector.
 */
class CartDetailsSelectAddressDialog : BaseBottomSheet(), CartDetailsSelectAddressView {

    /**
     * Bound to the inflated root view, so it can only be read between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(DialogCartDetailsSelectAddressBinding::bind)
    /**
     * Lazy because the arguments are only readable once the fragment exists; it is read first in
     * setupViews.
     */
    private val dialogType by lazy { readDialogType() }

    @InjectPresenter
    lateinit var presenter: CartDetailsSelectAddressPresenter

    // Reports "nothing changed" on dismiss unless the dialog was closed with a result
    private var onDismissAction: (() -> Unit)? = ::sendNothingChanged

    /**
     * Lazy so the address click callback is wired on first use in setupViews.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): AddressAdapter {
        return AddressAdapter(::onAddressSelected)
    }

    private fun onAddressSelected(model: AddressItem) {
        presenter.onAddressClicked(model)
    }

    /**
     * The type travels as an enum ordinal; an index outside the entries throws
     * IndexOutOfBoundsException.
     */
    private fun readDialogType(): CartDetailsSelectAddressView.DialogType {
        val index = requireArguments().getInt(
            ARG_DIALOG_TYPE,
            CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE.ordinal,
        )
        return CartDetailsSelectAddressView.DialogType.entries[index]
    }

    /**
     * Locale.ROOT keeps the digits ASCII, and the plural resource picks the word form for the
     * count; for 3, "3 <plural form>" is inserted into the template_more string.
     */
    private fun formatMoreAddressesText(moreAddressCount: Int): String {
        val number = String.format(Locale.ROOT, "%d %s", moreAddressCount, resources.getQuantityString(R.plurals.plural_adresses, moreAddressCount))
        return requireContext().getString(R.string.template_more, number)
    }

    private fun updateSelectorVisibility() {
        // Only one of the hint and the delivery type selector is visible at a time.
        when (dialogType) {
            CartDetailsSelectAddressView.DialogType.WITH_SELECTING_TYPE -> {
                binding.tvHint.hide()
                binding.selectorDeliveryTypes.show()
            }
            CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE -> {
                binding.tvHint.show()
                binding.selectorDeliveryTypes.hide()
            }
        }
    }

    private fun setupViews() {
        updateSelectorVisibility()
        binding.btnShowMore.setOnClickListener(object : View.OnClickListener {
            // Per-listener timestamp; starting at 0 lets the first click pass, because the current
            // time is far past the window.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // Debounces repeated taps: after a click at 10_000 ms, a second at 10_600 ms is
                // ignored (600 ≤ 1000), and one at 11_100 ms passes.
                if (now - lastClickTime > DOUBLE_CLICK_TIME) {
                    lastClickTime = now
                    presenter.showAllAddresses()
                }
            }
        })
        binding.btnAddNewAddress.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // Same one-second debounce as the "show more" button, with its own timestamp.
                if (now - lastClickTime > DOUBLE_CLICK_TIME) {
                    lastClickTime = now
                    presenter.showEmptyState()
                }
            }
        })
        binding.selectorDeliveryTypes.setOnDeliveryTypeClickListener { deliveryType -> onDeliveryTypeSelected(deliveryType) }
        binding.rvAddresses.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvAddresses.adapter = adapter
        // Spacing is given in dp and converted to pixels for the current display density.
        binding.rvAddresses.addItemDecoration(EdgeSpacingDecoration(dpToPx(4)))
    }

    private fun onDeliveryTypeSelected(type: OrderType.Mode) {
        presenter.onOrderTypeSelected(type)
    }

    /**
     * Shares REQUEST_KEY with the other results, so the parent tells them apart by which key the
     * bundle holds.
     */
    override fun sendLoadingState(isLoading: Boolean) {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                RESULT_IS_LOADING_KEY to isLoading,
            ),
        )
    }

    private fun sendNothingChanged() {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                RESULT_DIALOG_CLOSED_WITHOUT_CHANGING to true,
            ),
        )
    }

    /**
     * Caps the sheet at screen height minus the status bar: the visible frame's top edge is taken
     * as the status bar height, so a 2400 px screen with top 80 gives a max height of 2320 px.
     */
    private fun limitMaxHeight() {
        val constraintLayout = binding.root
        val r = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(r)
        val statusBarHeight = r.top

        val screenHeight = constraintLayout.resources.displayMetrics.heightPixels
        constraintLayout.setMaxHeight(screenHeight - statusBarHeight)
    }

    /**
     * Shows only the first SUGGESTED_ADDRESSES_COUNT items and labels the button with the
     * remainder; for 8 addresses the list holds 5 and the button counts 3.
     */
    override fun showAddresses(addressesList: List<AddressItem>) {
        binding.btnShowMore.text = formatMoreAddressesText(addressesList.size - SUGGESTED_ADDRESSES_COUNT)
        binding.btnShowMore.show()
        adapter.submitList(addressesList.take(SUGGESTED_ADDRESSES_COUNT))
    }

    /**
     * Shows the full list and hides the "show more" button.
     */
    override fun appendAddresses(addressesList: List<AddressItem>) {
        binding.btnShowMore.hide()
        adapter.submitList(addressesList)
    }

    override fun showDeliveryTypes(deliveryTypes: List<OrderType>, selectedOrderType: OrderType.Mode) {
        // Each order type is reduced to its code and discount for the selector, and the current
        // mode is marked as selected.
        binding.selectorDeliveryTypes.setDeliveryTypes(deliveryTypes.map { deliveryTypeItem ->
            val code = deliveryTypeItem.type
            val discount = deliveryTypeItem.discount
            GoulashDeliveryTypeSelector.DeliveryTypeModel(code, discount)
        }, selectedType = selectedOrderType)
    }

    override fun showProgress(isLoading: Boolean) {
        binding.btnAddNewAddress.setLoading(isLoading)
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Blocks back or outside-tap dismissal while a request runs, so the sheet cannot close
        // mid-load.
        isCancelable = !isLoading
    }

    override fun close() {
        // Clearing the action first means onDismiss sends no "nothing changed" result.
        onDismissAction = null
        dismiss()
    }

    /**
     * Sends the chosen mode as its ordinal, which the parent maps back through
     * OrderType.Mode.entries, then closes without the "nothing changed" result.
     */
    override fun closeWithDeliveryType(selectedOrderType: OrderType.Mode) {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                RESULT_SELECTED_DELIVERY_TYPE_KEY to selectedOrderType.ordinal,
            ),
        )
        onDismissAction = null
        dismiss()
    }

    override fun showStopList(stopList: List<StopList.StopListItem>, isCatalogUnavailable: Boolean) {
        // Catalog navigation is offered only when the caller allowed it and the presenter does not
        // report the catalog as unavailable.
        val canNavigateToCatalog = requireArguments().getBoolean(ARG_IS_CAN_NAVIGATE_TO_CATALOG, false) && !isCatalogUnavailable
        StopList.create(stopList, canNavigateToCatalog).show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    override fun updateTitleForDeliveryType(deliveryType: OrderType.Mode) {
        // Only DELIVERY gets the delivery header and location icon; every other mode uses the
        // pickup header and no icon, where 0 clears the drawable.
        when (deliveryType) {
            OrderType.Mode.DELIVERY -> {
                binding.tvTitle.text = getString(R.string.delivery_sheet_delivery_header)
                binding.btnAddNewAddress.setStartIconDrawable(R.drawable.ic_location_for_button)
                binding.btnAddNewAddress.setText(getString(R.string.delivery_sheet_button_add_delivery_address))
            }
            OrderType.Mode.SELF -> {
                binding.tvTitle.text = getString(R.string.delivery_sheet_pickup_header)
                binding.btnAddNewAddress.setStartIconDrawable(0)
                binding.btnAddNewAddress.setText(getString(R.string.delivery_sheet_button_add_pickup_address))
            }
            OrderType.Mode.RESTAURANT -> {
                binding.tvTitle.text = getString(R.string.delivery_sheet_pickup_header)
                binding.btnAddNewAddress.setStartIconDrawable(0)
                binding.btnAddNewAddress.setText(getString(R.string.delivery_sheet_button_add_pickup_address))
            }
            OrderType.Mode.SELF_CAR -> {
                binding.tvTitle.text = getString(R.string.delivery_sheet_pickup_header)
                binding.btnAddNewAddress.setStartIconDrawable(0)
                binding.btnAddNewAddress.setText(getString(R.string.delivery_sheet_button_add_pickup_address))
            }
            OrderType.Mode.UNDEFINED -> {
                binding.tvTitle.text = getString(R.string.delivery_sheet_pickup_header)
                binding.btnAddNewAddress.setStartIconDrawable(0)
                binding.btnAddNewAddress.setText(getString(R.string.delivery_sheet_button_add_pickup_address))
            }
        }

        // Sets the button label again from the same mode-to-string mapping, so the label ends up
        // the same as the one set above.
        val btnTitle = when (deliveryType) {
            OrderType.Mode.DELIVERY -> getString(R.string.delivery_sheet_button_add_delivery_address)
            OrderType.Mode.SELF -> getString(R.string.delivery_sheet_button_add_pickup_address)
            OrderType.Mode.RESTAURANT -> getString(R.string.delivery_sheet_button_add_pickup_address)
            OrderType.Mode.SELF_CAR -> getString(R.string.delivery_sheet_button_add_pickup_address)
            OrderType.Mode.UNDEFINED -> getString(R.string.delivery_sheet_button_add_pickup_address)
        }
        binding.btnAddNewAddress.setText(btnTitle)
    }

    override fun getLayoutResId(): Int? = R.layout.dialog_cart_details_select_address

    /**
     * Picks the CartInjector graph when one is present, otherwise ScreensInjector; injection runs
     * before the base onCreate so the injected members exist before the base lifecycle starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(CartInjector::class.java)) {
            requireComponent(CartInjector::class.java).inject(this)
        } else {
            requireComponent(ScreensInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Invoked then cleared, so the "nothing changed" result is sent at most once, and never
        // after close or closeWithDeliveryType.
        onDismissAction?.invoke()
        onDismissAction = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing runs before listeners and the adapter are attached; both need the bound view.
        limitMaxHeight()
        setupViews()
    }

    /**
     * Moxy calls this to get the presenter; it seeds the presenter with the mode and dialog type
     * from the arguments, defaulting to UNDEFINED and WITHOUT_SELECTING_TYPE when absent.
     */
    @ProvidePresenter
    fun createPresenter(): CartDetailsSelectAddressPresenter {
        val arguments = requireArguments()

        val orderTypeIndex = arguments.getInt(ARG_DELIVERY_TYPE, OrderType.Mode.UNDEFINED.ordinal)
        val dialogTypeIndex = arguments.getInt(ARG_DIALOG_TYPE, CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE.ordinal)

        presenter.restoreSelection(
            OrderType.Mode.entries[orderTypeIndex],
            CartDetailsSelectAddressView.DialogType.entries[dialogTypeIndex],
        )

        return presenter
    }

    companion object {
        private const val ARG_DELIVERY_TYPE = "CartDetailsSelectAddressDialog.ARG_DELIVERY_TYPE"
        private const val ARG_DIALOG_TYPE = "CartDetailsSelectAddressDialog.ARG_DIALOG_TYPE"
        private const val ARG_IS_CAN_NAVIGATE_TO_CATALOG = "CartDetailsSelectAddressDialog.ARG_IS_CAN_NAVIGATE_TO_CATALOG"

        const val REQUEST_KEY = "CartDetailsSelectAddressDialog.REQUEST_VIEW"
        const val RESULT_SELECTED_DELIVERY_TYPE_KEY = "CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE"
        const val RESULT_IS_LOADING_KEY = "CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING"
        const val RESULT_DIALOG_CLOSED_WITHOUT_CHANGING = "CartDetailsSelectAddressDialog.KEY_DIALOG_CLOSED_WITHOUT_CHANGING"

        /**
         * The list shows this many addresses before "show more" expands it.
         */
        const val SUGGESTED_ADDRESSES_COUNT = 5
        /**
         * Debounce window in milliseconds for the two buttons.
         */
        const val DOUBLE_CLICK_TIME = 1_000L

        /**
         * Enums are stored as ordinals, so the enum declaration order must stay stable between
         * writing and reading the arguments.
         */
        fun newInstance(
            orderType: OrderType.Mode,
            dialogType: CartDetailsSelectAddressView.DialogType,
            isCanNavigateToCatalog: Boolean,
        ): CartDetailsSelectAddressDialog {
            return CartDetailsSelectAddressDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DELIVERY_TYPE, orderType.ordinal)
                    putInt(ARG_DIALOG_TYPE, dialogType.ordinal)
                    putBoolean(ARG_IS_CAN_NAVIGATE_TO_CATALOG, isCanNavigateToCatalog)
                }
            }
        }
    }
}
