/*
 * Runs the cart confirmation screen. It shows what the presenter pushes (address, delivery time,
 * payment method, price summary and compensations) and sends user actions back to the presenter.
 * The presenter is injected through CartInjector and handed to Moxy by providePresenter. Child
 * dialogs return results through fragment-result listeners keyed by fixed strings, and external
 * payment screens return through onActivityResult; both paths end in presenter calls. The cache
 * property, which is not declared in this class, supplies the bonus flag, the selected card id,
 * the saved payment model and the change amount. Most tappable rows go through listener classes
 * that drop repeat taps within 1000 ms.
 */
package ru.obterel.android.feature.cart.confirmation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.PaymentCardModel
import app.catalog.PaymentTypeModel
import com.google.android.gms.wallet.PaymentData
import app.cart.confirmation.ResultsView
import ui.datetimepicker.DateTimePickerDialog
import delivery.DeliveryLevelFormatter
import delivery.DeliveryTermsDialog
import dev.chrisbanes.insetter.applyInsetter
import app.di3.CartInjector
import invoice.InvoiceHandler
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentCartConfirmationBinding
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.component.design_system.GoulashButton
import ru.obterel.android.view.dialog.StopListDialog
import app.shop.Address
import app.shop.Cart
import app.shop.Compensation
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.User
import app.stoplist.StopList as StopListNewDialog
import app.ui.SnackbarHelper
import app.ui.ViewUtils
import dates.DateComparator
import app.cart.format.DateFormatter
import util.GooglePayRequestFactory
import app.cart.format.PriceFormatter
import payment.PaymentType as SavedPaymentType

/**
 * Moxy view for the confirmation step. The presenter decides what to show, and this class only
 * binds values to views, opens dialogs and forwards callbacks.
 */
class CartConfirmationFragment : BaseFragment2(), ResultsView {

    /**
     * Filled by Dagger in onCreate and then returned to Moxy by providePresenter, so the instance
     * Moxy manages is the injected one rather than one Moxy builds itself.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CartConfirmationPresenter

    /**
     * Used for root-level moves: it replaces the stack with the main tabs or pushes the main tabs.
     * Which Router instance arrives here is decided by the injection setup.
     */
    @Inject
    lateinit var appRouter: Router

    /**
     * Used only to leave this screen when the toolbar is clicked.
     */
    @Inject
    lateinit var router: Router

    /**
     * Valid only while the fragment's view exists. Every bind method below reads it, so presenter
     * callbacks must arrive between view creation and destruction.
     */
    private val binding by viewBinding(FragmentCartConfirmationBinding::bind)

    // While set, requests to hide the loading overlay are ignored
    private var loadingBlocked = false

    /**
     * Returns the street alone when city is empty. Otherwise it returns the city in the resource
     * format, then a space, then the street. For example, city "A" and street "B 1" give the
     * formatted "A" followed by " B 1".
     */
    private fun buildCityTitle(city: String, street: String): String {
        if (city.isEmpty()) {
            return street
        }
        return getString(R.string.cart_confirmation_city_format, city) + " " + street
    }

    /**
     * Applies window insets: the submit layout gets bottom padding for the navigation bar and the
     * toolbar gets a top margin for the status bar. Without these, edge-to-edge content would sit
     * under the system bars.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.submitLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_cart_confirmation

    /**
     * Moxy calls this when it needs the presenter, and it returns the lateinit field, so injection
     * must already have happened.
     */
    @ProvidePresenter
    fun providePresenter(): CartConfirmationPresenter = presenter

    /**
     * The stop-list dialog reports a boolean. True sends the user to the menu, and false retries
     * payment through presenter.onPayClick (see onStopListResult).
     */
    override fun showConfirmIngredientChangeDialog() {
        val dialog = StopListDialog()
        dialog.setResultListener { cleanCart: Boolean ->
            onStopListResult(cleanCart)
        }
        dialog.show(childFragmentManager, "")
    }

