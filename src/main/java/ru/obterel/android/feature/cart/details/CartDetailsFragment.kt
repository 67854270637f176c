/*
 * Drives the cart checkout details screen as a Moxy view. The presenter pushes state through the
 * CartView callbacks, and the fragment turns each one into view updates, dialogs or router
 * navigation. User input flows the other way into presenter methods: debounced clicks, the address
 * component listener, the email focus listener and fragment-result listeners keyed by request
 * strings. Injection runs in onCreate before super, and onViewCreated wires the listeners and the
 * payment list once the binding exists. Payment outcomes come back through onActivityResult,
 * either from PaymentActivity or as Google Pay data under request code 42.
 */
package ru.obterel.android.feature.cart.details

import cart.CartDetailsView as CartView
import app.payment.ui.PaymentTypeAdapter
import app.catalog.PaymentCardModel
import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.di3.CartInjector
import com.google.android.gms.wallet.PaymentData as PaymentResult
import notify.InvoiceNotifier
import app.shop.Cart
import app.shop.CartItem
import app.shop.Compensation
import app.shop.OrderType
import app.shop.OrderType.Mode
import app.stoplist.StopList as StopListNewDialog
import app.ui.SnackbarHelper
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import app.stoplist.toUiModel
import ru.obterel.android.databinding.FragmentCartDetailsBinding
import dates.DateComparator
import app.cart.format.DateFormatter
import app.cart.format.DateFormatter.Format as DateFormat2
import util.GooglePayRequestFactory
import utils.KeyboardUtils
import app.cart.format.PriceFormatter
import com.github.terrakok.cicerone.Router
import androidx.core.os.BundleCompat
import delivery.DeliveryLevelFormatter
import delivery.DeliveryTermsDialog
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.SpacingDecoration
import insets.InsetsApplier
import insets.InsetsType
import insets.applyInsetter

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector
import ru.obterel.android.view.component.design_system.GoulashInputLayout
import ru.obterel.android.view.dialog.StopListDialog

class CartDetailsFragment : BaseFragment2(), CartView {

    /**
     * Bound to the fragment's view by the viewBinding delegate, so every binding access here has
     * to happen while the view exists, between onViewCreated and view destruction.
     */
    private val binding by viewBinding(FragmentCartDetailsBinding::bind)

    /**
     * Used for leaving the cart when it is empty and for resetting the stack to the main tabs
     * after an order; router below handles toolbar back and map navigation.
     */
    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var router: Router

    /**
     * Filled in by the generated presenter binder, which obtains the instance from
     * providePresenter and assigns it back here.
     */
    @InjectPresenter
    lateinit var presenter: CartDetailsPresenter

    /**
     * Lazy, so the adapter and its presenter::onPaymentTypeClick reference are created on first
     * use, in setupPaymentTypesList or showProducts, after the presenter has been bound.
     */
    private val paymentTypesAdapter by lazy { createPaymentTypesAdapter() }

