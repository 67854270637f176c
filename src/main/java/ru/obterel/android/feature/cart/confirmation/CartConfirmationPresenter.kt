/*
 * Runs the cart confirmation screen. It loads the user, the cart and the delivery data, keeps the
 * chosen delivery type and payment method in fields, and pushes results to the Moxy view state.
 * Start-up calls observeCart, loadUserInfo and observeCartUpdates. The cart snapshots they deliver
 * fill deliveryInfo, cityId and the delivery types, which later steer validation and the pay
 * button. A pay click checks delivery and email, sends any changed address fields, then runs
 * submitPayment, which checks the cart and creates the order. OrderCreationCallback turns the
 * reply into a dialog, a payment screen or a finished order. Many handlers write the same fields,
 * so the order in which callbacks arrive shapes what the screen shows.
 */
package ru.obterel.android.feature.cart.confirmation

import domain.usecase.UserWithAddressesUseCase as GetUserUseCase
import app.commerce.ActionLabel as AnalyticsEvent
import app.commerce.AnalyticsUtility
import android.text.TextUtils
import android.util.Log
import app.network.ApiException
import usecase3.ClearCartUseCase
import cartquery.GetCartWithDepartmentUseCase
import cartquery.GetLastObtainedCartUseCase
import usecase3.ObtainCartUseCase
import usecase2.AddCartItems
import usecase2.ApplyCompensationUseCase
import usecase2.CheckoutCart
import app.checkout2.CheckoutInteractor as CreateOrderUseCase
import cart.GetCachePaymentTypeUseCase
import usecase2.IsTypeAvailable
import usecase2.ScheduleOrder
import app.cart.confirmation.ResultsView
import app.delivery.usecase.CityNameUseCase
import app.delivery.usecase.DeliveryOptionsUseCase
import credentials.CredentialStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import java.util.Calendar
import app.cart.format.CountryLocale
import locale.LocaleProvider
import logging.ErrorLogger
import app.stoplist.toUiModel as toStopListItem
import app.shop.Address
import app.shop.BindingToken
import app.shop.Cart
import app.shop.CartItem
import app.shop.ComplaintAction
import app.shop.DeliveryAddress
import app.shop.Department as DepartmentItem
import app.shop.Alert as OrderCreationResult
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.SuccessSetOrderType
import app.shop.User
import moxy.InjectViewState
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseObserver
import app.order.CachePaymentType as CachedPaymentType
import app.order.OnlinePaymentInfo
import payment.PaymentType as PayType
import app.catalog.PaymentCardModel
import app.catalog.PaymentTypeModel
import ui.datetimepicker.DateTimePickerDialog
import app.usecase.ClearUserDataUseCase
import app.data.repository.CheckoutRepository
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.view
import usecase.GetRestaurantUseCase
import mapper.UserMapper

/**
 * The constructor takes one dependency per server call or cache. repository and cartRepository
 * share the CheckoutRepository type. The first feeds the cart update stream, and the second
 * supplies the clearCart call that starts submitPayment.
 */
