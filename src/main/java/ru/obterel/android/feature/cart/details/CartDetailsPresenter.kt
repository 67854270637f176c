/*
 * Connects the cart details screen to a CartDetailsStore in both directions. Public view callbacks
 * wrap user input into CartDetailsAction intents and pass them to the store's handleIntent. Events
 * the store emits arrive through an Observer that is subscribed once in onFirstViewAttach, and
 * handleEvent turns them into viewState commands. Most events map straight to one view call, but
 * errors go through renderStatus, address updates through renderAddress, and delivery-time updates
 * wait for a server date first. Department address and server date loads are one-shot Rx
 * subscriptions added to the presenter's disposables.
 */
package ru.obterel.android.feature.cart.details

import android.os.Handler
import android.os.Looper
import cart.CartDetailsView
import app.catalog.PaymentCardModel
import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.checkout.CheckoutError
import app.checkout.CheckoutEvent
import app.checkout.CheckoutState
import app.checkout.ConfirmIngredientsChangeError
import app.checkout.CreationError
import app.checkout.EmptyDeliveryDateError
import app.checkout.EmptyDeliveryTypeError
import app.checkout.InvalidateAddressError
import app.checkout.InvalidateAddressInfoError
import app.checkout.InvalidateEmailError
import app.checkout.InvalidatePaymentTypeError
import app.checkout.NeedLoginError
import app.checkout.OnUpdatingDeliveryInfoError
import app.commerce.ActionLabel
import app.commerce.AnalyticsUtility
import app.settings.DateProvider
import app.shop.Department
import app.shop.OrderType
import cart.details.presenter.CartDetailsStore
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import moxy.InjectViewState
import restaurant.usecase.RestaurantByIdUseCase
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.wrap
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.presenter.BasePresenter

/**
 * Holds no checkout state of its own except the email copy written to appCache. Every decision
 * about the order is left to delegate, and this class only translates between actions, events and
 * view commands.
 */