    override fun getLayoutResId(): Int? =
        R.layout.cart_details

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the routers and other injected fields are set
        // before any base-class creation logic runs.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setup step reads or writes binding views, so they all run after super.onViewCreated
        // has provided the view.
        setupBonusesFragment()
        setupListeners()
        setupClickListeners()
        setupPaymentTypesList()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Root padding follows the IME insets through applyImeInsets, keeping the form above the
        // on-screen keyboard.
        binding.root.applyInsetter {
            applyImeInsets(this)
        }
    }

    /**
     * Three outcomes: a non-null coupon shows the promo-applied text with its code and amount;
     * with no coupon but a non-empty item list the generic extra hint is shown; with a null or
     * empty list and no coupon the row is hidden.
     */
    override fun showCartItems(menuItems: List<Compensation>?, applicableCouponItem: Compensation?) {
        if (!menuItems.isNullOrEmpty() || applicableCouponItem != null) {
            if (applicableCouponItem == null) {
                binding.cartPayByCompensation.text = getString(R.string.details_label_extra_hint)
                binding.cartPayByCompensation.show()
            } else {
                binding.cartPayByCompensation.text = String.format(
                    getString(R.string.details_promo_is_applied),
                    applicableCouponItem.code,
                    applicableCouponItem.amount.toString()
                )
                binding.cartPayByCompensation.show()
            }
        } else binding.cartPayByCompensation.hide()
    }

    override fun showProducts(paymentTypes: List<PaymentItem>) {
        paymentTypesAdapter.submitList(paymentTypes)
    }

    /**
     * Decides which of the two time buttons is checked and what each says; firstShownDateString is
     * passed on as the time-zone argument of the formatters.
     */
    override fun showDeliverySlot(
        currentDeliveryType: Mode,
        first: Date?,
        firstTimeSlot: String?,
        firstShownDate: Date?,
        firstShownDateString: String?,
        second: Date?
    ) {
        // Pickup branch: the nearest-time label is the slot text or a fallback hint, and a
        // non-null firstShownDate means the user picked a custom time, so that button is checked
        // and its change button shown.
        if (currentDeliveryType == Mode.RESTAURANT) {
            //самовывоз
            binding.btnNearestTime.text =
                firstTimeSlot ?: requireContext().getString(R.string.details_self_delivery_hint)
            if (firstShownDate == null) {
                binding.btnCustomTime.text = getString(R.string.details_soon)
                binding.btnCustomTime.setChecked(false)
                binding.btnCustomTime.setChangeBtnVisible(false)
                binding.btnNearestTime.setChecked(true)
            } else {
                binding.btnCustomTime.text = formatDeliveryDateTime(
                    firstShownDate,
                    firstShownDateString
                )
                binding.btnCustomTime.setChecked(true)
                binding.btnCustomTime.setChangeBtnVisible(true)
                binding.btnNearestTime.setChecked(false)
            }
        } else { //доставка
            // Delivery needs both dates; if either is null both labels are blanked and neither
            // option is checked.
            if (first != null && firstShownDate != null) {
                // Compares epoch millis. For example, first and firstShownDate both at 18:30 give
                // true, so the nearest option is checked and the custom label reads "soon"; a
                // shown date of 20:00 checks the custom option and shows its formatted date and
                // time.
                val isTimeNotUsertime = first.time == firstShownDate.time
                binding.btnNearestTime.text =
                    formatTimeLabel(
                        first,
                        second,
                        firstShownDateString
                    )
                binding.btnCustomTime.text =
                    if (isTimeNotUsertime) getString(R.string.details_soon)
                    else formatDeliveryDateTime(firstShownDate, firstShownDateString)

                binding.btnNearestTime.setChecked(isTimeNotUsertime)
                binding.btnCustomTime.setChecked(!isTimeNotUsertime)
                binding.btnCustomTime.setChangeBtnVisible(!isTimeNotUsertime)
            } else {
                binding.btnCustomTime.text = ""
                binding.btnNearestTime.text = ""
                binding.btnCustomTime.setChecked(false)
                binding.btnCustomTime.setChangeBtnVisible(false)
                binding.btnNearestTime.setChecked(false)
            }
        }
    }

    /**
     * A zero count uses the label without a size; any other count is formatted and inserted into
     * the series string. When isVisible is false the whole change layout is hidden and the text is
     * left unchanged.
     */
    override fun showCartCount(isVisible: Boolean, count: Int) {
        with(binding) {
            if (isVisible) {
                val message =
                    if (count == 0) requireContext().getString(R.string.purchase_param_without_size)
                    else
                        requireContext().getString(
                            R.string.purchase_series_param,
                            PriceFormatter.formatCount(count)
                        )

                bottomTotalView.text = message
                currentChangeLayout.show()
            } else {
                currentChangeLayout.hide()
            }
        }
    }

    override fun showCartInfo(cart: Cart) {
        // The delivery levels are derived from the cart and passed to the terms dialog, which is
        // shown as a child fragment.
        val levels = DeliveryLevelFormatter().levelsForCart(cart)
        DeliveryTermsDialog
            .newInstance(levels)
            .show(childFragmentManager, "ru.goulash.yoyu.DeliveryTermsDialog")
    }

    override fun showEmptyCart() {
        // Also reached from onStopListConfirmed when the user confirms the stop-list dialog.
        appRouter.exit()
    }

    override fun showPaymentMethod(selectedDeliveryType: Mode) {
        // Tells the presenter to schedule a delivery-type cancel before opening the map screen for
        // the chosen mode.
        presenter.scheduleDeliveryTypeCancel()
        router.navigateTo(Screens.selectAddressOnMapScreen(true, true, selectedDeliveryType))
    }

    override fun showPriceSummary(paymentMethod: PaymentTypeModel?) {
        // Clearing first drops any stored result under this key, so a result from an earlier
        // dialog is not delivered straight away to the new listener. The new listener replaces the
        // old one and captures this call's paymentMethod.
        childFragmentManager.clearFragmentResult("ru.goulash.yoyuCart.Change.REQUEST.KEY")
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyuCart.Change.REQUEST.KEY",
            this
        ) { requestKey, result ->
            onChangeResult(paymentMethod, requestKey, result)
        }
        CartChangeRedesignDialog.newInstance()
            .show(childFragmentManager, "ru.goulash.yoyuCart.Change.Redesign")
    }

    override fun showSuccess() {
        // The dialog reports a boolean, which onStopListConfirmed turns into either leaving the
        // cart or confirming the ingredient change.
        val stopListNewDialog: StopListDialog = StopListDialog()
        stopListNewDialog.setResultListener {
            onStopListConfirmed(it)
        }
        stopListNewDialog
            .show(childFragmentManager, "")
    }

    override fun showRetry() {
        val dialog = DeliveryClosestSelfDialog.newInstance()
        // Not cancelable, so the user has to dismiss it through the dialog's own controls.
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "ru.goulash.yoyu.DeliveryClosestSelfDialog")
    }

    /**
     * Each OrderType becomes a selector model holding only its type and discount, and the selector
     * marks selectedDeliveryType as chosen.
     */
    override fun showAddresses(deliveryTypes: List<OrderType>, selectedDeliveryType: Mode) {
        with(binding.deliveryTypeSelector) {
            val items =
                deliveryTypes.map {
                    GoulashDeliveryTypeSelector.DeliveryTypeModel(
                        type = it.type,
                        discount = it.discount
                    )
                }
            setDeliveryTypes(items, selectedDeliveryType)
        }
    }

    /**
     * Flags the email field with an error and scrolls to its bottom edge. A true flag shows the
     * empty-address hint; false shows the empty-cart hint.
     */
    override fun setButtonEnabled(isEnabled: Boolean) {
        binding.ilEmail.showError(true)
        scrollToView(binding.ilEmail)
        val message =
            if (isEnabled) getString(R.string.details_empty_address_hint)
            else getString(R.string.empty_cart_hint)
        showMessage(message)
    }

    override fun showDeliveryMethod(selectedDeliveryType: Mode) {
        CartDetailsSelectAddressDialog
            .newInstance(
                orderType = selectedDeliveryType,
                dialogType = CartDetailsSelectAddressView.DialogType.WITHOUT_SELECTING_TYPE,
                isCanNavigateToCatalog = true
            )
            .show(childFragmentManager, "CartDetailsSelectAddressDialog.TAG")
    }

    /**
     * Places the caret after the new text; a null message clears the field and puts the caret at
     * 0.
     */
    override fun updateEmail(message: String?) {
        binding.ilEmail.setText(message)
        binding.ilEmail.setSelection(message?.length ?: 0)
    }

    override fun showProgress(isVisible: Boolean) {
        // Also driven by the bonuses fragment's loading listener, and reset to false when a
        // payment fails.
        binding.promoBinding.root.isVisible = isVisible
    }

    /**
     * Replaces the whole stack with the main tabs, asking them to open the given order and restore
     * their state.
     */
    override fun showBadge(orderId: Int?) {
        appRouter.newRootScreen(
            Screens.mainTabsScreen(
                action = MainActivity.NavigationAction.SHOW_ORDER,
                orderId = orderId,
                restoreState = true
            )
        )
    }

    override fun showAddressPicker(state: CartDetailsAddress.AddressState) {
        binding.address.setupState(state)
    }

    override fun hideProgress() {
        SnackbarHelper.showError(this, R.string.error_server, -1)
    }

    /**
     * Loading swaps the scroll content for the shimmering footer placeholder; otherwise the
     * placeholder is hidden and the content shown again.
     */
    override fun showOrderButton(isLoading: Boolean, isBottomRowVisible: Boolean) {
        if (isLoading) makeOrderButtonLoading()
        else makeOrderButtonNotLoading()
    }

    override fun showLoading() {
        showMessage(R.string.details_loading_message)
    }

    override fun showMessageRes(message: Int) {
        showMessage(message)
    }

    /**
     * The email field is visible only for a non-cash payment method; a null method hides it.
     */
    override fun showTotal(paymentMethod: PaymentTypeModel?) {
        binding.ilEmail.isVisible = paymentMethod?.isNonCash() ?: false
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The button's loading state is the negation of isRefreshing, so passing false puts the
        // button into loading.
        binding.btnSubmit.setLoading(!isRefreshing)
    }

    /**
     * The scroll is posted, so it lands on the address component after pending layout passes have
     * finished.
     */
    override fun showEmptyState() {
        showMessage(R.string.details_empty_cart)
        scrollToView(binding.address, top = true)
    }

    override fun showCheckoutSuccess() {
        showDefaultError()
        scrollToView(binding.deliveryTypeSelector, top = true)
    }

    override fun showOrderError() {
        showMessage(R.string.details_incorrect_input)
        binding.address.focusFlatInput()
        scrollToView(binding.address, top = true)
    }

    override fun showHint() {
        showMessage(getString(R.string.details_hint_available_payment_type))
        scrollToView(binding.rvPaymentTypes)
    }

    override fun showStoreInfo(key: String, gateway: String) {
        // The chosen card comes back under the CHOOSE_CARD_DIALOG request key registered in
        // setupListeners and is handled by onCardResult.
        ChooseCardFragment.newInstance(key, gateway).apply {
            isCancelable = true
            show(
                this@CartDetailsFragment.childFragmentManager,
                "choose_card"
            )
        }
    }

    /**
     * Each optional row appears only for a non-null positive value. For example, bonusPartReturn 0
     * or null hides both the gained-bonuses title and value, while 150 shows the pay_score plural
     * for 150. The two closing lines always update.
     */
    override fun showPrice(
        deliveryPrice: Double?,
        summaryPrice: Float,
        bonusPartReturn: Int?,
        bonusPartWriteOff: Int?,
        totalLabelPrice: Float?,
        count: Int
    ) {
        if (deliveryPrice != null && deliveryPrice > 0) {
            binding.bottomExtraView.text = PriceFormatter.formatDouble(deliveryPrice)
            binding.cntrPaidDelivery.show()
        } else {
            binding.cntrPaidDelivery.hide()
        }

        if (totalLabelPrice != null && totalLabelPrice > 0) {
            binding.discountSize.text = PriceFormatter.format(totalLabelPrice)
            binding.discountSize.show()
            binding.discountSizeTitle.show()
        } else {
            binding.discountSize.hide()
            binding.discountSizeTitle.hide()
        }

        if (bonusPartReturn != null && bonusPartReturn > 0) {
            binding.bonusesGained.text =
                resources.getQuantityString(
                    R.plurals.pay_score,
                    bonusPartReturn,
                    bonusPartReturn
                )
            binding.bonusesGained.show()
            binding.bonusesGainedTitle.show()
        } else {
            binding.bonusesGained.hide()
            binding.bonusesGainedTitle.hide()
        }

        if (bonusPartWriteOff != null && bonusPartWriteOff > 0) {
            // The title string is filled with an empty argument, so only its fixed text remains.
            binding.bonusesLoseTitle.text = getString(R.string.payment_type_pay_bonuses, "")
            binding.bonusesLose.text =
                resources.getQuantityString(
                    R.plurals.pay_score,
                    bonusPartWriteOff,
                    bonusPartWriteOff
                )

            binding.bonusesLose.show()
            binding.bonusesLoseTitle.show()
        } else {
            binding.bonusesLose.hide()
            binding.bonusesLoseTitle.hide()
        }

        // The item count goes through the price formatter as a float, e.g. 3 becomes
        // PriceFormatter.format(3.0f).
        binding.bottomLabelView.text = PriceFormatter.format(count.toFloat())
        binding.summaryView.text = PriceFormatter.format(summaryPrice)
    }

    override fun showDateRange(
        isNightDelivery: Date?,
        selectedDeliveryDate: Date?,
        isPreOrderRestaurantOrder: Boolean,
        deliveryInterval: String?
    ) {
        // The dates and flags travel to the dialog as fragment arguments built by createArguments.
        SelectDateTimeNewDialog()
            .apply {
                arguments = SelectDateTimeNewDialog.createArguments(
                    isNightDelivery,
                    selectedDeliveryDate,
                    isPreOrderRestaurantOrder,
                    deliveryInterval
                )
            }.show(childFragmentManager, "")
    }

    override fun showDeliveryText(bankInvoiceId: String, url: String) {
        // PaymentActivity's outcome returns through onActivityResult under its request code; the
        // invoice notification is posted right after the activity is launched.
        PaymentActivity.start(this, url, null, bankInvoiceId)
        showBankInvoiceNotification(bankInvoiceId)
    }

    override fun showAddressDetails(
        url: String,
        term: String?,
        successUrl: String?,
        orderId: String?
    ) {
        // A non-null term selects the SBP dialog, with a missing orderId passed as an empty
        // string; otherwise PaymentActivity opens the URL with successUrl.
        if (term != null) {
            SbpPaymentDialog.newInstance(url, term, orderId.orEmpty())
                .show(childFragmentManager, "ru.goulash.yoyu_sbp_payment_dialog")
        } else {
            PaymentActivity.start(this, url, term, successUrl)
        }
    }

    override fun showCartLines(stopList: List<CartItem>, showExcludeIngredientsDialog: Boolean) {
        // Shown on the activity's fragment manager rather than the child manager, with the
        // exclude-ingredients flag inverted.
        StopListNewDialog
            .create(stopList.map { it.toUiModel() }, !showExcludeIngredientsDialog)
            .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    @ProvidePresenter
    fun providePresenter(): CartDetailsPresenter = presenter

    private fun setupListeners() {
        // This listener is tied to the fragment's lifecycle, while the payment and card listeners
        // below use viewLifecycleOwner and are removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "CartDetailsSelectAddressDialog.REQUEST_VIEW",
            this
        ) { requestKey, result ->
            onSelectAddressResult(requestKey, result)
        }
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.CHOOSE_PAYMENT_TYPE_DIALOG",
            viewLifecycleOwner
        ) { requestKey, result ->
            onPaymentTypeResult(requestKey, result)
        }
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.CHOOSE_CARD_DIALOG",
            viewLifecycleOwner
        ) { requestKey, result ->
            onCardResult(requestKey, result)
        }
        // Every edit in the address component goes straight to the matching presenter setter, so
        // the presenter holds the current flat, entrance, floor, intercom, private-house flag and
        // comment.
        binding.address.setOnChangeAddressInfo(object : CartDetailsAddress.AddressInfoListener {
            override fun onFlatChanged(value: String) {
                presenter.onChangeFlat(value)
            }

            override fun onEntranceChanged(value: String) {
                presenter.onChangeEntrance(value)
            }

            override fun onFloorChanged(value: String) {
                presenter.onChangeFloor(value)
            }

            override fun onIntercomChanged(value: String) {
                presenter.onChangeIntercom(value)
            }

            override fun onPrivateHouseChanged(value: Boolean) {
                presenter.onChangeIsPrivateHouse(value)
            }

            override fun onCommentChanged(value: String) {
                presenter.onChangeComment(value)
            }
        })
        // The typed email reaches the presenter only when the field loses focus, not on each
        // keystroke.
        binding.ilEmail.setOnFocusChangeListener { hasFocus -> onEmailFocusChanged(hasFocus) }
    }

    private fun setupClickListeners() {
        // Opens the compensation dialog as a cancelable child fragment.
        binding.cartPayByCompensation.setOnDebouncedClickListener {
            CompensationDialog().apply {
                isCancelable = true
                show(this@CartDetailsFragment.childFragmentManager, "")
            }
        }
        binding.toolbar.setOnDebouncedClickListener { router.exit() }
        binding.cntrPaidDelivery.setOnDebouncedClickListener { presenter.onDeliveryTermsClick() }
        binding.btnNearestTime.setOnDebouncedClickListener { presenter.onNearlyTimeRadioClick() }
        binding.btnCustomTime.setOnDebouncedClickListener { presenter.onCustomTimeRadioClick() }
        // The change button inside the custom-time option is wired separately from the option's
        // own click.
        binding.btnCustomTime.setOnChangeBtnClickListener(::onChangeTimeClicked)
        binding.deliveryTypeSelector.setOnDeliveryTypeClickListener(::onDeliveryTypeClicked)
        binding.address.setOnChangeAddressBtnClickListener(::onChangeAddressClicked)
        binding.btnAllPaymentTypes.setOnDebouncedClickListener { showCartPaymentDialog() }
        binding.btnSubmit.setOnDebouncedClickListener { presenter.onSubmitBtnClick() }
        binding.btnSelectChange.setOnDebouncedClickListener { presenter.onSelectChangeClick() }
    }

    // Ignores clicks that come sooner than the interval after the last handled one
    private inline fun View.setOnDebouncedClickListener(
        interval: Long = 1000L,
        crossinline action: () -> Unit
    ) {
        setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, starting at 0, so the first click always
            // passes. With the default 1000 ms, clicks at t, t+400 and t+1200 run the action at t
            // and t+1200 only.
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > interval) {
                    lastClickTime = currentTimeMillis
                    action()
                }
            }
        })
    }

    /**
     * The keys are checked in a fixed order, and only the first one present is handled.
     */
    private fun onSelectAddressResult(requestKey: String, result: Bundle) {
        if (result.containsKey("CartDetailsSelectAddressDialog.KEY_DIALOG_CLOSED_WITHOUT_CHANGING")) { // если диалог был закрыт, а тип доставки не был выбран
            presenter.onCanceledChangingDeliveryType()
        } else if (result.containsKey("CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE")) { // если диалог закрыт, а тип доставки был выбран
            // A missing index falls back to UNDEFINED's ordinal, and UNDEFINED itself is treated
            // as a cancellation rather than a selection.
            val defaultType = Mode.UNDEFINED
            val index = result.getInt(
                "CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE",
                defaultType.ordinal
            )
            // The stored int is an ordinal, so it is mapped back through Mode.entries; sender and
            // receiver must agree on the enum's order.
            val type = Mode.entries[index]
            if (type == defaultType) presenter.onCanceledChangingDeliveryType()
            else showPaymentMethod(type)
        } else if (result.containsKey("CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING")) {
            val isNeedShowLoading = result.getBoolean(
                "CartDetailsSelectAddressDialog.KEY_IS_NEED_SHOW_LOADING",
                false
            )
            presenter.onNeedShowLoadingCauseChangeDeliveryType(isNeedShowLoading)
        }
    }

    private fun onPaymentTypeResult(requestKey: String, result: Bundle) {
        println("setFragmentResultListener ChooseCardFragment")
        // The typed BundleCompat lookup yields null when the key is absent, and that null is
        // passed to the presenter unchanged.
        val paymentType = BundleCompat.getParcelable(
            result,
            "ru.goulash.yoyu.PAYMENT_TYPE",
            PaymentTypeModel::class.java
        )
        presenter.onPaymentTypeFromDialog(paymentType)
    }

    private fun onCardResult(requestKey: String, result: Bundle) {
        // A result without a card is dropped, and the presenter is not told.
        val item = result.getParcelable<PaymentCardModel>("ru.goulash.yoyu.CHOOSE_CARD")
            ?: return
        presenter.onPaymentCardChosen(item)
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            val newAddress = binding.ilEmail.text.toString()
            presenter.onNewAddress(newAddress)
        }
    }

    private fun onChangeTimeClicked(view: View) {
        presenter.onCustomTimeChangeBtnClick()
    }

    private fun onDeliveryTypeClicked(type: Mode) {
        presenter.onDeliveryTypeClick(type)
    }

    private fun onChangeAddressClicked(view: View) {
        presenter.onChangeAddressClick()
    }

    private fun setupBonusesFragment() {
        // When cache.promoBonusesEnabled is false, a bonuses-only child fragment fills
        // fragmentContainer and its loading state drives showProgress; otherwise the bonuses
        // container stays hidden.
        if (!cache.promoBonusesEnabled) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    BonusesAndPromocodesFragment
                        .newInstance(BonusesAndPromocodesFragment.ViewType.ONLY_BONUSES),
                    "SeparateBonusesAndPromoevents.TAG"
                )
                .commit()
            BonusesAndPromocodesFragment.setLoadingListener(
                childFragmentManager,
                this
            ) { isProgressShown ->
                showProgress(isProgressShown)
            }
            binding.paymentBonusesContainer.show()
        } else {
            binding.paymentBonusesContainer.hide()
        }
    }

    private fun setupPaymentTypesList() {
        binding.btnCustomTime.hint = getString(R.string.checkout_datetime_phase_time)
        binding.rvPaymentTypes.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvPaymentTypes.adapter = paymentTypesAdapter
        // With no item animator, submitList updates redraw the chips without change animations.
        binding.rvPaymentTypes.itemAnimator = null
        // itemSpacing is 8 dp, converted to pixels, and includeEdge adds the gap before the first
        // chip and after the last one too.
        binding.rvPaymentTypes.addItemDecoration(
            SpacingDecoration(
                spacing = itemSpacing.dpToPx(),
                includeEdge = true
            )
        )
        // Every touch on the root goes through dispatchTouchEvent, which closes the keyboard on
        // taps outside the focused input.
        binding.root.setOnInterceptTouchListener(::dispatchTouchEvent)
    }

    /**
     * Taps on a payment chip go directly to the presenter.
     */
    private fun createPaymentTypesAdapter() =
        PaymentTypeAdapter(presenter::onPaymentTypeClick)

    private fun makeOrderButtonLoading() {
        with(binding.footerBinding) {
            root.show()
            shimmerLayout.startShimmer()
        }
        binding.scrollView.hide()
    }

    private fun makeOrderButtonNotLoading() {
        binding.footerBinding.root.hide()
        binding.scrollView.show()
    }

    /**
     * Posting waits for pending layout, so view.top or view.bottom reflect the current layout when
     * the scroll happens.
     */
    private fun scrollToView(view: View, top: Boolean = false) = if (top) {
        binding.scrollView.post {
            scrollToViewTop(view)
        }
    } else {
        binding.scrollView.post {
            scrollToViewBottom(view)
        }
    }

    private fun scrollToViewTop(view: View) {
        // view.top is relative to the view's parent, so the offset is correct only when that
        // parent is the scroll view's content.
        binding.scrollView.scrollTo(0, view.top)
    }

    private fun scrollToViewBottom(view: View) {
        binding.scrollView.scrollTo(0, view.bottom)
    }

    /**
     * Fills delivery_date_time with the full day-and-month date and the 24-hour time, both
     * rendered in the given time zone.
     */
    private fun formatDeliveryDateTime(deliveryDateTime: Date, timeZone: String?): String {
        return String.format(
            getString(R.string.delivery_date_time),
            DateFormatter.format(DateFormat2.DATE_DAY_FULL_MONTH, deliveryDateTime, timeZone),
            DateFormatter.format(DateFormat2.TIME_24H, deliveryDateTime, timeZone)
        )
    }

    /**
     * Builds the nearest-slot label from the delivery-time hint plus a suffix. When
     * deliveryDateTime is null the suffix is the same-day time; otherwise it depends on
     * DateComparator's day count.
     */
    private fun formatTimeLabel(
        userDeliveryDateTime: Date,
        deliveryDateTime: Date?,
        timeZone: String?
    ): String {
        if (deliveryDateTime == null) {
            return String.format(
                "%s %s",
                getString(R.string.details_delivery_time_hint),
                getString(
                    R.string.details_self_delivery_date_time_hint,
                    DateFormatter.formatPattern(
                        timeFormat = DateFormat2.TIME_24H.pattern,
                        date = userDeliveryDateTime,
                        timeZone = timeZone
                    )
                )
            )
        }
        val daysBetween = DateComparator.daysBetween(deliveryDateTime, userDeliveryDateTime, timeZone)
        // 0 days gives the same-day hint with the time, 1 gives the next-day hint with the time,
        // and any other count, including negatives, gives the full date and time.
        return when (daysBetween) {
            0L -> String.format(
                "%s %s",
                getString(R.string.details_delivery_time_hint),
                getString(
                    R.string.details_self_delivery_date_time_hint,
                    DateFormatter.formatPattern(
                        timeFormat = DateFormat2.TIME_24H.pattern,
                        date = userDeliveryDateTime,
                        timeZone = timeZone
                    )
                )
            )
            1L -> {
                String.format(
                    "%s %s",
                    getString(R.string.details_delivery_time_hint),
                    getString(
                        R.string.details_self_delivery_next_day_date_time_hint,
                        DateFormatter.formatPattern(
                            timeFormat = DateFormat2.TIME_24H.pattern,
                            date = userDeliveryDateTime,
                            timeZone = timeZone
                        )
                    )
                )
            }
            else -> {
                String.format(
                    "%s %s",
                    getString(R.string.details_delivery_time_hint),
                    formatDeliveryDateTime(userDeliveryDateTime, timeZone)
                )
            }
        }
    }

    /**
     * Runs only when an EditText has focus. The hit area is the enclosing GoulashInputLayout if
     * one exists, so taps on its decorations do not close the keyboard.
     */
    private fun dispatchTouchEvent(event: MotionEvent) {
        val focusedView = requireActivity().currentFocus
        if (focusedView !is EditText) return
        val frame = findInputLayout(focusedView) ?: focusedView
        val outRect = Rect()
        frame.getGlobalVisibleRect(outRect)
        // A touch outside that area hides the keyboard and clears focus, which also triggers
        // focus-loss handlers such as onEmailFocusChanged.
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            KeyboardUtils.hideKeyboard(requireActivity())
            focusedView.clearFocus()
        }
    }

    private fun findInputLayout(view: EditText): View? {
        // Walks up the ancestors and stops at the first non-View parent, returning null if no
        // GoulashInputLayout is found on the way.
        var parent = view.parent
        while (parent is View) {
            if (parent is GoulashInputLayout) return parent
            parent = (parent as? View)?.parent
        }
        return null
    }

    private fun configureInsetType(type: InsetsType) = with(type) {
        applyInsets()
    }

    /**
     * Configures one insets type block on the applier, whose body calls applyInsets on that type.
     */
    private fun applyImeInsets(applier: InsetsApplier) = with(applier) {
        type(false, true) {
            configureInsetType(this)
        }
    }

    private fun showCartPaymentDialog() {
        CartPaymentFragment()
            .apply {
                isCancelable = true
                show(this@CartDetailsFragment.childFragmentManager, "cart_payment")
            }
    }

    private fun showBankInvoiceNotification(bankInvoiceId: String) {
        // Posts the bank-invoice notification for the given id in the current activity.
        InvoiceNotifier().show(requireActivity(), bankInvoiceId)
    }

    private fun onStopListConfirmed(confirm: Boolean) {
        // A confirmed stop list leaves the cart just as an empty cart does; declining asks the
        // presenter to apply the ingredient change.
        if (confirm) showEmptyCart()
        else presenter.onConfirmIngredientChange()
    }

    private fun onChangeResult(paymentMethod: PaymentTypeModel?, requestKey: String, result: Bundle) {
        // Only the paymentMethod captured in showPriceSummary is used; the request key and bundle
        // are not read.
        presenter.afterSuccessSelectChangeFromDialog(paymentMethod)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both branches share one failure path: progress is hidden and a payment_fail message is
        // shown.
        if (requestCode == PaymentActivity.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onPaymentActivitySuccess()
            } else {
                showProgress(false)
                showMessage(R.string.payment_fail)
            }
        } else if (requestCode == 42) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the Google Pay PaymentData is taken from the intent, serialized to
                // JSON and turned into a payment token for the presenter.
                val paymentResult = PaymentResult.getFromIntent(data!!)!!
                val rawToken = paymentResult.toJson()
                val paymentData = GooglePayRequestFactory.buildPaymentToken(rawToken)
                presenter.onGooglePaySuccess(paymentData)
            } else {
                showProgress(false)
                showMessage(R.string.payment_fail)
            }
        }
    }

    companion object {
        /**
         * Gap between payment-type chips, in dp.
         */
        private const val itemSpacing = 8
    }
}