@InjectViewState
class CartConfirmationPresenter(
    private val userMapper: UserMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val repository: CheckoutRepository,
    private val updateUserUseCase: ClearUserDataUseCase,
    private val setTimeUseCase: ScheduleOrder,
    private val cartRepository: CheckoutRepository,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val userUseCase: GetUserUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val getDeliveryTypesForCityUseCase: DeliveryOptionsUseCase,
    private val updateDeliveryInfoUseCase: CheckoutCart,
    private val removeStopListItemsUseCase: AddCartItems,
    private val updatePaymentTypeUseCase: IsTypeAvailable,
    private val getCachePaymentTypeUseCase: GetCachePaymentTypeUseCase,
    private val applyCompensationUseCase: ApplyCompensationUseCase,
    private val getDepartmentByIdUseCase: GetRestaurantUseCase,
    private val getCityNameByIdUseCase: CityNameUseCase,
    private val getCartWithDepartmentUseCase: GetCartWithDepartmentUseCase,
    private val clearCartUseCase: ClearCartUseCase
) : BasePresenter<ResultsView>() {

    /**
     * Sum of cleanAmount and totalAmount from the latest cart snapshot, for example 100 and 250.5
     * give 350.5. Both cart handlers rewrite it.
     */
    private var cartTotal: Float? = null
    /**
     * Comes from the user profile, with the cached cart email as fallback when the profile has
     * none. updateEmail overwrites it, and both email checks in the pay flow read it.
     */
    private var email: String? = null
    /**
     * Holds at most one id, set through selectCartItem. loadUserInfo shows and applies the profile
     * compensations only while this list is empty, and applyCompensations sends it unchanged.
     */
    private val cartItemIds: MutableList<Int> = ArrayList()

    /**
     * Built from the cart by buildDeliveryInfo. It is replaced only when the rebuilt value
     * differs, and each replacement forces setDeliveryType.
     */
    private var deliveryInfo: DeliveryAddress? = null
    /**
     * Assigned only when loadDeliveryTypes succeeds.
     */
    private lateinit var deliveryTypes: List<OrderType>
    private var savedAddresses: List<Address>? = null
    /**
     * Read only in checkDeliveryAndPay. While it is null, the highlighted-entry flags are not
     * computed.
     */
    private var deliveryInfoList: List<DeliveryAddress>? = null

    /**
     * Last city id passed to setCityId. loadCityName uses 1 while it is still null.
     */
    private var cityId: Int? = null
    /**
     * Saved cards from the user profile. The list stays empty until loadUserInfo succeeds, so card
     * lookups by id find nothing before then.
     */
    private var cardList: List<User.UserPaymentCard> = emptyList()
    /**
     * Placeholder sent to the view whenever no payment method is chosen, so the payment panel and
     * the pay button always get a non-null model.
     */
    private val emptyPaymentInfo = PaymentTypeModel("", "", null, null, false, false, null, null)

    /**
     * The delivery type shown on screen. Because it is lateinit, onCartInit and setDeliveryType
     * test isInitialized before comparing it. It is set by setDeliveryType, or directly by
     * loadDeliveryTypes when the city does not offer the current type.
     */
    private lateinit var currentDeliveryType: OrderType.Mode

    /**
     * Stays null until the first setDeliveryType change, which sets it to the new type. Each later
     * change moves the old current type into it.
     */
    private var previousDeliveryType: OrderType.Mode? = null

    /**
     * Type reported by the latest cart. The pay button is enabled only while it equals
     * currentDeliveryType.
     */
    private var selectedDeliveryType: OrderType.Mode? = null
    /**
     * The reference is weak, so the presenter does not keep a closed dialog in memory. Time
     * selections that arrive after the dialog is collected are dropped.
     */
    private var dialogRef: WeakReference<DateTimePickerDialog>? = null

    /**
     * The chosen payment method. renderCart drops it when the cart no longer offers its gateway,
     * and updatePaymentInfo replaces it only with a non-null model.
     */
    private var paymentInfo: PaymentTypeModel? = null

    /**
     * updatePaymentInfo recomputes this from the gateway of each model passed in, including null.
     */
    private var isCashPayment = paymentInfo?.gateway == PaymentType.PayMethod.CASH.apiName

    // Time change info is shown only on the first cart refresh
    private var firstLoad = true

    /**
     * Starts the two cart reads and the user load once per presenter. The shimmer that observeCart
     * turns on is hidden again by renderCart or by an error handler.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeCart()
        loadUserInfo()
        observeCartUpdates()
    }

    /**
     * For DELIVERY and RESTAURANT it shows deliveryInfo's title, address subtitle and validity
     * flag, and shows nothing when there is no title. For the two self-pickup modes it first loads
     * the department, then shows its name, or an empty string on failure, with the last flag set
     * to true. UNDEFINED shows nothing.
     */
    private fun showDeliveryOption(mode: OrderType.Mode, cityName: String) {
        when (mode) {
            OrderType.Mode.DELIVERY, OrderType.Mode.RESTAURANT -> {
                val title = deliveryInfo?.title
                if (title != null) {
                    viewState.updateAddressInfo(
                        title,
                        cityName,
                        deliveryInfo?.address?.subtitle,
                        deliveryInfo?.valid,
                        false
                    )
                }
            }
            OrderType.Mode.SELF -> findDeliveryAddressCallback {
                viewState.updateAddressInfo(it, cityName, null, null, true)
            }
            OrderType.Mode.SELF_CAR -> findDeliveryAddressCallback {
                viewState.updateAddressInfo(it, cityName, null, null, true)
            }
            OrderType.Mode.UNDEFINED -> Unit
        }
    }

    /**
     * Called on the main thread from the stream set up in attachTimeDialog. A selection that
     * arrives after the dialog has been collected is ignored.
     */
    private fun onTimeSelected(selection: DateTimePickerDialog.TimeSelection) {
        val dialog = dialogRef?.get()
        if (dialog != null) {
            setTime(dialog, selection)
        }
    }

    /**
     * Sends the chosen time with ComplaintAction.REMOVE and keeps the dialog in step. On success
     * it reports the change, shows the server's delivery date in the dialog, closes it for UPDATE
     * actions and lists any removed stop-list items. On failure it shows the API message, or a
     * default error, inside the dialog.
     */
    private fun setTime(dialog: DateTimePickerDialog, selection: DateTimePickerDialog.TimeSelection) {
        // A date whose epoch time is 0 counts as no date, so the use case receives null.
        val date = if (selection.date?.time == 0L) null else selection.date
        dialog.showLoading()
        viewState.showProgress(true)
        setTimeUseCase.execute(object : UseCaseObserver<SuccessSetOrderType>() {
            override fun onSuccess(result: SuccessSetOrderType) {
                viewState.showProgress(false)
                onTimeUpdated(selection)
                // A dialog without a view cannot show the result, so it is only dismissed.
                // onTimeUpdated has already run by this point.
                if (dialog.view == null) {
                    dialog.dismiss()
                    return
                }
                dialog.hideLoading()
                if (dialog.isAdded) {
                    dialog.setTime(result.cart.deliveryDate, null)
                }
                // Only UPDATE selections close the dialog. Other actions leave it open, showing
                // the time the server returned.
                if (selection.action == DateTimePickerDialog.TimeSelection.Action.UPDATE) {
                    dialog.dismiss()
                }
                // The second argument tells the view whether the removal left the cart empty.
                if (!result.stopList.isNullOrEmpty()) {
                    viewState.showStopListDialog(
                        result.stopList!!.map { it.toStopListItem() },
                        result.cart.items.isEmpty()
                    )
                }
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                // A detached dialog is given no error. The screen progress was already hidden
                // above.
                if (!dialog.isAdded) {
                    return
                }
                if (dialog.view == null) {
                    dialog.dismiss()
                    return
                }
                dialog.hideLoading()
                if (e is ApiException) {
                    dialog.showError(null, e.message)
                } else {
                    dialog.showDefaultError()
                }
            }
        }, ScheduleOrder.Params(date, ComplaintAction.REMOVE))
    }

    /**
     * Shows the success message and logs analytics only when the user confirmed a date different
     * from the previous one. Picking the same date again does nothing.
     */
    private fun onTimeUpdated(selection: DateTimePickerDialog.TimeSelection) {
        if (selection.action == DateTimePickerDialog.TimeSelection.Action.UPDATE &&
            selection.date != selection.previousDate
        ) {
            viewState.successChangeTime()
            logTimeChange(selection)
        }
    }

    /**
     * Follows the repository's cart stream. Its disposable joins the shared container, so the
     * clear in createOrder stops it.
     */
    private fun observeCart() {
        viewState.showShimmer(true)
        repository.observeCartUpdates().subscribe(object : Observer<Cart> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(cart: Cart) {
                // An empty cart cannot be confirmed. The rest of the snapshot is not applied and
                // the shimmer stays on.
                if (cart.items.isEmpty()) {
                    viewState.showCreationError()
                    return
                }

                cartTotal = cart.cleanAmount.toFloat() + cart.totalAmount
                // setCityId ignores an id equal to the current one, so delivery types reload only
                // when the city changes.
                cart.delivery?.cityId?.let {
                    setCityId(it)
                }

                selectedDeliveryType = cart.type
                // The panel is drawn with the type as it stands before this snapshot.
                // updateDeliveryInfo below may switch the type and redraw the panel through
                // updateDeliveryView.
                viewState.updateDeliveryInfoPanel(cart, currentDeliveryType)
                updateDeliveryInfo(cart)

                viewState.showCompensationLayout(cart.compensations.isNotEmpty())
                viewState.showCompensationAmount(cart.compensations)

                renderCart(cart)
                viewState.showShimmer(false)
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
                viewState.showShimmer(false)
            }

            override fun onComplete() = Unit
        })
    }

    /**
     * Looks up the city name for cityId, or for 1 while none is known. On error it uses an empty
     * name, so the delivery option is still shown.
     */
    private fun loadCityName(mode: OrderType.Mode) {
        getCityNameByIdUseCase.execute(object : UseCaseObserver<String>() {
            override fun onSuccess(cityName: String) {
                showDeliveryOption(mode, cityName)
            }

            override fun onError(e: Throwable) {
                showDeliveryOption(mode, "")
            }
        }, cityId ?: 1)
    }

    /**
     * Keeps the chosen payment only while the cart still offers it. The match compares each
     * entry's payType apiName with the model's gateway. For example, a gateway missing from
     * cart.paymentTypes clears paymentInfo and the panel gets the placeholder. For cash, the title
     * is refreshed from the cart's entry.
     */
    private fun renderCart(cart: Cart) {
        viewState.updateCartInfo(cart)

        val payment = paymentInfo
        val paymentType = cart.paymentTypes.firstOrNull {
            it.payType.apiName == payment?.gateway
        }
        if (payment != null && paymentType != null) {
            if (payment.gateway == PaymentType.PayMethod.CASH.apiName) {
                payment.title = paymentType.title
            }
            viewState.updatePaymentTypePanel(payment, cart, cardList, email ?: "")
        } else {
            paymentInfo = null
            viewState.updatePaymentTypePanel(emptyPaymentInfo, cart, cardList, email ?: "")
        }
        viewState.showShimmer(false)
    }

    /**
     * Sends the changed address fields. On success it drops the cached cart address, since the
     * server now holds it, and continues to submitPayment with the selected saved card, if any. On
     * failure no payment is attempted.
     */
    private fun sendDeliveryUpdate(addressFilter: Address.AddressFilter, cityName: String?) {
        viewState.showProgress(true)
        updateDeliveryInfoUseCase.execute(object : UseCaseObserver<Cart>() {
            override fun onSuccess(cart: Cart) {
                appCache.cartAddress = null
                viewState.showProgress(false)
                submitPayment(cityName, getPaymentInfoFromCard())
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.showError(e)
            }
        }, addressFilter)
    }

    /**
     * UNDEFINED always fails. For DELIVERY, the address fails when it is flagged invalid and its
     * street counts as incomplete, or when its title or city is empty. A null title or city
     * passes, because isEmpty() == true is false for null. Other types pass.
     */
    private fun isDeliveryValid(): Boolean {
        if (selectedDeliveryType === OrderType.Mode.UNDEFINED) {
            return false
        }
        if (selectedDeliveryType === OrderType.Mode.DELIVERY && isAddressIncomplete() && deliveryInfo?.valid == false) {
            return false
        }
        if (selectedDeliveryType === OrderType.Mode.DELIVERY && deliveryInfo?.address?.title?.isEmpty() == true) {
            return false
        }
        if (selectedDeliveryType === OrderType.Mode.DELIVERY && deliveryInfo?.address?.city?.isEmpty() == true) {
            return false
        }
        return true
    }

    private fun updateDeliveryView() {
        // Redraws the delivery panel from the last obtained cart. This read runs independently of
        // the pay button update below.
        getLastObtainedCartUseCase.getLastCart().view()
            .subscribeBy(
                { viewState.showShimmer(false) },
                { cart -> onCartRefreshed(cart) }
            )
            .addTo(disposables)

        // Pay button
        val hasChanges: Boolean =
            selectedDeliveryType != null && currentDeliveryType === selectedDeliveryType
        // Enabled only when the cart's type matches the type on screen. For example, a DELIVERY
        // cart with SELF on screen gives false.
        viewState.enabledPayButton(hasChanges, selectedDeliveryType, paymentInfo ?: emptyPaymentInfo)
    }

    /**
     * Only non-cash methods need an email. A null or empty address fails, as does any address that
     * LocaleProvider.isValidEmail rejects.
     */
    private fun isEmailRequiredAndInvalid(): Boolean {
        if (paymentInfo != null && paymentInfo?.isNonCash() == true) {
            if (email.isNullOrEmpty() || !LocaleProvider.isValidEmail(email)) {
                return true
            }
        }
        return false
    }

    /**
     * An empty street counts as incomplete except under the AE locale. A null street does not
     * count as incomplete.
     */
    private fun isAddressIncomplete(): Boolean =
        deliveryInfo?.address?.street?.isEmpty() == true && LocaleProvider.current() !== CountryLocale.AE

    /**
     * Shows the time-changed message only on the first refresh, and only when the cart carries
     * events and a delivery date. firstLoad is cleared afterwards whatever the outcome.
     */
    private fun onCartRefreshed(cart: Cart) {
        viewState.showProgress(false)
        if (firstLoad) {
            if (cart.events.orEmpty().isNotEmpty() && cart.deliveryDate != null) {
                viewState.successChangeTime()
            }
        }
        this.firstLoad = false
        viewState.updateDeliveryInfoPanel(cart, currentDeliveryType)
        viewState.showShimmer(false)
    }

    /**
     * Clearing the shared container here cancels every subscription the presenter holds,
     * including the cart observers and the dialog time stream. The order-submitted flow then runs
     * alone, and nothing attached earlier keeps delivering.
     */
    fun createOrder(cityName: String?, id: Int? = null) {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // The cached email and note belong to the order just placed, so they are dropped before
        // the cart is cleared.
        appCache.cartEmail = null
        appCache.setOrderNote(null)
        // The purchase is logged before the cart clear is subscribed, so it is recorded even if
        // clearing fails.
        trackOrderCreated()

        // submitOrder starts only after the clear completes. Its subscription goes into the
        // container that was just emptied.
        clearCartUseCase.execute().view()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnComplete { submitOrder(id) }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Runs the user refresh and the cart fetch together. mergeArrayDelayError waits for both and
     * reports an error only after both end. Only full success hides the progress and opens the
     * current order with the given id.
     */
    private fun submitOrder(id: Int?) {
        val completable = Completable.mergeArrayDelayError(
            updateUserUseCase.execute(),
            Completable.fromSingle(obtainCartUseCase.execute())
        )
        completable.view()
            .doOnComplete {
                viewState.showProgress(false)
                viewState.showCurrentOrder(id)
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Builds the smallest update to send. With no old address, every new field is sent. For
     * DELIVERY only changed fields are filled and the rest stay null: same street with house 5
     * changed to 7 gives street null and house 7. A null result lets checkDeliveryAndPay go
     * straight to submitPayment.
     */
    private fun getCartChangeAddress(
        type: OrderType.Mode,
        oldAddress: Address?,
        newAddress: Address
    ): Address.AddressFilter? {
        if (oldAddress == null) {
            return Address.AddressFilter(
                newAddress.street,
                newAddress.house,
                newAddress.flat,
                newAddress.entrance,
                newAddress.comment
            )
        }
        if (type === OrderType.Mode.DELIVERY) {
            if (oldAddress == newAddress) return null

            // "ч/д" (private house) is always sent, even when unchanged
            val street =
                if (newAddress.street == "ч/д") "ч/д" else
                    if (oldAddress.street == newAddress.street) null else newAddress.street
            val house = if (oldAddress.house == newAddress.house) null else newAddress.house
            val flat = if (oldAddress.flat == newAddress.flat) null else newAddress.flat
            val entrance =
                if (oldAddress.entrance == newAddress.entrance) null else newAddress.entrance
            val comment =
                if (oldAddress.comment == newAddress.comment) null else newAddress.comment
            return Address.AddressFilter(street, house, flat, entrance, comment)
        } else if (type === OrderType.Mode.SELF_CAR) {
            // For SELF_CAR only the comment is compared, and only the comment is sent.
            if (oldAddress.comment != newAddress.comment) {
                return Address.AddressFilter(comment = newAddress.comment)
            }
            return null
        } else {
            // No other type sends address changes.
            return null
        }
    }

    /**
     * Each copy gets highlighted set again after copy(). The flags set later in
     * checkDeliveryAndPay change only these copies, not deliveryInfoList.
     */
    private fun copyDeliveryInfos(infos: List<DeliveryAddress>): List<DeliveryAddress> {
        val infoList: MutableList<DeliveryAddress> = ArrayList(infos.size)
        for (info in infos) {
            val infoCopy: DeliveryAddress = info.copy()
            infoCopy.highlighted = info.highlighted
            infoList.add(infoCopy)
        }
        return infoList
    }

    private fun loadPaymentInfoFromCache() {
        cachePaymentType()
    }

    /**
     * Restores the last payment choice. It finds the cart entry matching both the cached type and
     * gateway, and returns silently if the cart no longer offers it. It attaches the cached card
     * only if that card is still in cardList, then passes the rebuilt model to updatePaymentInfo.
     * After a failed user load cardList is empty, so no card is attached.
     */
    private fun cachePaymentType() {
        getCachePaymentTypeUseCase.execute(object : UseCaseObserver<Pair<CachedPaymentType, Cart>>() {
            override fun onSuccess(result: Pair<CachedPaymentType, Cart>) {
                val paymentType = result.first
                val cart = result.second
                val payment = cart.paymentTypes.firstOrNull {
                    it.payType == paymentType.type && it.gateway == paymentType.gateway
                } ?: return

                val card = cardList.firstOrNull {
                    val bindingId = paymentType.paymentCard?.id
                    // A cached card with a null id never matches.
                    bindingId != null && it.id == bindingId
                }
                val paymentCard = card?.let {
                    PaymentCardModel(it.id, it.mask, it.system.name)
                }
                val cachedPaymentInfo = PaymentTypeModel(
                    payment.payType.apiName,
                    payment.title,
                    payment.merchant,
                    payment.gateway,
                    payment.disabled,
                    true,
                    paymentCard,
                    appCache.paymentTypeAdditionally
                )
                updatePaymentInfo(cachedPaymentInfo)
                Log.d("MyTag", cachedPaymentInfo.toString())
            }

            override fun onError(e: Throwable) = Unit
        }, Unit)
    }

    /**
     * Keeps currentDeliveryType when the city offers it. Otherwise, or while the type is
     * UNDEFINED, it switches to the first offered type and recomputes the pay button. This sets
     * the field directly, so previousDeliveryType and the city name stay as they were. An empty
     * list makes first() throw, and errors from the use case are ignored.
     */
    private fun loadDeliveryTypes(cityId: Int) {
        getDeliveryTypesForCityUseCase.execute(object : UseCaseObserver<List<OrderType>>() {
            override fun onSuccess(orderTypes: List<OrderType>) {
                deliveryTypes = orderTypes

                if (currentDeliveryType !== OrderType.Mode.UNDEFINED) {
                    for (orderType in deliveryTypes) {
                        if (orderType.type === currentDeliveryType) {
                            return
                        }
                    }
                }

                currentDeliveryType = deliveryTypes.first().type
                val hasChanges =
                    selectedDeliveryType != null && currentDeliveryType === selectedDeliveryType
                viewState.enabledPayButton(hasChanges, selectedDeliveryType, paymentInfo ?: emptyPaymentInfo)
            }

            override fun onError(e: Throwable) = Unit
        }, cityId)
    }

    /**
     * Looks up the department by deliveryInfo's departmentId and passes its name to the callback,
     * or an empty string on error, so the callback runs exactly once.
     */
    private fun findDeliveryAddressCallback(
        cityNameCallback: (String) -> Unit,
    ) {
        getDepartmentByIdUseCase.execute(object : UseCaseObserver<DepartmentItem>() {
            override fun onSuccess(result: DepartmentItem) {
                cityNameCallback(result.name)
            }

            override fun onError(e: Throwable) {
                cityNameCallback("")
            }
        }, deliveryInfo?.departmentId)
    }

    private fun observeCartUpdates() {
        // Reads the last obtained cart once and applies it through onCartInit. It runs at start
        // and after each payment type change the server accepts.
        getLastObtainedCartUseCase.getLastCart().view()
            .subscribeBy(
                { error: Throwable ->
                    viewState.showProgress(false)
                    viewState.showError(error)
                },
                { cart -> onCartInit(cart) }
            )
            .addTo(disposables)
    }

    /**
     * Applies a snapshot in dependency order: totals and selected type first, then cityId, then
     * deliveryInfo, and only then the delivery type. The type check runs after updateDeliveryInfo,
     * so it already sees any switch made there.
     */
    private fun onCartInit(cart: Cart) {
        cartTotal = cart.cleanAmount.toFloat() + cart.totalAmount
        selectedDeliveryType = cart.type
        cart.delivery?.cityId?.let {
            setCityId(it)
        }
        updateDeliveryInfo(cart)
        // This branch is entered only when the condition holds, so the force argument below is
        // always true.
        if (!::currentDeliveryType.isInitialized || currentDeliveryType !== cart.type) {
            setDeliveryType(
                cart.type,
                !::currentDeliveryType.isInitialized || currentDeliveryType !== cart.type
            )
        }

        viewState.showProgress(false)
        renderCart(cart)
        viewState.showCompensationLayout(cart.compensations.isNotEmpty())
        viewState.showCompensationAmount(cart.compensations)
    }

    /**
     * Returns the card selected in the cache only for the saved-card option on the ONLINE gateway.
     * Any other choice, or an id not in cardList, gives null. With ONLINE and money due, null
     * sends payment to the external card screen.
     */
    private fun getPaymentInfoFromCard(): PaymentCardModel? {
        val card = cardList.firstOrNull { it.id == appCache.selectedCardId }
        var paymentInfoCard: PaymentCardModel? = null
        if (paymentInfo?.additionalInfo == PayType.SAVED_CARD) {
            if (paymentInfo?.gateway == PaymentType.PayMethod.ONLINE.apiName &&
                card != null
            ) {
                paymentInfoCard = userMapper.toPaymentCardModel(card)
            }
        }
        return paymentInfoCard
    }

    /**
     * Reads the cached car number, then resets it to 0, so each value is used for one order
     * attempt only.
     */
    private fun getCartCheckoutSelfCarIdentifier(): Int {
        val carId = appCache.getSelfCarNumber()
        appCache.setSelfCarNumber(0)
        return carId
    }

    /**
     * On success it stores the email, cards and saved addresses before restoring the cached
     * payment, so the restore can match saved cards. On error the restore still runs, with the
     * cards already held. Compensations are shown and applied only while no cart item is selected.
     */
    private fun loadUserInfo() {
        userUseCase.execute(object : UseCaseObserver<Pair<User, List<Address>>>() {
            override fun onSuccess(userInfo: Pair<User, List<Address>>) {
                email = userInfo.first.email ?: appCache.cartEmail
                cardList = userInfo.first.cards

                if (cartItemIds.isEmpty()) {
                    val compensations = userInfo.first.compensations!!
                    viewState.showCompensationLayout(compensations.isNotEmpty())
                    viewState.showCompensationAmount(compensations)
                    applyCompensations()
                }
                savedAddresses = userInfo.second
                loadPaymentInfoFromCache()
            }

            override fun onError(e: Throwable) {
                loadPaymentInfoFromCache()
                viewState.showError(e)
            }
        }, null)
    }

    fun showDeliveryDate() {
        // When the cart already has a delivery date, the picker opens with it at once. Otherwise
        // the server is asked with ComplaintAction.CHECK, and the picker opens with the date from
        // its reply.
        getLastObtainedCartUseCase.getLastCart().view()
            .subscribeBy(viewState::showError) { cart ->
                if (cart.deliveryDate != null &&
                    cart.deliveryDate != null
                ) {
                    viewState.showTimeChangingDialog(
                        cart.deliveryDate!!,
                        cart.deliveryDate,
                        cart.type === OrderType.Mode.DELIVERY,
                        false,
                        cart.comment
                    )
                } else {
                    viewState.showProgress(true)
                    setTimeUseCase.execute(object : UseCaseObserver<SuccessSetOrderType>() {
                        override fun onSuccess(result: SuccessSetOrderType) {
                            viewState.showProgress(false)
                            viewState.showTimeChangingDialog(
                                result.cart.deliveryDate!!,
                                result.cart.deliveryDate,
                                result.cart.type === OrderType.Mode.DELIVERY,
                                false,
                                result.cart.comment
                            )
                        }

                        override fun onError(e: Throwable) {
                            viewState.showProgress(false)
                            viewState.showError(e)
                        }
                    }, ScheduleOrder.Params(null, ComplaintAction.CHECK))
                }
            }
            .addTo(disposables)
    }

    /**
     * For SELF and SELF_CAR it builds a department entry only when the cart's delivery has an id
     * and a city id. The entry has NaN coordinates and takes its comment from the cached address,
     * or else from the cart. For DELIVERY it wraps the cached address or a copy of the cart's. Any
     * other type, or a missing city id, gives null.
     */
    private fun buildDeliveryInfo(cart: Cart): DeliveryAddress? {
        val type = cart.type
        if (type === OrderType.Mode.SELF_CAR || type === OrderType.Mode.SELF) {
            val savedAddress = appCache.cartAddress
            // For example, a null cached comment and a null cart comment give an empty comment.
            val comment =
                if (savedAddress == null || savedAddress.comment == null) cart.delivery?.comment
                    ?: "" else savedAddress.comment
            return if (cart.delivery?.id != null) {
                DeliveryAddress(
                    type,
                    DeliveryAddress.AddressType.DEPARTMENT,
                    cart.delivery?.cityId ?: return null,
                    null,
                    cart.delivery?.id,
                    "",
                    Double.NaN,
                    Double.NaN,
                    Address(comment = comment),
                    null,
                    null
                )
            } else null
        } else if (type === OrderType.Mode.DELIVERY && cart.delivery != null) {
            var savedAddress: Address? = appCache.cartAddress
            // The cart's address is used when none is cached or the cached one is another place
            // (its id and its text both differ), and a copy is stored so later edits do not
            // change the cart object.
            if (savedAddress == null || (savedAddress.id != cart.delivery!!.id && savedAddress.title != cart.delivery!!.title)) {
                savedAddress = cart.delivery!!.copy()
            }
            val cityId = cart.delivery?.cityId
            return DeliveryAddress(cityId ?: return null, savedAddress)
        }
        return null
    }

    /**
     * Sends the items to the use case. On success it lists them in the stop-list dialog, with a
     * flag for whether the cart is now empty. An error only hides the progress.
     */
    private fun removeStopListItems(items: List<CartItem>) {
        viewState.showProgress(true)
        removeStopListItemsUseCase.execute(object : UseCaseObserver<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.showProgress(false)
                viewState.showStopListDialog(items.map { it.toStopListItem() }, cart.items.isEmpty())
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
            }
        }, AddCartItems.Params(items, false))
    }

    /**
     * A day change wins and logs once. Otherwise an hour or minute difference logs a time change:
     * 10:30 to 10:45 on the same day logs a time change. Only the day of the year is compared, and
     * a missing date counts as epoch 0.
     */
    private fun logTimeChange(selection: DateTimePickerDialog.TimeSelection) {
        val previous = Calendar.getInstance()
        val selected = Calendar.getInstance()
        previous.timeInMillis = selection.previousDate?.time ?: 0L
        selected.timeInMillis = selection.date?.time ?: 0L
        if (previous.get(Calendar.DAY_OF_YEAR) != selected.get(Calendar.DAY_OF_YEAR)) {
            analyticsUtility.logDateChanged()
            return
        }
        if (previous.get(Calendar.HOUR_OF_DAY) != selected.get(Calendar.HOUR_OF_DAY)) {
            analyticsUtility.logTimeChanged()
        } else if (previous.get(Calendar.MINUTE) != selected.get(Calendar.MINUTE)) {
            analyticsUtility.logTimeChanged()
        }
    }

    /**
     * Runs on every pay click before validation. It logs nothing when the payment has no title.
     */
    private fun trackPaymentType() {
        val name = paymentInfo?.title
        if (name != null) {
            analyticsUtility.logEvent(AnalyticsEvent.PAYMENT, mapOf("payment_type" to name))
        }
    }

    private fun trackOrderCreated() {
        analyticsUtility.logPurchase()
    }

    /**
     * Depends on DeliveryAddress equality. An equal rebuild changes nothing, while a different one
     * replaces deliveryInfo and forces setDeliveryType, which redraws the panel and reloads the
     * city name.
     */
    private fun updateDeliveryInfo(cart: Cart) {
        val info = buildDeliveryInfo(cart)
        if (deliveryInfo != info) {
            deliveryInfo = info
            setDeliveryType(cart.type, true)
        }
    }

    /**
     * The same type without force only refreshes the view and the city name. For example, a first
     * call with SELF and a later one with DELIVERY leave previous SELF and current DELIVERY.
     */
    fun setDeliveryType(type: OrderType.Mode, force: Boolean) {
        if (::currentDeliveryType.isInitialized && currentDeliveryType === type && !force) {
            updateDeliveryView()
            loadCityName(type)
            return
        }
        if (previousDeliveryType != null) {
            previousDeliveryType = currentDeliveryType
        }
        currentDeliveryType = type
        if (previousDeliveryType == null) {
            previousDeliveryType = currentDeliveryType
        }
        updateDeliveryView()
        loadCityName(type)
    }

    /**
     * A null model keeps the current choice and shows a payment error only when nothing is chosen.
     * A non-null model is stored and sent to the server as the cart's payment type. If accepted,
     * the cart is reapplied through observeCartUpdates. Server errors are ignored, so the local
     * choice stays.
     */
    fun updatePaymentInfo(info: PaymentTypeModel?) {
        if (info != null) {
            paymentInfo = info
        } else if (paymentInfo == null) {
            viewState.showPaymentError()
        }
        isCashPayment = info?.gateway == PaymentType.PayMethod.CASH.apiName
        if (info == null) {
            return
        }
        val params = IsTypeAvailable.Params(
            CachedPaymentType(
                PaymentType.PayMethod.fromApiName(info.gateway),
                info.merchant,
                userMapper.toCardInfo(info.getPaymentCard()),
                null
            )
        )
        updatePaymentTypeUseCase.execute(object : UseCaseObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                observeCartUpdates()
            }

            override fun onError(e: Throwable) = Unit
        }, params)
    }

    /**
     * Opens the delivery terms for the last cart. A failed read shows the creation error instead.
     */
    fun showDeliveryTerms() {
        getLastObtainedCartUseCase.getLastCart().view()
            .subscribeBy({ viewState.showCreationError() }, viewState::showDeliveryTermsDialog)
            .addTo(disposables)
    }

    /**
     * Entry to the pay flow. It tracks the payment type, checks delivery and then email locally,
     * and only then reads the last cart. The email error tells the view whether the email was
     * missing rather than malformed.
     */
    fun onPayClick(cityName: String? = null) {
        trackPaymentType()
        if (!isDeliveryValid()) {
            viewState.showAddressError()
            return
        }
        if (isEmailRequiredAndInvalid()) {
            viewState.showEmailError(email.isNullOrEmpty())
            return
        }
        viewState.showProgress(true)
        getLastObtainedCartUseCase.getLastCart().view()
            .subscribeBy(
                { error: Throwable ->
                    viewState.showError(error)
                    viewState.showProgress(false)
                },
                { cart -> checkDeliveryAndPay(cityName, cart) }
            )
            .addTo(disposables)
    }

    /**
     * Stops quietly, hiding the progress, when no address is known. A SELF_CAR cart with an empty
     * comment stops with a message. Otherwise the changed address fields are sent first, or
     * payment starts directly when nothing changed.
     */
    private fun checkDeliveryAndPay(cityName: String?, cart: Cart) {
        val address = deliveryInfo?.address
        if (address == null) {
            viewState.showProgress(false)
            return
        }
        val infos = deliveryInfoList
        if (infos != null) {
            // The flags are set on a copy of the highlighted entry.
            val selected = copyDeliveryInfos(infos).firstOrNull { it.highlighted }
            if (selected != null) {
                selected.hasHouse = !address.house.isNullOrEmpty()
                selected.hasStreet = !address.street.isNullOrEmpty()
            }
        }
        if (cart.type === OrderType.Mode.SELF_CAR && address.comment.isNullOrEmpty()) {
            viewState.showMessage(2131821085)
            viewState.showProgress(false)
            return
        }
        val addressFilter = getCartChangeAddress(cart.type, cart.delivery, address)
        if (addressFilter != null) {
            sendDeliveryUpdate(addressFilter, cityName)
        } else {
            submitPayment(cityName, getPaymentInfoFromCard())
        }
    }

    /**
     * Applies compensations for the selected ids. An empty list is sent as it is.
     */
    fun applyCompensations() {
        applyCompensationUseCase.execute(object : UseCaseObserver<Cart>() {
            override fun onSuccess(t: Cart) {
                viewState.showProgress(false)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.showError(e)
            }
        }, cartItemIds)
    }

    /**
     * Checks the cart in a fixed order: delivery without address, missing delivery date, undefined
     * payment method, missing or invalid email for GPAY or ONLINE, missing access token, then
     * unconfirmed ingredient changes. Each failed check hides the progress and shows a message or
     * dialog. Orders that pass are created with the one-time car number, and OrderCreationCallback
     * handles the reply.
     */
    fun submitPayment(cityName: String? = null, paymentCard: PaymentCardModel? = null) {
        viewState.showProgress(true)
        cartRepository.clearCart().subscribe(Consumer { cart: Cart ->
            if (cart.type === OrderType.Mode.DELIVERY && cart.delivery == null) {
                viewState.showProgress(false)
                viewState.showMessage(2131821077)
                return@Consumer
            }
            if (cart.deliveryDate == null) {
                viewState.showProgress(false)
                if (cart.type === OrderType.Mode.DELIVERY) {
                    viewState.showMessage(2131821058)
                } else {
                    viewState.showMessage(2131821081)
                }
                return@Consumer
            }
            val payMethod = PaymentType.PayMethod.fromApiName(paymentInfo?.gateway)
            if (payMethod == PaymentType.PayMethod.UNDEFINED) {
                viewState.showProgress(false)
                viewState.showPaymentError()
                return@Consumer
            }
            val userEmail = email
            if ((payMethod == PaymentType.PayMethod.GPAY || payMethod == PaymentType.PayMethod.ONLINE) &&
                (TextUtils.isEmpty(userEmail) || !LocaleProvider.isValidEmail(userEmail))
            ) {
                viewState.showProgress(false)
                viewState.showMessage(2131821060)
                return@Consumer
            }
            if (credentialStore.getAccessToken() == null) {
                viewState.showProgress(false)
                viewState.showMessage(2131821087)
                return@Consumer
            }
            // An alert blocks payment only when it is unconfirmed and some cart item lists its id.
            for (alert in cart.ingredientsChanges!!) {
                if (!alert.isConfirmed) {
                    for (item in cart.items) {
                        if (item.ingredientsChanges.contains(alert.id)) {
                            viewState.showProgress(false)
                            viewState.showConfirmIngredientChangeDialog()
                            return@Consumer
                        }
                    }
                }
            }
            // If the cart's ONLINE entry lacks a merchant or gateway, the flow falls through and
            // creates the order without a card.
            if (cart.totalToPay > 0f && payMethod == PaymentType.PayMethod.ONLINE && paymentCard == null) {
                val onlinePayment = cart.paymentTypes.firstOrNull {
                    it.payType == PaymentType.PayMethod.ONLINE
                }
                val publicKey = onlinePayment?.merchant
                val merchantId = onlinePayment?.gateway
                if (publicKey != null && merchantId != null) {
                    viewState.showProgress(false)
                    viewState.navigateToCloudPayment(publicKey, merchantId)
                    return@Consumer
                }
            }
            val onlinePaymentInfo = when (payMethod) {
                // GPAY needs a non-null city name at this point.
                PaymentType.PayMethod.GPAY -> OnlinePaymentInfo(PaymentType.PayMethod.GPAY, cityName!!)
                PaymentType.PayMethod.ONLINE -> OnlinePaymentInfo(
                    PaymentType.PayMethod.ONLINE,
                    userMapper.toCardInfo(paymentCard)
                )
                PaymentType.PayMethod.SBERPAY -> OnlinePaymentInfo(
                    PaymentType.PayMethod.SBERPAY,
                    null as BindingToken?
                )
                else -> null
            }
            // Read just before creation, because reading it also resets the cached number.
            val selfCarNumber = getCartCheckoutSelfCarIdentifier()
            createOrderUseCase.addToCart(null, payMethod, selfCarNumber, onlinePaymentInfo, userEmail).view()
                .subscribeWith(OrderCreationCallback(cityName, paymentCard))
                .addTo(disposables)
        }).dispose()
    }

    /**
     * Only DELIVERY addresses open the confirmation. Other types ignore the click.
     */
    fun onAddressClick() {
        val address = deliveryInfo?.address
        if (selectedDeliveryType === OrderType.Mode.DELIVERY && address != null) {
            viewState.showAddressConfirmation(address)
        }
    }

    /**
     * Dismisses the time picker if it is still in memory, so it does not outlive the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dialog = dialogRef?.get()
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    /**
     * Each call replaces the weak reference and adds another subscription. Selections arrive on
     * the main thread, and errors are only logged. The subscription lives in the shared container,
     * so the clear in createOrder ends it.
     */
    fun attachTimeDialog(dialog: DateTimePickerDialog) {
        dialogRef = WeakReference(dialog)
        val disposable = dialog.timeSelections()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { time -> onTimeSelected(time) },
                { error -> ErrorLogger.log(error) }
            )
        disposables.add(disposable)
    }

    /**
     * Stored in the cache as well, where loadUserInfo falls back to it, and in the field the pay
     * checks read.
     */
    fun updateEmail(email: String) {
        appCache.cartEmail = email
        this.email = email
    }

    /**
     * Only a new id triggers a delivery type reload, so repeated snapshots for the same city cost
     * no request.
     */
    fun setCityId(cityId: Int) {
        if (this.cityId != cityId) {
            this.cityId = cityId
            loadDeliveryTypes(cityId)
        }
    }

    /**
     * Keeps at most one id. A null id leaves the list empty.
     */
    fun selectCartItem(id: Int?) {
        cartItemIds.clear()
        if (id != null) {
            cartItemIds.add(id)
        }
    }

    /**
     * An inactive reply is a blocking alert, routed by kind. Stop-list items are removed.
     * Ingredient and time changes open confirmation dialogs, and the time dialog gets the city and
     * card needed to retry. Any other kind shows its subtitle or a default error. An active reply
     * with a payment URL and no body leads to payment; otherwise the order is finished through
     * createOrder.
     */
    private inner class OrderCreationCallback(
        private val cityName: String?,
        private val paymentCard: PaymentCardModel?
    ) : UseCaseObserver<OrderCreationResult>() {

        override fun onSuccess(orderCreationResult: OrderCreationResult) {
            viewState.showProgress(false)
            if (!orderCreationResult.active) {
                when (orderCreationResult.kind) {
                    OrderCreationResult.AlertType.STOP_LIST -> {
                        if (!orderCreationResult.items.isNullOrEmpty()) {
                            removeStopListItems(orderCreationResult.items!!)
                        }
                    }
                    OrderCreationResult.AlertType.INGREDIENT_CHANGE -> viewState.showConfirmIngredientChangeDialog()
                    OrderCreationResult.AlertType.TIME_CHANGE -> viewState.showConfirmTimeDialog(
                        orderCreationResult.title,
                        orderCreationResult.orderType!!.type,
                        orderCreationResult.orderType!!.deliveryDate,
                        cityName,
                        paymentCard,
                        orderCreationResult.orderType?.comment
                    )
                    else -> {
                        val message = orderCreationResult.subtitle
                        if (message != null) {
                            viewState.showMessage(message)
                        } else {
                            viewState.showDefaultError()
                        }
                    }
                }
                return
            }
            // A deeplink takes precedence over the plain URL. The saved-SBP option also passes the
            // cached app package, and other methods pass none.
            if (orderCreationResult.body.isNullOrEmpty() &&
                !orderCreationResult.paymentUrl.isNullOrEmpty()
            ) {
                if (!orderCreationResult.sberPayDeeplink.isNullOrEmpty()) {
                    viewState.navigateToSberPay(orderCreationResult.sberPayDeeplink!!, orderCreationResult.paymentUrl!!)
                    return
                }
                if (paymentInfo?.additionalInfo == PayType.SAVED_SBP) {
                    viewState.navigateToPayment(
                        orderCreationResult.paymentUrl!!,
                        orderCreationResult.returnUrl,
                        orderCreationResult.sberPayDeeplink,
                        appCache.paymentModel?.packageName
                    )
                    return
                }
                viewState.navigateToPayment(
                    orderCreationResult.paymentUrl!!,
                    orderCreationResult.returnUrl,
                    orderCreationResult.sberPayDeeplink,
                    null
                )
                return
            }
            createOrder(orderCreationResult.body, orderCreationResult.orderId)
            // createOrder already dropped cartEmail, so only the cached address is newly cleared
            // here.
            appCache.cartAddress = null
            appCache.cartEmail = null
        }

        override fun onError(e: Throwable) {
            viewState.showProgress(false)
            // Only API errors show the server's message. An API error with no message just hides
            // the progress.
            if (e is ApiException) {
                val message = e.message
                if (message != null) {
                    viewState.showMessage(message)
                }
            } else {
                viewState.showDefaultError()
            }
        }
    }
}