    /**
     * Injection runs before super.onCreate because the base class's onCreate can ask
     * providePresenter for the presenter. Reading the lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Wires view-bound listeners on every view creation. Fragment-result listeners are registered
     * here, not in onCreate, because they are tied to viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        registerFragmentResultListeners()
        setupBonusesContainer()
    }

    /**
     * Handles two request codes. A successful PaymentActivity result creates the order with the
     * "card online" label. A successful Google Pay result is turned into a token and submitted. A
     * failure on either code hides progress and shows the payment error, and any other request
     * code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PaymentActivity.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.createOrder("card online")
            } else {
                showProgress(false)
                showMessageRes(R.string.cart_confirmation_payment_error)
            }
        } else if (requestCode == 42) {
            // Google Pay result
            if (resultCode == Activity.RESULT_OK) {
                val paymentData = PaymentData.getFromIntent(data!!)!!
                // The Google Pay payload goes to the presenter only as the token string built from
                // its JSON form.
                val token = GooglePayRequestFactory.buildPaymentToken(paymentData.toJson())
                presenter.submitPayment(token)
            } else {
                showProgress(false)
                showMessageRes(R.string.cart_confirmation_payment_error)
            }
        }
    }

    /**
     * Shows or hides the price block overlay. A show request always applies, and a hide request is
     * dropped while loadingBlocked is true. Besides the presenter, the bonuses child fragment's
     * loading listener also calls this.
     */
    override fun showProgress(isLoading: Boolean) {
        if (loadingBlocked && !isLoading) return
        binding.priceBlock.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the shimmer placeholder and the scroll view, so that exactly one of them is visible.
     * The shimmer animation is started or stopped together with its visibility.
     */
    override fun showShimmer(isLoading: Boolean) {
        if (isLoading) {
            binding.sectionHeader.layoutShimmer.startShimmer()
            ViewUtils.show(binding.sectionHeader.layoutShimmer)
            ViewUtils.hide(binding.scrollView)
        } else {
            binding.sectionHeader.layoutShimmer.stopShimmer()
            ViewUtils.hide(binding.sectionHeader.layoutShimmer)
            ViewUtils.show(binding.scrollView)
        }
    }

    /**
     * Chooses the payment UI by sbpOrderId. When it is non-null, the SBP dialog opens inside this
     * fragment and a null gateway is passed as an empty string. When it is null, PaymentActivity
     * is started, and onActivityResult handles the request code PaymentActivity.getRequestCode().
     */
    override fun navigateToPayment(
        url: String,
        sbpOrderId: String?,
        invoiceId: String?,
        gateway: String?
    ) {
        if (sbpOrderId != null) {
            SbpPaymentDialog.newInstance(url, sbpOrderId, gateway ?: "")
                .show(childFragmentManager, "ru.goulash.yoyu_sbp_payment_dialog")
        } else {
            PaymentActivity.start(this, url, sbpOrderId, invoiceId)
        }
    }

    override fun showSelfDelivery() {
        val modalBottomSheet = DeliveryClosestSelfDialog.newInstance()
        // Not cancelable, so the sheet can only be closed by its own controls.
        modalBottomSheet.setCancelable(false)
        modalBottomSheet.show(
            childFragmentManager,
            "ru.goulash.yoyu.DeliveryClosestSelfDialog"
        )
    }

    override fun successChangeTime() {
        SnackbarHelper.showWarning(
            this,
            getString(R.string.delivery_evaluation_checkout_message),
            0
        )
    }

    /**
     * Both listeners live on childFragmentManager, so only dialogs shown with childFragmentManager
     * that set results under these exact keys reach them. Tying them to viewLifecycleOwner removes
     * them when the view is destroyed, and onViewCreated registers them again.
     */
    private fun registerFragmentResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.CHOOSE_PAYMENT_TYPE_DIALOG",
            viewLifecycleOwner
        ) { requestKey: String, bundle: Bundle ->
            onPaymentTypeResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.CHOOSE_CARD_DIALOG",
            viewLifecycleOwner
        ) { requestKey: String, bundle: Bundle ->
            onCardResult(requestKey, bundle)
        }
    }

    /**
     * When the bonus system is on, puts a bonuses-only BonusesAndPromocodesFragment into the
     * container and routes its loading state to showProgress. When it is off, hides the container.
     * Using replace keeps one child in the container when the view is created again. The commit is
     * asynchronous, so the child is not attached yet when this method returns.
     */
    private fun setupBonusesContainer() {
        if (cache.isBonusSystemEnabled) {
            childFragmentManager.beginTransaction().replace(
                R.id.paymentBonusesContainer,
                BonusesAndPromocodesFragment.newInstance(
                    viewType = BonusesAndPromocodesFragment.ViewType.ONLY_BONUSES
                ),
                "SeparateBonusesAndPromoevents.TAG"
            ).commit()
            BonusesAndPromocodesFragment.setLoadingListener(
                childFragmentManager,
                this,
                this::showProgress
            )
            ViewUtils.show(binding.paymentBonusesContainer)
        } else {
            ViewUtils.hide(binding.paymentBonusesContainer)
        }
    }

    /**
     * The subtitle shows the closest-self text when isClosest is true, otherwise the note when it
     * is non-empty; with neither, the subtitle is hidden. The cache parameter hides the property
     * of the same name inside this method. When it is true, a check icon is set at the start of
     * the address; when it is false, the existing drawables are left as they are.
     */
    override fun updateAddressInfo(
        title: String,
        city: String,
        note: String?,
        isClosest: Boolean?,
        cache: Boolean
    ) {
        binding.addressSelection.text = buildCityTitle(city, title)
        if (isClosest == true || !note.isNullOrEmpty()) {
            ViewUtils.show(binding.addressSelectionSubtitle)
            binding.addressSelectionSubtitle.text = if (isClosest == true)
                getString(R.string.cart_confirmation_time_closest_self)
            else
                note
            binding.addressSelectionSubtitle.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.text_secondary)
            )
        } else {
            ViewUtils.hide(binding.addressSelectionSubtitle)
        }
        if (cache) {
            binding.addressSelection.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_check_primary,
                0,
                0,
                0
            )
        }
    }

    /**
     * Picks the date to show. With createdAt set: equal dates show deliveryDate. Otherwise, if
     * createdAt minus deliveryDate (a null deliveryDate counts as 0) is at least 60000 ms,
     * createdAt is shown unless its time is 0. For example, createdAt 12:05 and deliveryDate 12:00
     * differ by 300000 ms, so 12:05 is shown; a gap of 30000 ms shows 12:00.
     */
    override fun updateCartInfo(cart: Cart) {
        if (cart.createdAt != null) {
            if (cart.deliveryDate != cart.createdAt) {
                if (cart.createdAt!!.time - (cart.deliveryDate?.time ?: 0L) >= 60000L) {
                    if (cart.createdAt?.time != 0L) {
                        binding.timeSelection.text =
                            formatCapitalizedDateTime(cart.createdAt, cart.comment)
                    } else {
                        binding.timeSelection.text =
                            formatCapitalizedDateTime(cart.deliveryDate, cart.comment)
                    }
                } else {
                    binding.timeSelection.text =
                        formatCapitalizedDateTime(cart.deliveryDate, cart.comment)
                }
            } else {
                binding.timeSelection.text =
                    formatCapitalizedDateTime(cart.deliveryDate, cart.comment)
            }
            // Only DELIVERY and SELF change the subtitle or title here. Other order types keep
            // whatever the subtitle last held.
            if (cart.type == OrderType.Mode.DELIVERY) {
                binding.timeSelectionSubtitle.text = getString(
                    R.string.delivery_evaluation_tomorrow_delivery_info
                )
                binding.timeSelectionSubtitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.text_negative
                    )
                )
                ViewUtils.show(binding.timeSelectionSubtitle)
            } else if (cart.type == OrderType.Mode.SELF) {
                binding.toolbar.titleText = getString(R.string.cart_confirmation_title)
                ViewUtils.hide(binding.timeSelectionSubtitle)
            }
        } else if (cart.type == OrderType.Mode.SELF_CAR && cart.note != null) {
            binding.timeSelectionSubtitle.text = cart.note
            ViewUtils.show(binding.timeSelectionSubtitle)
            binding.timeSelectionSubtitle.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.text_secondary)
            )
            binding.timeSelection.text =
                requireActivity().getString(R.string.cart_confirmation_self_car_time)
        } else {
            ViewUtils.hide(binding.timeSelectionSubtitle)
            binding.timeSelection.text = "-"
        }
    }

    /**
     * Binds the price summary rows. Each optional row, together with its title, is shown only when
     * its value is positive.
     */
    private fun bindCartSummary(cart: Cart, orderType: OrderType.Mode?) {
        binding.detailOne.visibility = View.VISIBLE
        binding.detailOne.text = PriceFormatter.format(cart.cleanAmount)
        if (cart.quantityTotal > 0) {
            binding.bonusesGained.text = resources.getQuantityString(
                R.plurals.bonuses_gained,
                cart.quantityTotal,
                cart.quantityTotal
            )
            ViewUtils.show(binding.bonusesGained)
            ViewUtils.show(binding.bonusesGainedTitle)
        } else {
            ViewUtils.hide(binding.bonusesGained)
            ViewUtils.hide(binding.bonusesGainedTitle)
        }
        // The discount row adds the service fee and the first compensation's amount. For example,
        // a fee of 50 and a compensation of 100 show 150, and a total of 0 hides the row.
        val discount = cart.serviceFee + getCompensationAmount(cart)
        if (discount > 0f) {
            ViewUtils.show(binding.discountSize)
            ViewUtils.show(binding.discountSizeTitle)
            binding.discountSize.text = PriceFormatter.format(discount)
        } else {
            ViewUtils.hide(binding.discountSize)
            ViewUtils.hide(binding.discountSizeTitle)
        }
        if (cart.bonusPoints > 0) {
            val points = cart.bonusPoints
            binding.bonusesLose.text = resources.getQuantityString(
                R.plurals.bonuses_gained,
                points,
                points
            )
            ViewUtils.show(binding.bonusesLose)
            ViewUtils.show(binding.bonusesLoseTitle)
        } else {
            ViewUtils.hide(binding.bonusesLose)
            ViewUtils.hide(binding.bonusesLoseTitle)
        }
        if (cart.discountAmount != null) {
            binding.linearContainer.visibility = View.GONE
        } else {
            binding.linearContainer.visibility = View.GONE
        }
        binding.actionLabel.text = PriceFormatter.format(cart.deliveryFee)

        // A positive surcharge that totalToPay already reaches or exceeds zeroes the amount. For
        // example, with a surcharge of 1000, a totalToPay of 1200 gives 0 and hides the row, while
        // 800 keeps cart.discountAmount.
        var discountAmount = cart.discountAmount ?: 0.0
        if (cart.surcharge != null && cart.surcharge!! > 0.0) {
            if (cart.totalToPay >= cart.surcharge!!) {
                discountAmount = 0.0
            }
        }
        // cntrPaidDelivery is shown only for a positive amount on DELIVERY orders and hidden
        // otherwise.
        if (discountAmount > 0.0 && cart.type == OrderType.Mode.DELIVERY) {
            ViewUtils.show(binding.cntrPaidDelivery)
            binding.detailThree.text = PriceFormatter.formatAmount(discountAmount)
        } else {
            ViewUtils.hide(binding.cntrPaidDelivery)
        }
    }

    /**
     * Only the first compensation counts. An empty list gives 0.
     */
    private fun CartConfirmationFragment.getCompensationAmount(cart: Cart): Float {
        return if (cart.compensations.isEmpty()) 0f else cart.compensations[0].amount
    }

    /**
     * Opens the card picker for the given key and gateway. onCardResult handles its result key.
     */
    override fun navigateToCloudPayment(key: String, gateway: String) {
        val chooseCardFragment = ChooseCardFragment.newInstance(key, gateway)
        chooseCardFragment.isCancelable = true
        chooseCardFragment.show(childFragmentManager, "choose_card")
    }

    /**
     * Starts PaymentActivity with the bank invoice id and a null SBP id, then at once passes the
     * same id to InvoiceHandler in the same call.
     */
    override fun navigateToSberPay(bankInvoiceId: String, url: String) {
        PaymentActivity.start(this, url, null, bankInvoiceId)
        showPaymentInvoice(bankInvoiceId)
    }

    private fun showPaymentInvoice(bankInvoiceId: String) {
        InvoiceHandler().handle(requireActivity(), bankInvoiceId)
    }

    /**
     * Reuses the address subtitle for the error text in the informational color, replacing any
     * note or closest-self text set by updateAddressInfo.
     */
    override fun showAddressError() {
        ViewUtils.show(binding.addressSelectionSubtitle)
        binding.addressSelectionSubtitle.text = getString(R.string.cart_confirmation_time_upcoming_self)
        binding.addressSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.text_informational)
        )
    }

    override fun showAddressConfirmation(address: Address) {
        AddressesConfirmationDialog.newInstance(address)
            .show(childFragmentManager, "AddressesConfirmationDialog")
    }

    /**
     * Builds the picker from its argument bundle and makes it non-cancelable, so it closes only
     * through its own controls. The dialog is attached to the presenter after show is called. show
     * only schedules the transaction, so the dialog may not be added yet at that point.
     */
    override fun showTimeChangingDialog(
        minDate: Date,
        cartDate: Date?,
        allowSoonest: Boolean,
        isSelfPickup: Boolean,
        title: String?
    ) {
        val dateTimePickerDialog = DateTimePickerDialog()
        dateTimePickerDialog.setArguments(
            DateTimePickerDialog.createArguments(
                minDate,
                cartDate,
                allowSoonest,
                isSelfPickup,
                title
            )
        )
        dateTimePickerDialog.setCancelable(false)
        dateTimePickerDialog.show(childFragmentManager, "")
        presenter.attachTimeDialog(dialog = dateTimePickerDialog)
    }

    /**
     * Runs the update on the UI thread, so the presenter may call it from another thread.
     * requireActivity throws if the fragment is detached at call time.
     */
    @SuppressLint("StringFormatMatches")
    override fun showCompensationAmount(compensation: List<Compensation>) {
        this.requireActivity().runOnUiThread { showCompensation(compensation) }
    }

    /**
     * With at least one compensation, each call tells the presenter to select the first one's id
     * and fills the text with its code and amount. An empty list restores the default label and
     * selects nothing.
     */
    private fun CartConfirmationFragment.showCompensation(
        compensations: List<Compensation>
    ) {
        if (compensations.isNotEmpty()) {
            val compensation = compensations[0]
            presenter.selectCartItem(compensation.id)
            binding.cartPayByCompensation.text = String.format(
                getString(R.string.cart_confirmation_payment_compensation),
                compensation.code,
                compensation.amount
            )
        } else {
            binding.cartPayByCompensation.setText(R.string.cart_confirmation_pay_order_compensation)
        }
    }

    override fun showCompensationLayout(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.show(binding.cartPayByCompensation)
        } else {
            ViewUtils.hide(binding.cartPayByCompensation)
        }
    }

    /**
     * Shown on the activity's fragment manager rather than childFragmentManager, so the dialog is
     * hosted by the activity. The flag passed is the negation of isEmptyCart.
     */
    override fun showStopListDialog(
        stopList: List<StopListNewDialog.StopListItem>,
        isEmptyCart: Boolean
    ) {
        val stopListDialog = StopListNewDialog.create(
            stopList,
            !isEmptyCart
        )
        stopListDialog.show(
            requireActivity().supportFragmentManager,
            "StopListNewDialog.TAG"
        )
    }

    /**
     * Marks the email field, scrolls so that the field's bottom edge is in view (scrollUp defaults
     * to false), and picks the message text by isNewPayment.
     */
    override fun showEmailError(isNewPayment: Boolean) {
        binding.emailET.setErrorState(true)
        scrollToView(binding.emailET)
        showMessage(
            if (isNewPayment)
                getString(R.string.cart_confirmation_card_data_saved)
            else
                getString(R.string.cart_confirmation_card_data_not_saved)
        )
    }

    override fun showCreationError() {
        showMessageRes(R.string.cart_confirmation_order_error)
    }

    /**
     * Forwards the resource id to the Int overload of showMessage.
     */
    override fun showMessageRes(message: Int) {
        showMessage(message)
    }

    /**
     * Overwrites the payment subtitle with the unbind text in the informational color. The next
     * updatePaymentTypePanel hides it again.
     */
    override fun showPaymentError() {
        binding.paymentSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.text_informational)
        )
        binding.paymentSelectionSubtitle.text = getString(
            R.string.cart_confirmation_time_payment_card_unbind
        )
        ViewUtils.show(binding.paymentSelectionSubtitle)
    }

    /**
     * newRootScreen replaces the whole navigation stack with the main tabs and asks them to show
     * the order. orderId may be null.
     */
    override fun showCurrentOrder(orderId: Int?) {
        appRouter.newRootScreen(
            Screens.mainTabsScreen(MainActivity.NavigationAction.SHOW_ORDER, orderId = orderId)
        )
    }

    /**
     * Pushes the main tabs on top of the current stack instead of replacing it.
     */
    override fun navigateToMenu() {
        appRouter.navigateTo(Screens.mainTabsScreen())
    }

    /**
     * The call order matters. The subtitle is hidden first, so only the cash hint can show it
     * again. updateUndefinedPaymentState runs after updateEmailField so that its title and hidden
     * email field win for UNDEFINED.
     */
    override fun updatePaymentTypePanel(
        currentPaymentType: PaymentTypeModel,
        cart: Cart,
        cards: List<User.UserPaymentCard>,
        userEmail: String
    ) {
        binding.paymentSelection.text = resolvePaymentTitle(currentPaymentType, cards)
        ViewUtils.hide(binding.paymentSelectionSubtitle)
        updateEmailField(currentPaymentType, userEmail)
        updateCashDeliveryHint(cart, currentPaymentType)
        updateUndefinedPaymentState(currentPaymentType)
        updatePaymentTypeButton(currentPaymentType)
    }

    /**
     * The button's enabled state follows the loading flag directly. The email field is visible
     * only when that flag is true, the payment is non-cash and its type is not UNDEFINED.
     */
    override fun enabledPayButton(
        loading: Boolean,
        mode: OrderType.Mode?,
        paymentTypeModel: PaymentTypeModel
    ) {
        binding.confirmButton.isEnabled = loading
        binding.emailET.visibility =
            if (loading && paymentTypeModel.isNonCash() &&
                paymentTypeModel.type != PaymentType.PayMethod.UNDEFINED.apiName
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * When a view holds focus, focus is cleared and binding is posted to a later main-thread
     * message with the same cart. When nothing is focused, binding runs right away.
     */
    override fun updateDeliveryInfoPanel(cart: Cart, orderType: OrderType.Mode?) {
        val currentFocus = requireActivity().currentFocus
        if (currentFocus != null) {
            currentFocus.clearFocus()
            Handler(Looper.getMainLooper()).post {
                onFocusCleared(cart, orderType)
            }
        } else {
            bindCartSummary(cart, orderType)
        }
    }

    override fun showDeliveryTermsDialog(cart: Cart) {
        // The terms dialog receives the levels computed from the cart and has no other link to
        // this screen.
        val levels = DeliveryLevelFormatter().levelsForCart(cart)
        DeliveryTermsDialog.newInstance(levels)
            .show(childFragmentManager, "ru.goulash.yoyu.DeliveryTermsDialog")
    }

    /**
     * The title is the address, and the message fills the format with a delivery or cooking verb
     * (chosen by whether the order is DELIVERY) and the time text. The positive button retries
     * payment, and the negative button only closes the dialog. The dialog cannot be dismissed any
     * other way.
     */
    override fun showConfirmTimeDialog(
        formattedAddress: String?,
        orderType: OrderType.Mode?,
        createdAt: Date?,
        orderComment: String?,
        selectedCard: PaymentCardModel?,
        timezone: String?
    ) {
        val builder = AlertDialog.Builder(requireContext()).setTitle(formattedAddress)
        val pattern = "Сможем %s %s"
        val action = if (orderType == OrderType.Mode.DELIVERY) "доставить" else "приготовить"
        val timeText = formatDeliveryDateTime(createdAt, null, timezone)
        val message = String.format(pattern, action, timeText)
        builder
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("СОГЛАСЕН") { dialog, which ->
                onDeliveryConfirmed(dialog, which)
            }
            .setNegativeButton("Не согласен", null)
            .create()
            .show()
    }

    /**
     * Returns an empty string for a null date. Otherwise the first match wins: a given
     * timeRemaining, then today, then tomorrow, then a dd.MM date. The time part is always 24-hour
     * in the given timezone.
     */
    private fun formatDeliveryDateTime(
        cartDeliveryDate: Date?,
        timeRemaining: Int?,
        timezone: String?
    ): String {
        if (cartDeliveryDate == null) return ""
        val isSameDay = DateComparator.isToday(cartDeliveryDate, timezone)
        // Tomorrow is found by moving the date back 24 hours and asking whether that is today. For
        // example, a time on the next day at 10:00 shifts to today at 10:00, so it counts as
        // tomorrow.
        val tomorrow = Date(cartDeliveryDate.time - 24 * 60 * 60 * 1000)
        val isTomorrow = DateComparator.isToday(tomorrow, timezone)
        val time = DateFormatter.format(
            DateFormatter.Format.TIME_24H,
            cartDeliveryDate,
            timezone
        )

        return when {
            timeRemaining != null -> {
                // Integer division by 60, so 150 gives 2 and values under 60 give 0.
                val minutesForDisplay = timeRemaining / 60
                "≈ ${resources.getQuantityString(R.plurals.minute, minutesForDisplay, minutesForDisplay)}, к $time"
            }

            isSameDay -> {
                "Сегодня, к $time"
            }

            isTomorrow -> {
                "Завтра, к $time"
            }

            else -> {
                val datePart = DateFormatter.formatPattern(
                    "dd.MM",
                    cartDeliveryDate,
                    timezone
                )
                "$datePart к $time"
            }
        }
    }

    /**
     * Returns an empty string for null. Otherwise it joins the weekday-and-date text and the
     * 24-hour time with a space, and uppercases the first character only if it is lowercase, using
     * titlecase in Locale.ROOT.
     */
    private fun formatCapitalizedDateTime(
        date: Date?,
        timezone: String?
    ): String {
        if (date == null) {
            return ""
        }
        val time = DateFormatter.format(
            DateFormatter.Format.TIME_24H,
            date,
            timezone
        )
        val formattedDate = DateFormatter.format(
            DateFormatter.Format.DATE_DAY_OF_WEEK_DAY_FULL_MONTH,
            date,
            timezone
        )
        val result = String.format(
            "%s %s",
            formattedDate,
            time
        )

        return result.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    }

    /**
     * SAVED_CARD looks up the card whose id equals cache.selectedCardId and shows its system and
     * mask. SAVED_SBP shows the saved bank name. A failed lookup, a missing name or a null
     * additionalInfo falls back to the model title. This when has no else branch, so a new
     * SavedPaymentType value needs a branch here to compile.
     */
    private fun resolvePaymentTitle(
        paymentType: PaymentTypeModel,
        invoices: List<User.UserPaymentCard>
    ): String = when (paymentType.additionalInfo) {
        SavedPaymentType.SAVED_CARD -> {
            invoices.find { it.id == cache.selectedCardId }?.let {
                requireContext().getString(R.string.cart_payment_saved_card, it.system, it.mask)
            } ?: paymentType.title
        }

        SavedPaymentType.SAVED_SBP -> {
            cache.paymentModel?.name?.let {
                requireContext().getString(R.string.cart_payment_saved_bank, it)
            } ?: paymentType.title
        }

        null -> paymentType.title
    }

    /**
     * Opens the cancelable payment method picker. onPaymentTypeResult handles its result key.
     */
    private fun showCartPaymentDialog() {
        val paymentFragment = CartPaymentFragment()
        paymentFragment.isCancelable = true
        paymentFragment.show(childFragmentManager, "cart_payment")
    }

    /**
     * The toolbar and the confirm button react to every tap. Every other row gets its own
     * throttled listener instance with a separate lastClickTime, so taps on the time row and the
     * time subtitle within 1000 ms both go through.
     */
    private fun setupClickListeners() {
        binding.toolbar.setOnClickListener {
            onToolbarNavigationClicked()
        }

        binding.timeSelection.setOnClickListener(TimeSelectionClickListener(1000, this))

        binding.timeSelectionSubtitle.setOnClickListener(TimeSelectionSubtitleClickListener(1000, this))

        binding.paymentSelection.setOnClickListener(PaymentSelectionClickListener(1000, this))

        binding.paymentSelectionSubtitle.setOnClickListener(PaymentSelectionSubtitleClickListener(1000, this))

        binding.addressSelection.setOnClickListener(AddressSelectionClickListener(1000, this))

        binding.addressSelectionSubtitle.setOnClickListener(AddressSelectionSubtitleClickListener(1000, this))

        binding.confirmButton.setOnClickListener {
            onSubmitClicked()
        }

        binding.cartPayByCompensation.setOnClickListener(CompensationClickListener(1000, this))

        binding.cntrPaidDelivery.setOnClickListener(PayByCompensationClickListener(1000, this))
    }

    private fun CartConfirmationFragment.onToolbarNavigationClicked() {
        router.exit()
    }

    private fun CartConfirmationFragment.onSubmitClicked() {
        presenter.onPayClick()
    }

    /**
     * The payment model read under the result key may be null, and it is passed to the presenter
     * as it is. The request key is not used.
     */
    private fun CartConfirmationFragment.onPaymentTypeResult(
        requestKey: String,
        bundle: Bundle
    ) {
        println("setFragmentResultListener ChooseCardFragment")
        val paymentTypeModel = bundle.getParcelable<PaymentTypeModel>("ru.goulash.yoyu.PAYMENT_TYPE")
        presenter.updatePaymentInfo(info = paymentTypeModel)
    }

    /**
     * A missing card in the bundle is ignored, so nothing is submitted.
     */
    private fun CartConfirmationFragment.onCardResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val requestedCard = bundle.getParcelable<PaymentCardModel>("ru.goulash.yoyu.CHOOSE_CARD")
        requestedCard?.let {
            presenter.submitPayment(paymentCard = it)
        }
    }

    private fun CartConfirmationFragment.onStopListResult(
        cleanCart: Boolean
    ) {
        if (cleanCart) {
            navigateToMenu()
        } else {
            presenter.onPayClick()
        }
    }

    private fun CartConfirmationFragment.onDeliveryConfirmed(
        dialog: DialogInterface,
        which: Int
    ) {
        presenter.onPayClick()
    }

    private fun CartConfirmationFragment.onEmailChanged(
        str: Editable?
    ) {
        presenter.updateEmail(email = str.toString())
    }

    private fun CartConfirmationFragment.onFocusCleared(
        cart: Cart,
        orderType: OrderType.Mode?
    ) {
        bindCartSummary(cart, orderType)
    }

    /**
     * Non-cash payments show the email field, attach the change listener that forwards text to the
     * presenter, and fill in the user's email. Cash payments hide the field.
     */
    private fun updateEmailField(
        paymentType: PaymentTypeModel,
        userEmail: String
    ) {
        if (paymentType.isNonCash()) {
            ViewUtils.show(binding.emailET)
            binding.emailET.setOnTextChanged { str ->
                onEmailChanged(str as Editable?)
            }
            binding.emailET.setText(userEmail)
        } else {
            ViewUtils.hide(binding.emailET)
        }
    }

    /**
     * The change hint appears only for cash paid on a DELIVERY order. Every other combination
     * keeps the subtitle hidden by updatePaymentTypePanel.
     */
    private fun updateCashDeliveryHint(
        cart: Cart,
        paymentType: PaymentTypeModel
    ) {
        if (paymentType.type == PaymentType.PayMethod.CASH.apiName &&
            cart.type == OrderType.Mode.DELIVERY
        ) {
            updatePaymentSubtitle()
        }
    }

    /**
     * Overrides the title from resolvePaymentTitle and hides the email field for the UNDEFINED
     * type.
     */
    private fun updateUndefinedPaymentState(paymentType: PaymentTypeModel) {
        if (paymentType.type == PaymentType.PayMethod.UNDEFINED.apiName) {
            binding.paymentSelection.setText(getString(R.string.cart_confirmation_time_payment_title))
            ViewUtils.hide(binding.emailET)
        }
    }

    /**
     * SBP gets its own icon, tint, background and label. Every other type clears the icon with 0
     * and restores the default background and label. Both branches set every property they change,
     * so switching back and forth leaves no leftover styling.
     */
    private fun updatePaymentTypeButton(paymentType: PaymentTypeModel) {
        if (paymentType.type == PaymentType.PayMethod.SBP.apiName) {
            binding.confirmButton.setStartIconDrawable(R.drawable.ic_sbp)
            binding.confirmButton.setStartIconTint(GoulashButton.Tint.Default)
            binding.confirmButton.setBackgroundTintList(
                AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.gray_560
                )
            )
            binding.confirmButton.setText(getString(R.string.sbp_payment_button_text))
        } else {
            binding.confirmButton.setStartIconDrawable(0)
            binding.confirmButton.setBackgroundTintList(
                AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.colorAccentDark
                )
            )
            binding.confirmButton.setText(getString(R.string.cart_confirmation_submit))
        }
    }

    /**
     * Scrolling is posted so that it runs after pending layout, when view.top and view.bottom hold
     * current values. scrollUp aligns the view's top edge, and the default aligns its bottom edge.
     */
    private fun CartConfirmationFragment.scrollToView(
        view: View,
        scrollUp: Boolean = false
    ) {
        if (scrollUp) {
            binding.scrollView.post {
                binding.scrollView.scrollTo(0, view.top)
            }
        } else {
            binding.scrollView.post {
                binding.scrollView.scrollTo(0, view.bottom)
            }
        }
    }

    /**
     * Shows the subtitle in the secondary color. A cartPayChange of 0 gives the default text. Any
     * other value is converted to Double and formatted into the required-cash text, so 5000 is
     * formatted as 5000.0.
     */
    private fun CartConfirmationFragment.updatePaymentSubtitle() {
        ViewUtils.show(binding.paymentSelectionSubtitle)
        binding.paymentSelectionSubtitle.setTextColor(
            ContextCompat.getColor(binding.root.context, R.color.text_secondary)
        )

        val cashAmount = cache.cartPayChange
        if (cashAmount == 0) {
            binding.paymentSelectionSubtitle.text = getString(R.string.payment_subtitle_default)
        } else {
            binding.paymentSelectionSubtitle.text = getString(
                R.string.payment_subtitle_required_cash,
                PriceFormatter.formatAmount(cashAmount.toDouble())
            )
        }
    }

    /**
     * Throttles taps. A tap passes only when more than delay ms have passed since the last
     * accepted tap. Because lastClickTime starts at 0, the first tap always passes. With a delay
     * of 1000, taps at t, t+500 and t+1001 give accepted, dropped, accepted, and a tap at exactly
     * t+1000 is dropped. The other listener classes below use the same rule.
     */
    private class TimeSelectionClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.presenter.showDeliveryDate()
            }
        }
    }

    /**
     * Same throttled path as the time row, so both views open the delivery date flow.
     */
    private class TimeSelectionSubtitleClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.presenter.showDeliveryDate()
            }
        }
    }

    /**
     * Throttled opening of the payment method picker from the payment row.
     */
    private class PaymentSelectionClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.showCartPaymentDialog()
            }
        }
    }

    /**
     * Same picker as the payment row, reached from the subtitle.
     */
    private class PaymentSelectionSubtitleClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.showCartPaymentDialog()
            }
        }
    }

    /**
     * Throttled address click that is forwarded to the presenter.
     */
    private class AddressSelectionClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.presenter.onAddressClick()
            }
        }
    }

    /**
     * Same presenter call as the address row, reached from the subtitle.
     */
    private class AddressSelectionSubtitleClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.presenter.onAddressClick()
            }
        }
    }

    /**
     * Opens a cancelable compensation sheet in the fragment's child manager without calling the
     * presenter.
     */
    private class CompensationClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                val modalBottomSheet = CompensationDialog()
                modalBottomSheet.isCancelable = true
                modalBottomSheet.show(fragment.childFragmentManager, "")
            }
        }
    }

    /**
     * Throttled tap on the paid delivery row, which asks the presenter for the delivery terms.
     */
    private class PayByCompensationClickListener(
        private val delay: Long,
        private val fragment: CartConfirmationFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                fragment.presenter.showDeliveryTerms()
            }
        }
    }

    companion object
}