@InjectViewState
class CartDetailsPresenter(
    private val appCache: AppCache,
    private val analyticsUtility: AnalyticsUtility,
    private val delegate: CartDetailsStore,
    private val getDepartmentByIdUseCase: RestaurantByIdUseCase,
    private val getLastServerTimeUseCase: DateProvider
) : BasePresenter<CartDetailsView>() {

    /**
     * Maps each CheckoutError carried by a ShowError event to a single view command. Several
     * different errors (first data, time change, delivery info update) share the generic
     * showDefaultError, so the view cannot tell them apart.
     */
    private fun renderStatus(checkoutEvent: CheckoutEvent.ShowError) {
        when (val event = checkoutEvent.error) {
            CheckoutError.OnGettingFirstDataError -> viewState.showDefaultError()

            CheckoutError.OnChangeTimeError -> viewState.showDefaultError()

            is EmptyDeliveryDateError -> {
                // The same missing-date error gives two messages. For DELIVERY it asks the user to
                // choose a date, and for any other mode it says custom time works only for
                // delivery.
                if (event.type == OrderType.Mode.DELIVERY) {
                    viewState.showMessageRes(R.string.to_do_this_you_need_to_choose_the_delivery_date)
                } else {
                    viewState.showMessageRes(R.string.cart_custom_time_works_only_for_delivery)
                }
            }
            EmptyDeliveryTypeError -> {
                viewState.showCheckoutSuccess()
            }
            InvalidateAddressError -> viewState.showEmptyState()
            InvalidateAddressInfoError -> viewState.showOrderError()
            is InvalidateEmailError -> viewState.setButtonEnabled(event.isEmailEmpty)
            InvalidatePaymentTypeError -> viewState.showHint()
            NeedLoginError -> {
                viewState.showMessageRes(R.string.need_authorize_to_make_order)
            }
            ConfirmIngredientsChangeError -> viewState.showSuccess()
            CreationError -> viewState.showLoading()
            OnUpdatingDeliveryInfoError -> viewState.showDefaultError()
            is CheckoutError.WithMessageError -> viewState.showMessage(event.message)
        }
    }

    /**
     * Turns the store's delivery place into an address picker state. User and non-user addresses
     * fill the same fields and differ only in the state class, which isUserAddress selects. A
     * department place is the one case that does not render synchronously: it loads the department
     * first and renders later.
     */
    private fun renderAddress(
        addressPlace: CheckoutState.DeliveryPlace,
        cityId: Int?
    ) {
        when (addressPlace) {
            is CheckoutState.DeliveryPlace.AddressPlace -> {
                // Null text fields become empty strings. For example, an address with a title and
                // a null flat gives flat = "" in either state, so these view strings are never
                // null.
                val addressState = if (addressPlace.isUserAddress) {
                    CartDetailsAddress.AddressState.DeliveryTypeUserAddress(
                        addressTitle = addressPlace.address.title.orEmpty(),
                        comment = addressPlace.address.comment.orEmpty(),
                        entrance = addressPlace.address.entrance.orEmpty(),
                        flat = addressPlace.address.flat.orEmpty(),
                        floor = addressPlace.address.floor.orEmpty(),
                        intercom = addressPlace.address.intercom.orEmpty(),
                        isPrivateHouse = addressPlace.address.isPrivateHouse
                    )
                } else {
                    CartDetailsAddress.AddressState.DeliveryTypeUnknownAddress(
                        addressTitle = addressPlace.address.title.orEmpty(),
                        comment = addressPlace.address.comment.orEmpty(),
                        entrance = addressPlace.address.entrance.orEmpty(),
                        flat = addressPlace.address.flat.orEmpty(),
                        floor = addressPlace.address.floor.orEmpty(),
                        intercom = addressPlace.address.intercom.orEmpty(),
                        isPrivateHouse = addressPlace.address.isPrivateHouse
                    )
                }
                viewState.showAddressPicker(addressState)
            }

            is CheckoutState.DeliveryPlace.DepartmentPlace -> {
                // Rendering happens in showDepartmentAddress once the lookup ends. If the lookup
                // fails, an empty address string is passed instead, so the picker still switches
                // to SelfTypeAddress.
                loadDepartmentAddress(addressPlace.departmentId, ::showDepartmentAddress)
            }

            // A place with no known address still updates the picker, using the Unknown state, so
            // a previous address is not left on screen.
            CheckoutState.DeliveryPlace.UnknownPlace -> {
                val addressState = CartDetailsAddress.AddressState.Unknown
                viewState.showAddressPicker(addressState)
            }
        }
    }

    /**
     * Fetches the department by id and hands onLoaded either its addressString or, on error, an
     * empty string. Either way the callback runs once for a finished request. The subscription is
     * added to disposables.
     */
    private fun loadDepartmentAddress(
        departmentId: Int,
        onLoaded: (String) -> Unit
    ) = getDepartmentByIdUseCase.getRestaurant(departmentId)
        .wrap()
        .subscribeBy(
            onError = { onDepartmentError(onLoaded, it) },
            onSuccess = { onDepartmentLoaded(onLoaded, it) }
        )
        .addTo(disposables)

    /**
     * Uses the same pattern for the server date. Success passes the loaded Date and failure passes
     * null, so onLoaded must accept a missing date.
     */
    private fun loadLastServerTime(onLoaded: (Date?) -> Unit) = getLastServerTimeUseCase
        .loadDate()
        .wrap()
        .subscribeBy(
            onError = { onLastServerTimeError(onLoaded, it) },
            onSuccess = onLoaded
        )
        .addTo(disposables)

    /**
     * Wraps the department's address text in SelfTypeAddress, the state used for the self-pickup
     * picker.
     */
    private fun showDepartmentAddress(departmentAddress: String) {
        val addressState = CartDetailsAddress.AddressState.SelfTypeAddress(departmentAddress)
        viewState.showAddressPicker(addressState)
    }

    /**
     * Dispatches store events and is called from the Observer's onNext. Most branches forward the
     * event's fields unchanged to one viewState command. ShowError, UpdateAddress,
     * UpdateSelectedDeliveryTime and UpdateEmailAddress do extra work. The pairing of event and
     * command is fixed only here, for example ShowMap calls showPaymentMethod with the order type.
     * To change how the screen reacts to an event, edit its branch.
     */
    private fun handleEvent(event: CheckoutEvent) {
        when (event) {
            CheckoutEvent.NavigateToCatalog -> {
                viewState.showEmptyCart()
            }

            is CheckoutEvent.ChangeEnablingPayBtn -> {
                // The pay-button enable flag goes to setRefreshing as is: true passes true and
                // false passes false.
                viewState.setRefreshing(event.isEnable)
            }

            is CheckoutEvent.NavigateToQuasaVia -> {
                viewState.showStoreInfo(event.key, event.gateway)
            }

            is CheckoutEvent.NavigateToPayment -> {
                viewState.showAddressDetails(
                    event.paymentUrl,
                    event.qrUrl,
                    event.bankInvoiceId,
                    event.packageName
                )
            }

            is CheckoutEvent.NavigateToSberPay -> {
                viewState.showDeliveryText(event.invoiceId, event.paymentUrl)
            }

            is CheckoutEvent.ShowChangeDeliveryTypeDialog -> {
                viewState.showDeliveryMethod(event.selectedDeliveryType)
            }

            is CheckoutEvent.ShowChangeOrderTimeDialog -> {
                viewState.showDateRange(
                    event.minimalDeliveryTime,
                    event.currentDeliveryTime,
                    event.isRestaurant,
                    event.displayTimeZone
                )
            }

            is CheckoutEvent.ShowDeliveryTermsDialog -> {
                viewState.showCartInfo(event.cart)
            }

            is CheckoutEvent.ShowError -> {
                renderStatus(event)
            }

            is CheckoutEvent.ShowLoading -> viewState.showProgress(event.isLoading)

            is CheckoutEvent.ShowMap -> {
                viewState.showPaymentMethod(event.orderType)
            }

            is CheckoutEvent.ShowOrder -> viewState.showBadge(event.orderId)

            is CheckoutEvent.ShowSelectChangeDialog -> {
                viewState.showPriceSummary(event.forType)
            }

            // Events without a payload map to view commands without parameters.
            CheckoutEvent.ShowSelfFasterThanDelivery -> viewState.showRetry()

            is CheckoutEvent.ShowShimmer -> {
                viewState.showOrderButton(event.isVisible, event.withDeliveryTypes)
            }

            is CheckoutEvent.ShowStopListDialog -> {
                viewState.showCartLines(event.stopList, event.isCartEmpty)
            }

            CheckoutEvent.ShowWarningChangeDeliveryTime -> viewState.hideProgress()

            is CheckoutEvent.UpdateAddress -> {
                renderAddress(event.address, event.cityId)
            }

            is CheckoutEvent.UpdateCartInfo -> {
                viewState.showPrice(
                    event.deliveryPrice,
                    event.amount,
                    event.gainedBonuses,
                    event.usedBonuses,
                    event.discount,
                    event.cleanAmount
                )
            }

            is CheckoutEvent.UpdateChangeLayout -> {
                viewState.showCartCount(event.isVisible, event.change)
            }

            is CheckoutEvent.UpdateCompensations -> {
                viewState.showCartItems(event.userCompensations, event.selectedCompensation)
            }

            is CheckoutEvent.UpdateDeliveryTypes -> {
                viewState.showAddresses(event.deliveryTypes, event.selectedDeliveryType)
            }

            is CheckoutEvent.UpdatePaymentTypes -> {
                viewState.showProducts(event.paymentTypes)
            }

            is CheckoutEvent.UpdateSelectedDeliveryTime -> {
                // The only branch that renders asynchronously. The delivery slot is shown only
                // after the server date request ends, and the date is null if that request failed.
                loadLastServerTime { date -> onDeliveryTimeChosen(event, date) }
            }

            is CheckoutEvent.UpdateViewByPaymentType -> {
                viewState.showTotal(event.type)
            }

            is CheckoutEvent.UpdateEmailAddress -> {
                // The email is written to appCache before the view is updated, so the cached value
                // already matches the screen when updateEmail runs.
                appCache.cartEmail = event.address
                viewState.updateEmail(event.address)
            }
        }
    }

    /**
     * Like the other public on... callbacks, this only forwards an intent to the store. Any
     * resulting screen change comes back as a CheckoutEvent through handleEvent.
     */
    fun onCustomTimeChangeBtnClick() {
        delegate.handleIntent(CartDetailsAction.OnCustomTimeChangeBtnClick)
    }

    fun onCustomTimeRadioClick() {
        delegate.handleIntent(CartDetailsAction.OnCustomTimeRadioClick)
    }

    fun onDeliveryTypeClick(type: OrderType.Mode) {
        delegate.handleIntent(CartDetailsAction.OnDeliveryTypeClick(type))
    }

    /**
     * Posts to the main looper, so the cancel runs on the main thread after
     * PREF_ONLINE_PAY_DELAY_MILLIS (500 ms) wherever this is called from. It then sends
     * OnCanceledChangingDeliveryType through cancelDeliveryTypeChange, just like an immediate
     * onCanceledChangingDeliveryType call.
     */
    fun scheduleDeliveryTypeCancel() {
        Handler(Looper.getMainLooper()).postDelayed(
            { cancelDeliveryTypeChange() },
            PREF_ONLINE_PAY_DELAY_MILLIS
        )
    }

    fun onNearlyTimeRadioClick() {
        delegate.handleIntent(CartDetailsAction.OnNearlyTimeRadioClick)
    }

    fun onNeedShowLoadingCauseChangeDeliveryType(needShowLoading: Boolean) {
        delegate.handleIntent(
            CartDetailsAction.OnNeedShowLoadingCauseChangeDeliveryType(needShowLoading)
        )
    }

    fun onNewAddress(address: String) {
        delegate.handleIntent(CartDetailsAction.OnNewAddress(address))
    }

    /**
     * Logs SELECT_PAYMENT_TYPE with a single parameter, payment_type, set to the item's type
     * apiName.
     */
    private fun trackPaymentType(paymentItem: PaymentItem) {
        val type = paymentItem.type
        analyticsUtility.logEvent(
            ActionLabel.SELECT_PAYMENT_TYPE,
            mapOf("payment_type" to type.apiName)
        )
    }

    /**
     * Analytics is logged before the intent is sent, so the event is recorded even if the store
     * later rejects the choice.
     */
    fun onPaymentTypeClick(selectedPaymentType: PaymentItem) {
        trackPaymentType(selectedPaymentType)
        delegate.handleIntent(CartDetailsAction.OnPaymentTypeClick(selectedPaymentType))
    }

    /**
     * A null type is passed to the store unchanged; this presenter does not check it.
     */
    fun onPaymentTypeFromDialog(type: PaymentTypeModel?) {
        delegate.handleIntent(CartDetailsAction.OnPaymentTypeFromDialog(type))
    }

    fun onSelectChangeClick() {
        delegate.handleIntent(CartDetailsAction.OnSelectChangeClick)
    }

    fun onSubmitBtnClick() {
        delegate.handleIntent(CartDetailsAction.OnSubmitBtnClick)
    }

    /**
     * Forwards the change selection confirmed in the dialog, including a null type, to the store.
     */
    fun afterSuccessSelectChangeFromDialog(type: PaymentTypeModel?) {
        delegate.handleIntent(CartDetailsAction.AfterSuccessSelectChangeFromDialog(type))
    }

    fun onDeliveryTermsClick() {
        delegate.handleIntent(CartDetailsAction.OnDeliveryTermsClick)
    }

    /**
     * The chosen card goes to the store as AfterChooseCardDialog. Any view update comes back as an
     * event.
     */
    fun onPaymentCardChosen(paymentCard: PaymentCardModel) {
        delegate.handleIntent(CartDetailsAction.AfterChooseCardDialog(paymentCard))
    }

    /**
     * The store's own subscriptions are cleared first, and the base presenter's teardown runs
     * last.
     */
    override fun onDestroy() {
        delegate.clearSubscriptions()
        super.onDestroy()
    }

    /**
     * Moxy calls this once, for the first attached view. The store is therefore subscribed to once
     * per presenter, even when the view is recreated. Commands issued while no view is attached
     * are kept by Moxy's view state according to their strategies.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToEvents()
    }

    /**
     * The Observer keeps its Disposable in onSubscribe and sends every event to handleEvent.
     * Completion and errors cause no screen change.
     */
    private fun subscribeToEvents() {
        delegate.subscribeEvents(
            object : Observer<CheckoutEvent> {
                override fun onComplete() {
                    // no op
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Keeps this stream's Disposable in the same disposables as the one-shot
                    // loads.
                    disposables.add(disposable)
                }

                override fun onNext(event: CheckoutEvent) {
                    handleEvent(event)
                }

                // Under the Rx contract an error ends the stream, so after this runs no further
                // CheckoutEvent reaches handleEvent.
                override fun onError(throwable: Throwable) {
                    // no op
                }
            }
        )
    }

    fun onConfirmIngredientChange() {
        delegate.handleIntent(CartDetailsAction.AfterConfirmIngredientChangeDialog)
    }

    fun onGooglePaySuccess(token: String) {
        delegate.handleIntent(CartDetailsAction.AfterSuccessGooglePay(token))
    }

    fun onPaymentActivitySuccess() {
        delegate.handleIntent(CartDetailsAction.AfterSuccessPaymentActivity)
    }

    fun onCanceledChangingDeliveryType() {
        delegate.handleIntent(CartDetailsAction.OnCanceledChangingDeliveryType)
    }

    fun onChangeAddressClick() {
        delegate.handleIntent(CartDetailsAction.OnChangeAddressClick)
    }

    /**
     * Each address field edit is wrapped in its own OnChangeAction subtype. The subtype carries
     * only that field's new value, not the whole address.
     */
    fun onChangeComment(newValue: String) {
        delegate.handleIntent(CartDetailsAction.OnChangeAction.OnChangeComment(newValue))
    }

    fun onChangeEntrance(newValue: String) {
        delegate.handleIntent(CartDetailsAction.OnChangeAction.OnChangeEntrance(newValue))
    }

    fun onChangeFlat(newValue: String) {
        delegate.handleIntent(CartDetailsAction.OnChangeAction.OnChangeFlat(newValue))
    }

    fun onChangeFloor(newValue: String) {
        delegate.handleIntent(CartDetailsAction.OnChangeAction.OnChangeFloor(newValue))
    }

    fun onChangeIntercom(newValue: String) {
        delegate.handleIntent(CartDetailsAction.OnChangeAction.OnChangeIntercom(newValue))
    }

    fun onChangeIsPrivateHouse(isPrivateHouse: Boolean) {
        delegate.handleIntent(
            CartDetailsAction.OnChangeAction.OnChangeIsPrivateHouse(isPrivateHouse)
        )
    }

    /**
     * Passes only the department's addressString to the caller's callback. The rest of the
     * Department is not used.
     */
    private fun onDepartmentLoaded(onLoaded: (String) -> Unit, department: Department) {
        onLoaded(department.addressString)
    }

    /**
     * The error itself is not read. The callback always gets an empty string, so the picker shows
     * an empty self-pickup address.
     */
    private fun onDepartmentError(onLoaded: (String) -> Unit, it: Throwable) {
        onLoaded("")
    }

    /**
     * Passes five fields of the event to showDeliverySlot, plus the server date loaded for it,
     * which is null if loading failed.
     */
    private fun onDeliveryTimeChosen(
        event: CheckoutEvent.UpdateSelectedDeliveryTime,
        date: Date?
    ) = viewState.showDeliverySlot(
        event.currentDeliveryType,
        event.minimalDeliveryTime,
        event.timeMessage,
        event.currentDeliveryTime,
        event.currentTimeZone,
        date
    )

    /**
     * Target of the delayed Runnable in scheduleDeliveryTypeCancel. It sends the same intent as
     * the public cancel callback.
     */
    private fun cancelDeliveryTypeChange() = onCanceledChangingDeliveryType()

    private fun onLastServerTimeError(
        onLoaded: (Date?) -> Unit,
        it: Throwable
    ) = onLoaded(null)

    /**
     * PREF_ONLINE_PAY_DELAY_MILLIS is 500 ms. It is used only as the delay before the scheduled
     * delivery type cancel.
     */
    private companion object {
        const val PREF_ONLINE_PAY_DELAY_MILLIS = 500L
    }

    /**
     * Intents sent to the store's handleIntent. Objects carry no data, and data classes carry the
     * user's input, so two intents with equal payloads compare equal.
     */
    interface CartDetailsAction {
        data object OnSubmitBtnClick : CartDetailsAction

        data object OnCustomTimeChangeBtnClick : CartDetailsAction

        data object OnCustomTimeRadioClick : CartDetailsAction

        data object OnNearlyTimeRadioClick : CartDetailsAction

        data object OnSelectChangeClick : CartDetailsAction

        data object OnDeliveryTermsClick : CartDetailsAction

        data object AfterConfirmIngredientChangeDialog : CartDetailsAction

        data object AfterSuccessPaymentActivity : CartDetailsAction

        data object OnChangeAddressClick : CartDetailsAction

        data object OnCanceledChangingDeliveryType : CartDetailsAction

        data class OnDeliveryTypeClick(val type: OrderType.Mode) : CartDetailsAction

        data class OnNeedShowLoadingCauseChangeDeliveryType(
            val isNeed: Boolean
        ) : CartDetailsAction

        data class OnPaymentTypeClick(val type: PaymentItem) : CartDetailsAction

        data class OnPaymentTypeFromDialog(val type: PaymentTypeModel?) : CartDetailsAction

        data class OnNewAddress(val address: String) : CartDetailsAction

        data class AfterSuccessGooglePay(val gToken: String) : CartDetailsAction

        data class AfterSuccessSelectChangeFromDialog(
            val type: PaymentTypeModel?
        ) : CartDetailsAction

        data class AfterChooseCardDialog(val paymentCard: PaymentCardModel) : CartDetailsAction

        /**
         * Groups the intents that edit single fields of the address, each with the field's new
         * value.
         */
        interface OnChangeAction : CartDetailsAction {
            data class OnChangeComment(val newValue: String) : OnChangeAction

            data class OnChangeEntrance(val newValue: String) : OnChangeAction

            data class OnChangeFlat(val newValue: String) : OnChangeAction

            data class OnChangeFloor(val newValue: String) : OnChangeAction

            data class OnChangeIntercom(val newValue: String) : OnChangeAction

            data class OnChangeIsPrivateHouse(val newValue: Boolean) : OnChangeAction
        }
    }
}
