/*
 * Holds the checkout screen's state and turns user actions and backend results into CheckoutEvent
 * emissions on one observable stream. subscribeEvents must be called first. It subscribes the
 * observer, loads the first data set and builds the initial CheckoutState, and only then starts
 * listening to cart, delivery-time and auth updates. handleIntent ignores every action until that
 * state exists. Every state change goes through updateState, which stores the new CheckoutState
 * and emits whatever events StateChangeDiffer derives from the old and new values. Order
 * submission validates the state, saves edited address details, creates the order and then routes
 * to a payment screen, a retry flow or a cart reload, while AppCache carries payment choices and
 * drafts across these steps.
 */
package cart.details.presenter

import account.UserStateSubject
import app.commerce.AnalyticsUtility
import auth.AuthState
import app.settings.AppSettings as BonusProgram
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.checkout.CheckoutError
import app.checkout.CheckoutEvent
import app.checkout.CheckoutState
import app.checkout.ConfirmIngredientsChangeError
import app.checkout.CreationError
import app.checkout.OnUpdatingDeliveryInfoError
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableContainer
import app.checkout2.CheckoutInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import app.mapping.TipsMapper
import mapper.UserMapper
import app.shop.Address
import app.shop.Alert
import app.shop.BindingToken as CardInfo
import app.shop.Cart
import app.shop.CartItem
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.User
import app.network.ApiException
import app.order.OnlinePaymentInfo
import app.order.CachePaymentType as PaymentTypeInfo
import app.catalog.PaymentCardModel
import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.cart.details.CartDetailsPresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.view
import payment.PaymentType as CachePaymentType
import payment.SpbPaymentModel
import app.checkout.logic.CheckoutStepResolver
import app.checkout.logic.StateChangeDiffer
import subject.CartSubject
import subject.CheckDeliveryTimeSubject
import usecase2.IsTypeAvailable

/**
 * The dependencies are only used here, never created or closed; clearSubscriptions is the only
 * teardown, and the events subject is never completed in this class.
 */
class CartDetailsStore(
        private val analyticsUtility: AnalyticsUtility,
        private val cache: AppCache,
        private val cartDetailsInfoInteractor: CheckoutInteractor,
        private val cartSubject: CartSubject,
        private val userStateSubject: UserStateSubject,
        private val checkDeliveryTimeSubject: CheckDeliveryTimeSubject,
        private val paymentTypeModelMapper: TipsMapper,
        private val userMapper: UserMapper,
        private val updatePaymentTypeUseCase: IsTypeAvailable,
        private val cartDetailsStateVerifier: CheckoutStepResolver
) {

    /**
     * Latest state, null until applyCartDetails runs after the first load. handleIntent,
     * createOrder and submitOrder return early while it is null, and copies made from it with ?.
     * stay null then.
     */
    private var viewState: CheckoutState? = null

    /**
     * A BehaviorSubject, so an observer subscribing later first receives the most recently emitted
     * event; every UI effect of this class goes through it.
     */
    private val events = BehaviorValue.create<CheckoutEvent>()
    /**
     * Holds the one-shot request subscriptions; only clearSubscriptions disposes them.
     */
    private val disposables = DisposableContainer()
    /**
     * Holds the long-lived observers of the cart subject, delivery-time checks and auth state.
     * loadCart clears it after an order so those observers stop updating a finished checkout,
     * while clearSubscriptions disposes it for good.
     */
    private val orderDisposables = DisposableContainer()
    private val stateDiffer = StateChangeDiffer()

    /**
     * Cart last received from the first load or the cart subject; payment-type lookups and order
     * creation read it, and both return early while it is null.
     */
    private var cart: Cart? = null
    private var deliveryInfo: BonusProgram? = null
    /**
     * Saved user addresses, used by containsAddress and updateAddressIfNeeded to tell a saved
     * address from a typed one, and by changeDeliveryPlace to decide whether the map is offered.
     */
    private var addresses: List<Address> = emptyList()
    /**
     * Saved cards from the first load, replaced on each logged-in auth update; buildPaymentItems
     * turns each into a SavedCardOnline entry and getSelectedCard looks the cached card id up
     * here.
     */
    private var paymentCards: List<User.UserPaymentCard> = emptyList()
    /**
     * Set on a successful Google Pay result and kept so that confirming an ingredient change can
     * resubmit the order with the same token.
     */
    private var googlePayToken: String? = null

    /**
     * Disposes request subscriptions and the order observers in orderDisposables.
     */
    fun clearSubscriptions() {
        // CompositeDisposable.dispose also makes the container dispose anything added to it later,
        // so requests started after this call are cancelled at once; events can still be emitted
        // because the subject itself is untouched.
        disposables.dispose()
        orderDisposables.dispose()
    }

    /**
     * Dispatches one UI action. It reads a snapshot of viewState taken at entry, so an action
     * arriving before the first data load is dropped; most branches only emit an event or delegate
     * to a private method that starts its own request.
     */
    fun handleIntent(intent: CartDetailsPresenter.CartDetailsAction) {
        val state = viewState ?: return
        when (intent) {
            CartDetailsPresenter.CartDetailsAction.OnDeliveryTermsClick -> {
                // Without a cart the terms dialog has nothing to show, so the click is ignored.
                val currentCart = cart ?: return
                events.onNext(CheckoutEvent.ShowDeliveryTermsDialog(currentCart))
            }
            CartDetailsPresenter.CartDetailsAction.OnNearlyTimeRadioClick -> {
                // The chosen time is dropped only when one was chosen.
                if (state.isDeliveryTimeChanged) loadDeliveryOptions()
            }
            CartDetailsPresenter.CartDetailsAction.OnCustomTimeRadioClick -> {
                // The time dialog is offered here only once a delivery type is known, while the
                // change button below shows it unconditionally. The third argument is true only
                // for the RESTAURANT mode.
                if (state.selectedDeliveryType != OrderType.Mode.UNDEFINED) {
                    events.onNext(
                            CheckoutEvent.ShowChangeOrderTimeDialog(
                                    state.minimalDeliveryTime,
                                    state.currentDeliveryTime,
                                    state.selectedDeliveryType == OrderType.Mode.RESTAURANT,
                                    state.currentTimeZone
                            )
                    )
                }
            }
            CartDetailsPresenter.CartDetailsAction.OnCustomTimeChangeBtnClick -> {
                events.onNext(
                        CheckoutEvent.ShowChangeOrderTimeDialog(
                                state.minimalDeliveryTime,
                                state.currentDeliveryTime,
                                state.selectedDeliveryType == OrderType.Mode.RESTAURANT,
                                state.currentTimeZone
                        )
                )
            }
            is CartDetailsPresenter.CartDetailsAction.OnDeliveryTypeClick -> {
                // A click on the already selected type does nothing. Otherwise the selector is
                // moved to the new type first and changeDeliveryPlace then opens the map or a
                // confirmation dialog; selectedDeliveryType in state is only updated from a later
                // cart.
                if (state.selectedDeliveryType != intent.type) {
                    events.onNext(CheckoutEvent.UpdateDeliveryTypes(state.deliveryTypes, intent.type))
                    changeDeliveryPlace(intent.type)
                }
            }
            CartDetailsPresenter.CartDetailsAction.OnCanceledChangingDeliveryType -> {
                // Puts the selector back on the type still stored in state, undoing the switch
                // emitted by OnDeliveryTypeClick.
                events.onNext(CheckoutEvent.UpdateDeliveryTypes(state.deliveryTypes, state.selectedDeliveryType))
            }
            CartDetailsPresenter.CartDetailsAction.OnChangeAddressClick -> {
                // Reopens the place picker for the current type under the same rules as a type
                // change.
                changeDeliveryPlace(state.selectedDeliveryType)
            }
            is CartDetailsPresenter.CartDetailsAction.OnPaymentTypeClick -> {
                // A list entry goes through onPaymentItemSelected, which may ask for change first,
                // while a model coming back from a dialog below is applied directly by
                // selectPaymentMethod.
                onPaymentItemSelected(intent.type)
            }
            is CartDetailsPresenter.CartDetailsAction.OnPaymentTypeFromDialog -> {
                selectPaymentMethod(intent.type)
            }
            is CartDetailsPresenter.CartDetailsAction.OnNewAddress -> {
                // The email address the user typed.
                updateState(state.copy(currentUserEmail = intent.address))
            }
            is CartDetailsPresenter.CartDetailsAction.OnNeedShowLoadingCauseChangeDeliveryType -> {
                // The second argument is false so the delivery-type block is not shimmered, unlike
                // during the first load in subscribeEvents.
                events.onNext(CheckoutEvent.ShowShimmer(intent.isNeed, false))
            }
            is CartDetailsPresenter.CartDetailsAction.OnChangeAction -> {
                applyAddressUpdate(intent)
            }
            CartDetailsPresenter.CartDetailsAction.OnSubmitBtnClick -> {
                // A plain submit carries no Google Pay token, so createOrder receives null for it.
                submitOrder()
            }
            CartDetailsPresenter.CartDetailsAction.AfterConfirmIngredientChangeDialog -> {
                // Resubmits after the ingredient-change error from onCreateOrderResult, reusing
                // any stored Google Pay token.
                submitOrder(googlePayToken)
            }
            is CartDetailsPresenter.CartDetailsAction.AfterSuccessGooglePay -> {
                // The token is stored before submitting so an ingredient-change round trip can
                // reuse it.
                googlePayToken = intent.gToken
                submitOrder(intent.gToken)
            }
            CartDetailsPresenter.CartDetailsAction.AfterSuccessPaymentActivity -> {
                // Resets the cart with no order id, so the ShowOrder event emitted at the end
                // carries null.
                loadCart(null)
            }
            is CartDetailsPresenter.CartDetailsAction.AfterChooseCardDialog -> {
                // Goes straight to createOrder with the chosen card, skipping the resolveStep
                // validation and the address update that submitOrder performs.
                createOrder(paymentCardModel = intent.paymentCard)
            }
            is CartDetailsPresenter.CartDetailsAction.AfterSuccessSelectChangeFromDialog -> {
                // Takes the change amount from cache.cartPayChange, which onPaymentItemSelected
                // reset to 0 before the dialog was shown. With a null type only the change is
                // stored and the payment method stays as it was.
                updateState(state.copy(currentChange = cache.cartPayChange))
                if (intent.type != null) {
                    selectPaymentMethod(intent.type)
                }
            }
            CartDetailsPresenter.CartDetailsAction.OnSelectChangeClick -> {
                // Passing null asks for change without proposing a payment model.
                events.onNext(CheckoutEvent.ShowSelectChangeDialog(null))
            }
        }
    }

    /**
     * Builds the payment info for the current method and asks the interactor to create the order.
     * intentTime carries the Google Pay token and paymentCardModel the saved card when one
     * applies; submitOrder and the card-choice action are the callers.
     */
    private fun createOrder(intentTime: String? = null, paymentCardModel: PaymentCardModel? = null) {
        val state = viewState ?: return
        val currentCart = cart ?: return

        val currentPayment = state.currentPaymentType
        val paymentMethod = PaymentType.PayMethod.fromApiName(currentPayment?.type)

        // Online payment without a saved card goes through the external payment form
        if (currentCart.totalToPay > 0f &&
            paymentMethod == PaymentType.PayMethod.ONLINE &&
            paymentCardModel == null
        ) {
            val cartPaymentType =
                    currentCart.paymentTypes.firstOrNull { paymentType ->
                        paymentType.payType == PaymentType.PayMethod.ONLINE
                    }

            val publicKey = cartPaymentType?.merchant
            val orderData = cartPaymentType?.gateway

            // Both values must be present to navigate; otherwise the normal order request below
            // runs. Example: totalToPay 0 skips this whole block even for ONLINE, so the order
            // request is made directly.
            if (publicKey != null && orderData != null) {
                events.onNext(CheckoutEvent.NavigateToQuasaVia(publicKey, orderData))
                return
            }
        }

        // ONLINE wraps the saved card mapped by userMapper, GPAY wraps the token and expects
        // intentTime to be non-null because of the !!, SBERPAY carries no card, and every other
        // method sends null payment info.
        val paymentInfo = when (paymentMethod) {
            PaymentType.PayMethod.ONLINE -> OnlinePaymentInfo(
                    PaymentType.PayMethod.ONLINE,
                    userMapper.toCardInfo(paymentCardModel)
            )
            PaymentType.PayMethod.GPAY -> OnlinePaymentInfo(PaymentType.PayMethod.GPAY, intentTime!!)
            PaymentType.PayMethod.SBERPAY -> OnlinePaymentInfo(PaymentType.PayMethod.SBERPAY, null as CardInfo?)
            else -> null
        }

        // currentChange falls back to 0 when no change amount was chosen.
        val mode = state.currentChange ?: 0
        cartDetailsInfoInteractor.addToCart(null, paymentMethod, mode, paymentInfo, state.currentUserEmail)
            .view()
            .doOnSubscribe { events.onNext(CheckoutEvent.ShowLoading(true)) }
            .subscribeBy(
                onError = { onCreateOrderError(it) },
                onSuccess = { onCreateOrderResult(state, it) }
            )
            .addTo(disposables)
    }

    /**
     * An ApiException shows the server's message; if that message is null no error event is
     * emitted, but loading is still hidden below. Other errors show the generic CreationError.
     */
    private fun onCreateOrderError(throwable: Throwable) {
        when (throwable) {
            is ApiException -> {
                throwable.message?.let {
                    events.onNext(CheckoutEvent.ShowError(CheckoutError.WithMessageError(it)))
                }
            }
            else -> {
                events.onNext(CheckoutEvent.ShowError(CreationError))
            }
        }
        events.onNext(CheckoutEvent.ShowLoading(false))
    }

    /**
     * Routes the server's answer to an order request. An active answer either finishes the order
     * by reloading the cart or sends the user to a payment screen, and an inactive one is handled
     * by its kind.
     */
    private fun onCreateOrderResult(
            state: CheckoutState,
            orderCreationResult: Alert
    ) {
        events.onNext(CheckoutEvent.ShowLoading(false))
        if (orderCreationResult.active) {
            // Finishes without a redirect when the answer has a body or has no payment URL.
            // Example: empty body with a non-empty paymentUrl skips this block and continues to
            // payment navigation, while a null paymentUrl always finishes here.
            if (!orderCreationResult.body.isNullOrEmpty() ||
                orderCreationResult.paymentUrl.isNullOrEmpty()
            ) {
                loadCart(orderCreationResult.orderId)
                // Clearing these cache fields after success means a later checkout starts without
                // the old change amount, address draft and order draft.
                cache.cartPayChange = 0
                cache.addressDraft = null
                cache.orderDraft = null
                return
            }

            // Past the return above, paymentUrl is non-empty, which the !! calls below rely on.
            // Without a SberPay deeplink the generic payment screen opens, and a package name from
            // the cached bank model is passed only when the selected payment is the saved SBP
            // variant.
            if (orderCreationResult.sberPayDeeplink.isNullOrEmpty()) {
                val buyPaymentType =
                    state.currentPaymentType
                        ?.additionalInfo

                if (buyPaymentType != CachePaymentType.SAVED_SBP) {
                    events.onNext(
                        CheckoutEvent.NavigateToPayment(
                            orderCreationResult.paymentUrl!!,
                            orderCreationResult.returnUrl,
                            orderCreationResult.sberPayDeeplink,
                            null
                        )
                    )
                } else {
                    events.onNext(
                        CheckoutEvent.NavigateToPayment(
                            orderCreationResult.paymentUrl!!,
                            orderCreationResult.returnUrl,
                            orderCreationResult.sberPayDeeplink,
                            cache.paymentModel
                                ?.packageName
                        )
                    )
                }
            } else {
                // With a deeplink present, SberPay is opened with the payment URL as the fallback
                // second argument.
                events.onNext(
                    CheckoutEvent.NavigateToSberPay(
                        orderCreationResult.sberPayDeeplink!!,
                        orderCreationResult.paymentUrl!!
                    )
                )
            }
        } else {
            when (orderCreationResult.kind) {
                // Stop-listed items are removed from the cart through updateCartItems; a null or
                // empty list does nothing.
                Alert.AlertType.STOP_LIST -> {
                    val ingredients = orderCreationResult.items
                    if (!ingredients.isNullOrEmpty()) {
                        updateCartItems(ingredients)
                    }
                }
                Alert.AlertType.INGREDIENT_CHANGE -> {
                    // After this error, the AfterConfirmIngredientChangeDialog branch of
                    // handleIntent is the path that submits again with the stored token.
                    events.onNext(CheckoutEvent.ShowError(ConfirmIngredientsChangeError))
                }
                // A time change emits nothing here; loading was already hidden at the top of this
                // method.
                Alert.AlertType.TIME_CHANGE -> {
                }
                else -> {
                    // Shows the alert subtitle when present, otherwise the generic creation error.
                    orderCreationResult.subtitle
                        ?.let {
                            events.onNext(CheckoutEvent.ShowError(CheckoutError.WithMessageError(it)))
                        } ?: events.onNext(CheckoutEvent.ShowError(CreationError))

                    events.onNext(CheckoutEvent.ShowLoading(false))
                }
            }
        }
    }

    /**
     * Ends the checkout after a successful order or an external payment. It stops the order
     * observers, drops the order and payment drafts, logs a purchase and then resets the cart on
     * the server.
     */
    private fun loadCart(orderId: Int?) {
        // clear disposes the current observers but keeps the container usable; when
        // clearSubscriptions has already disposed it, the call is skipped.
        if (!orderDisposables.isDisposed()) orderDisposables.clear()
        cache.orderDraft = null
        cache.paymentDraft = null
        trackAnalytics()

        // The steps run in this order: clear the cart, then refresh the user and cart, then emit
        // ShowOrder. Loading stays visible until the refresh completes, and if either call fails,
        // loading is hidden and ShowOrder is emitted anyway.
        cartDetailsInfoInteractor.clearCart()
                .view()
                .doOnSubscribe { events.onNext(CheckoutEvent.ShowLoading(true)) }
                .doOnComplete { scheduleCartRefresh(orderId) }
                .subscribeBy(onError = { emitRefreshResult(orderId) })
                .addTo(disposables)
    }

    /**
     * Started only from clearCart's completion, so the refresh request is made only after the
     * clear succeeded.
     */
    private fun scheduleCartRefresh(orderId: Int?) {
        cartDetailsInfoInteractor.updateUserAndCart()
                .view()
                .doOnComplete { emitRefreshResult(orderId) }
                .subscribeBy(onError = { emitRefreshResult(orderId) })
                .addTo(disposables)
    }

    /**
     * Both the completion and error paths of the reload end here, so these two events always
     * arrive as a pair in this order.
     */
    private fun emitRefreshResult(orderId: Int?) {
        events.onNext(CheckoutEvent.ShowLoading(false))
        events.onNext(CheckoutEvent.ShowOrder(orderId))
    }

    /**
     * Builds the first CheckoutState from the combined first-data response. An empty cart ends the
     * screen by clearing every subscription and navigating to the catalog without setting any
     * state, so handleIntent keeps ignoring actions.
     */
    private fun applyCartDetails(
            firstDataResponse: CheckoutInteractor.FirstDataResponse
    ) {
        if (firstDataResponse.cart.items.isEmpty()) {
            clearSubscriptions()
            events.onNext(CheckoutEvent.NavigateToCatalog)
        } else {
            // The stop-list dialog is shown only when some item has a stop-list message and the
            // cart already has a delivery date, and it lists just those items.
            if (firstDataResponse.cart.items.any { it.stopListMessage != null } && firstDataResponse.cart.deliveryDate != null)
                events.onNext(CheckoutEvent.ShowStopListDialog(firstDataResponse.cart.items.filter { it.stopListMessage != null }, false))

            deliveryInfo = firstDataResponse.appSettings

            addresses = firstDataResponse.userAddresses
            cart = firstDataResponse.cart
            paymentCards = firstDataResponse.user.cards
            // The preselected payment type becomes a model flagged true, with the preselected card
            // attached when the response has one and cache.paymentTypeAdditionally as its last
            // field.
            val selectedPayment: PaymentTypeModel? = firstDataResponse.selectedPaymentType?.let { priority ->
                PaymentTypeModel(
                        priority.payType.apiName,
                        priority.title,
                        priority.merchant,
                        priority.gateway,
                        priority.disabled,
                        true,
                        firstDataResponse.selectedCard?.let { cardFromPriority ->
                            PaymentCardModel(
                                    cardFromPriority.id,
                                    cardFromPriority.mask,
                                    cardFromPriority.system.name
                            )
                        },
                        cache.paymentTypeAdditionally
                )
            }
            val currentAddress = resolveDeliveryState(firstDataResponse.cart)
            val currentDeliveryTimeMode = firstDataResponse.deliveryTypes
            val currentDeliveryTime = firstDataResponse.cart.deliveryDate
            val minimalDeliveryTime = firstDataResponse.cart.createdAt
            val timeMessage = firstDataResponse.cart.note
            val availableDeliveryTypes = firstDataResponse.user.compensations
            val compensations = firstDataResponse.cart.compensations.firstOrNull()
            val amount = firstDataResponse.cart.totalToPay
            val deliveryPrice = firstDataResponse.cart.deliveryFee.toDouble()
            val gainedBonuses = firstDataResponse.cart.quantityTotal
            val usedBonuses = firstDataResponse.cart.bonusPoints
            // Discount adds the order discount to the first compensation amount. Example:
            // discountAmount 50 and compensations [30, 10] give 80f; with no discount and no
            // compensations it is 0f.
            val discount = (firstDataResponse.cart.discountAmount?.toFloat() ?: 0f) + getDeliveryCost(
                    firstDataResponse.cart
            )
            val cityId = firstDataResponse.cart.delivery?.cityId
            val change = firstDataResponse.currentChange
            val cleanAmount = firstDataResponse.cart.cleanAmount

            val payments = buildPaymentItems(
                    firstDataResponse.cart.paymentTypes,
                    firstDataResponse.user.cards,
                    cache.paymentModel,
                    selectedPayment
            )
            // The account email wins; the cached cartEmail is used only when the account has none.
            val userEmail =
                firstDataResponse.user.email ?: cache.cartEmail
            // A complete new state replaces the current one; on the first load the differ compares
            // it against null.
            updateState(
                    CheckoutState(
                            cityId,
                            currentDeliveryTimeMode,
                            firstDataResponse.cart.type,
                            currentAddress,
                            selectedPayment,
                            availableDeliveryTypes,
                            compensations,
                            currentDeliveryTime,
                            minimalDeliveryTime,
                            timeMessage,
                            deliveryPrice,
                            gainedBonuses = gainedBonuses,
                            usedBonuses = usedBonuses,
                            cleanAmount = cleanAmount,
                            discount = discount,
                            amount = amount,
                            currentChange = change,
                            currentTimeZone = firstDataResponse.cart
                                    .comment,
                            availablePaymentTypes = payments,
                            currentUserEmail = userEmail
                    )
            )
        }
    }

    /**
     * Maps the cart's order mode and delivery data to the place shown on screen, reusing details
     * from the current place when the same address is still selected.
     */
    private fun resolveDeliveryState(cart: Cart): CheckoutState.DeliveryPlace {
        return when (cart.type) {
            OrderType.Mode.DELIVERY -> {
                cart.delivery
                        ?.let {
                            // A saved address is marked as the user's own; if the current place is
                            // that same saved address, the comment typed locally is kept over the
                            // server's.
                            if (containsAddress(it)) {
                                val place = viewState?.currentAddress
                                if (place is CheckoutState.DeliveryPlace.AddressPlace &&
                                    place.isUserAddress &&
                                    isSameAddress(it, place.address)
                                ) {
                                    CheckoutState.DeliveryPlace.AddressPlace(
                                            it.copy(comment = place.address.comment),
                                            true
                                    )
                                } else {
                                    CheckoutState.DeliveryPlace.AddressPlace(
                                            it,
                                            true
                                    )
                                }
                            } else {
                                // An unsaved address inherits the typed entrance, floor, flat,
                                // intercom and comment only when the current place is also unsaved
                                // with the same street and house. Example: a current unsaved place
                                // with flat 12 and an incoming address on the same street and
                                // house with no flat keeps flat 12.
                                when (val place = viewState?.currentAddress) {
                                    is CheckoutState.DeliveryPlace.AddressPlace -> {
                                        if (place.isUserAddress) {
                                            CheckoutState.DeliveryPlace.AddressPlace(it, false)
                                        } else if (place.address.street == it.street &&
                                            place.address.house == it.house
                                        ) {
                                            // Same street and house: keep the details the user entered
                                            CheckoutState.DeliveryPlace.AddressPlace(
                                                    it.copy(
                                                            entrance = place.address.entrance,
                                                            floor = place.address.floor,
                                                            flat = place.address.flat,
                                                            intercom = place.address.intercom,
                                                            comment = place.address.comment
                                                    ),
                                                    false
                                            )
                                        } else {
                                            CheckoutState.DeliveryPlace.AddressPlace(it, false)
                                        }
                                    }
                                    is CheckoutState.DeliveryPlace.DepartmentPlace -> {
                                        CheckoutState.DeliveryPlace.AddressPlace(it, false)
                                    }
                                    CheckoutState.DeliveryPlace.UnknownPlace -> {
                                        CheckoutState.DeliveryPlace.AddressPlace(it, false)
                                    }
                                    null -> {
                                        CheckoutState.DeliveryPlace.AddressPlace(it, false)
                                    }
                                }
                            }
                        }
                        ?: CheckoutState.DeliveryPlace.UnknownPlace
            }
            // Pickup modes use the delivery id as the department; without a delivery id the place
            // is unknown.
            OrderType.Mode.RESTAURANT, OrderType.Mode.SELF -> {
                cart.delivery?.id
                        ?.let {
                            CheckoutState.DeliveryPlace.DepartmentPlace(
                                    it
                            )
                        }
                        ?: CheckoutState.DeliveryPlace.UnknownPlace
            }
            // No place is derived for SELF_CAR, the same as for UNDEFINED below.
            OrderType.Mode.SELF_CAR -> {
                CheckoutState.DeliveryPlace.UnknownPlace
            }
            OrderType.Mode.UNDEFINED -> CheckoutState.DeliveryPlace.UnknownPlace
        }
    }

    /**
     * Applies each cart emitted by the cart subject on top of the existing state. An empty cart
     * leaves the screen as in applyCartDetails; otherwise only cart-derived fields are replaced,
     * while the email, change amount and delivery types carry over.
     */
    private fun onGetCart(
            _cart: Cart,
    ) {
        if (_cart.items.isEmpty()) {
            clearSubscriptions()
            events.onNext(CheckoutEvent.NavigateToCatalog)
        } else {
            cart = _cart
            // The current payment survives only if the new cart still offers its type, otherwise
            // currentPaymentType becomes null. For cash, the existing model's title is overwritten
            // in place with the cart's title.
            val currentPayment =
                    _cart.paymentTypes
                            .firstOrNull { cartPayment ->
                                cartPayment.payType.apiName ==
                                    viewState?.currentPaymentType
                                            ?.type
                            }
                            ?.let { cartPayment ->
                                viewState?.currentPaymentType
                                        ?.also {
                                            if (it.type ==
                                                PaymentType.PayMethod.CASH.apiName
                                            ) {
                                                it.title = cartPayment.title
                                            }
                                        }
                            }

            val currentDeliveryPlace = resolveDeliveryState(_cart)

            // Any change of city, including to or from null, triggers a delivery-type reload, and
            // loadDeliveryTypes does nothing for a null city.
            if (_cart.delivery?.cityId !=
                viewState
                        ?.cityId
            ) {
                loadDeliveryTypes(_cart.delivery?.cityId)
            }

            // The list is rebuilt from the new cart's types and the cards kept in paymentCards,
            // with selection marks taken from the payment already in state.
            val payments = buildPaymentItems(
                    _cart.paymentTypes,
                    paymentCards,
                    cache.paymentModel,
                    viewState?.currentPaymentType
            )

            // If no state exists yet the copy is null and updateState stores null.
            updateState(
                    viewState?.copy(
                            cityId = _cart.delivery?.cityId,
                            selectedDeliveryType = _cart.type,
                            currentAddress = currentDeliveryPlace,
                            currentPaymentType = currentPayment,
                            selectedCompensation =
                            _cart.compensations
                                    .firstOrNull(),
                            currentDeliveryTime = _cart.deliveryDate,
                            minimalDeliveryTime = _cart.createdAt,
                            timeMessage = _cart.note
                                    ?: viewState?.timeMessage,
                            deliveryPrice = _cart.deliveryFee.toDouble(),
                            gainedBonuses = _cart.quantityTotal,
                            usedBonuses = _cart.bonusPoints,
                            discount =
                            (_cart.discountAmount?.toFloat() ?: 0f) +
                                    getDeliveryCost(
                                            _cart
                                    ),
                            amount = _cart.totalToPay,
                            currentTimeZone = _cart.comment,
                            availablePaymentTypes = payments
                    )
            )
        }
    }

    /**
     * Returns the first compensation's amount, or 0f when there is none; later compensations are
     * ignored.
     */
    private fun getDeliveryCost(_cart: Cart): Float {
        return if (_cart.compensations.isEmpty()) 0f else _cart.compensations[0].amount
    }

    /**
     * Edits one field of the current address from a text or switch change. Nothing happens when
     * the current place is not an address, and any other OnChangeAction subtype leaves the address
     * unchanged.
     */
    private fun applyAddressUpdate(
            changeAction: CartDetailsPresenter.CartDetailsAction.OnChangeAction
    ) {
        val state = viewState ?: return
        (state.currentAddress as? CheckoutState.DeliveryPlace.AddressPlace)
                ?.let { addressPlace ->
                    updateState(
                            state.copy(
                                    currentAddress =
                                    addressPlace.copy(
                                            address = when (changeAction) {
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeComment ->
                                                    addressPlace.address
                                                            .copy(
                                                                    comment = changeAction.newValue
                                                            )
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeEntrance ->
                                                    addressPlace.address
                                                            .copy(
                                                                    entrance =
                                                                    changeAction.newValue
                                                            )
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeFlat ->
                                                    addressPlace.address
                                                            .copy(
                                                                    flat = changeAction.newValue
                                                            )
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeFloor ->
                                                    addressPlace.address
                                                            .copy(
                                                                    floor = changeAction.newValue
                                                            )
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeIntercom ->
                                                    addressPlace.address
                                                            .copy(
                                                                    intercom =
                                                                    changeAction.newValue
                                                            )
                                                is CartDetailsPresenter.CartDetailsAction.OnChangeAction.OnChangeIsPrivateHouse ->
                                                    addressPlace.address
                                                            .copy(
                                                                    isPrivateHouse =
                                                                    changeAction.newValue
                                                            )
                                                else -> addressPlace.address
                                            }
                                    )
                            )
                    )
                }
    }

    /**
     * Chooses between the place picker and a confirmation dialog when the user switches or edits
     * the delivery place.
     */
    private fun changeDeliveryPlace(to: OrderType.Mode) {
        when (to) {
            OrderType.Mode.DELIVERY -> {
                val place = viewState?.currentAddress
                // When the current place is already a saved address the map is shown only with
                // more than one saved address; otherwise any saved address is enough. Example: one
                // saved address that is already selected gives ShowChangeDeliveryTypeDialog, two
                // give ShowMap.
                if (place is CheckoutState.DeliveryPlace.AddressPlace &&
                    place.isUserAddress
                ) {
                    events.onNext(
                            if (addresses.size >
                                1
                            )
                                CheckoutEvent.ShowMap(
                                        to
                                )
                            else CheckoutEvent.ShowChangeDeliveryTypeDialog(to)
                    )
                } else {
                    events.onNext(
                            if (addresses.isNotEmpty())
                                CheckoutEvent.ShowMap(
                                        to
                                )
                            else CheckoutEvent.ShowChangeDeliveryTypeDialog(to)
                    )
                }
            }
            OrderType.Mode.RESTAURANT, OrderType.Mode.SELF -> {
                events.onNext(CheckoutEvent.ShowMap(to))
            }
            // These modes never open the map.
            OrderType.Mode.SELF_CAR, OrderType.Mode.UNDEFINED -> {
                events.onNext(CheckoutEvent.ShowChangeDeliveryTypeDialog(to))
            }
        }
    }

    /**
     * Single entry for state changes: viewState is replaced before the diff events are emitted,
     * and a null newState is stored as is.
     */
    private fun updateState(newState: CheckoutState?) {
        val oldState = viewState
        viewState = newState
        diffState(oldState, newState)
    }

    /**
     * Starts the screen. The observer is subscribed before the first load begins, so it receives
     * the shimmer event emitted on subscribe; the shimmer is hidden after either success or error.
     * Each call subscribes another observer and starts another load.
     */
    fun subscribeEvents(observer: Observer<CheckoutEvent>) {
        events.subscribe(observer)

        cartDetailsInfoInteractor.loadFirstData()
                .view()
                .doOnSubscribe {
                    events.onNext(
                            CheckoutEvent.ShowShimmer(
                                    isVisible = true,
                                    withDeliveryTypes = true
                            )
                    )
                }
                .doAfterTerminate {
                    events.onNext(
                            CheckoutEvent.ShowShimmer(
                                    isVisible = false,
                                    withDeliveryTypes = false
                            )
                    )
                }
                .subscribeBy(
                        onError = { throwable ->
                            onCartLoadError(throwable)
                        },
                        onSuccess = { firstDataResponse ->
                            onCartLoaded(firstDataResponse)
                        }
                )
                .addTo(disposables)
    }

    /**
     * Live observers are attached only after the first state exists, because onGetCart copies
     * viewState. After an empty-cart result the containers are already disposed, so these new
     * observers are cancelled as soon as they are added.
     */
    private fun onCartLoaded(firstDataResponse: CheckoutInteractor.FirstDataResponse) {
        applyCartDetails(firstDataResponse)
        observeCartSubject()
        observeDeliveryTimeCheck()
        observeUserStateChanges()
    }

    /**
     * Any failure of the first load shows one fixed error; the throwable itself is not inspected.
     */
    private fun onCartLoadError(throwable: Throwable) {
        events.onNext(CheckoutEvent.ShowError(CheckoutError.OnGettingFirstDataError))
    }

    /**
     * Each cart update flows into onGetCart; it is held in orderDisposables so loadCart can stop
     * it.
     */
    private fun observeCartSubject() {
        cartSubject.observe()
                .view()
                .subscribeBy(onNext = this::onGetCart)
                .addTo(orderDisposables)
    }

    /**
     * Every emission, whatever its value, becomes a warning that the delivery time changed.
     */
    private fun observeDeliveryTimeCheck() {
        checkDeliveryTimeSubject.observe()
                .view()
                .subscribeBy(
                        onNext = { events.onNext(CheckoutEvent.ShowWarningChangeDeliveryTime) }
                )
                .addTo(orderDisposables)
    }

    /**
     * Requests delivery types only for a known city; the result replaces deliveryTypes in state,
     * and the city id itself is not passed to the interactor.
     */
    private fun loadDeliveryTypes(cityId: Int?) {
        cityId?.let {
            cartDetailsInfoInteractor.getAvailableDeliveryTypes()
                    .view()
                    .subscribeBy(
                            onSuccess = { types ->
                                updateState(viewState?.copy(deliveryTypes = types))
                            }
                    )
                    .addTo(disposables)
        }
    }

    /**
     * Removes the selected delivery time on the server with loading shown meanwhile. Items dropped
     * as a result are listed in the stop-list dialog, whose flag tells whether the cart is now
     * empty; a failure shows OnChangeTimeError.
     */
    private fun loadDeliveryOptions() {
        cartDetailsInfoInteractor.removeSelectedTime()
                .view()
                .doOnSubscribe {
                    events.onNext(CheckoutEvent.ShowLoading(true))
                }
                .doAfterTerminate {
                    events.onNext(CheckoutEvent.ShowLoading(false))
                }
                .subscribeBy(
                        onError = {
                            events.onNext(CheckoutEvent.ShowError(CheckoutError.OnChangeTimeError))
                        },
                        onSuccess = { result ->
                            val removedItems = result.stopList
                            if (!removedItems.isNullOrEmpty()) {
                                events.onNext(
                                        CheckoutEvent.ShowStopListDialog(
                                                removedItems,
                                                result.cart.items.isEmpty()
                                        )
                                )
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * Removes stop-listed items after an inactive order answer. On success the dialog lists the
     * removed items and whether the cart is left empty; errors are swallowed and only loading is
     * hidden.
     */
    private fun updateCartItems(items: List<CartItem>) {
        cartDetailsInfoInteractor.removeStopListItems(items)
                .view()
                .doOnSubscribe {
                    events.onNext(CheckoutEvent.ShowLoading(true))
                }
                .doAfterTerminate {
                    events.onNext(CheckoutEvent.ShowLoading(false))
                }
                .subscribeBy(
                        onError = {},
                        onSuccess = { cart ->
                            events.onNext(CheckoutEvent.ShowStopListDialog(items, cart.items.isEmpty()))
                        }
                )
                .addTo(disposables)
    }

    /**
     * Handles a tap on a payment list entry. It resets the change amount and records in the cache
     * which variant was tapped (saved card with its id, saved SBP bank, or none), then resolves
     * the cart's payment type for the entry.
     */
    private fun onPaymentItemSelected(paymentItem: PaymentItem) {
        cache.cartPayChange = 0
        val type = when (paymentItem) {
            is PaymentItem.CardOnline -> {
                cache.paymentTypeAdditionally = null
                paymentItem.type
            }
            is PaymentItem.Other -> {
                cache.paymentTypeAdditionally = null
                paymentItem.type
            }
            is PaymentItem.SavedCardOnline -> {
                cache.paymentTypeAdditionally = CachePaymentType.SAVED_CARD
                cache.paymentTypeAdditionallyId = paymentItem.cardId
                paymentItem.type
            }
            is PaymentItem.SavedSbpPaymentBank -> {
                cache.paymentTypeAdditionally = CachePaymentType.SAVED_SBP
                paymentItem.type
            }
            is PaymentItem.SbpPayment -> {
                cache.paymentTypeAdditionally = null
                paymentItem.type
            }
        }
        // An entry whose type the cart no longer offers stops here, after the cache writes above.
        val paymentType = cart?.paymentTypes?.firstOrNull { it.payType == type } ?: return
        val paymentTypeModel = paymentTypeModelMapper.map(paymentType)
        // Cash on delivery asks for the change amount first
        if (paymentItem.type == PaymentType.PayMethod.CASH &&
            viewState?.selectedDeliveryType == OrderType.Mode.DELIVERY
        ) {
            // The payment is not selected here; state keeps the previous method for now.
            events.onNext(CheckoutEvent.ShowSelectChangeDialog(paymentTypeModel))
            return
        }
        selectPaymentMethod(paymentTypeModel)
    }

    /**
     * Makes the given model the current payment and rebuilds the list so its selection marks
     * follow, then reports the choice through IsTypeAvailable. A null model changes nothing, and
     * the use case's result and errors are ignored, so state is updated whatever the backend
     * answers.
     */
    private fun selectPaymentMethod(payment: PaymentTypeModel?) {
        if (payment != null) {
            val newState = viewState?.copy(
                    currentPaymentType = payment,
                    availablePaymentTypes = buildPaymentItems(
                            cart?.paymentTypes ?: emptyList(),
                            paymentCards,
                            cache.paymentModel,
                            payment
                    )
            )
            updateState(newState)
        }

        if (payment == null) return

        // The params carry the method, its gateway and the mapped saved card, with the fourth
        // field left null.
        val params = IsTypeAvailable.Params(
                PaymentTypeInfo(
                        PaymentType.PayMethod.fromApiName(payment.type),
                        payment.gateway,
                        userMapper.toCardInfo(payment.getPaymentCard()),
                        null
                )
        )
        updatePaymentTypeUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onSuccess(t: Boolean) {}

            override fun onError(e: Throwable) {}
        }, params)
    }

    /**
     * Returns the saved card to charge only when the payment is ONLINE with the SAVED_CARD variant
     * and the cached card id matches one of paymentCards. Example: cached id 7 with cards 5 and 7
     * gives card 7, while cached id 9 gives null and createOrder then handles it as online payment
     * without a saved card.
     */
    private fun getSelectedCard(paymentTypeModel: PaymentTypeModel?): PaymentCardModel? {
        val selectedCard = paymentCards.firstOrNull { card -> card.id == cache.paymentTypeAdditionallyId }
        return if (paymentTypeModel?.additionalInfo == CachePaymentType.SAVED_CARD &&
            paymentTypeModel.type == PaymentType.PayMethod.ONLINE.apiName &&
            selectedCard != null
        ) {
            userMapper.toPaymentCardModel(selectedCard)
        } else {
            null
        }
    }

    /**
     * Validates the state through CheckoutStepResolver and shows the problem it returns. With no
     * problem, address details are saved first and the order is created only after that completes;
     * if saving fails, no order request is made and loading is hidden.
     */
    private fun submitOrder(intentTime: String? = null) {
        val state = viewState ?: return
        val currentCart = cart ?: return
        val error = cartDetailsStateVerifier.resolveStep(state, currentCart)
        if (error != null) {
            events.onNext(CheckoutEvent.ShowError(error))
        } else {
            updateAddressIfNeeded(state.currentAddress)
                    .view()
                    .doOnSubscribe { events.onNext(CheckoutEvent.ShowLoading(true)) }
                    .subscribeBy(
                            onError = {
                                events.onNext(CheckoutEvent.ShowError(OnUpdatingDeliveryInfoError))
                                events.onNext(CheckoutEvent.ShowLoading(false))
                            },
                            onComplete = {
                                createOrder(intentTime, getSelectedCard(state.currentPaymentType))
                            }
                    )
                    .addTo(disposables)
        }
    }

    /**
     * Produces the request that saves address details before ordering, or an already completed
     * Completable when nothing needs sending; non-address places need nothing.
     */
    private fun updateAddressIfNeeded(place: CheckoutState.DeliveryPlace?): Completable {
        if (place !is CheckoutState.DeliveryPlace.AddressPlace) {
            return Completable.complete()
        }
        // For a saved address only the comment is sent, and only when it differs from the matching
        // saved entry; with no matching entry, a non-null comment is sent.
        val details = if (place.isUserAddress) {
            val savedAddress = addresses.firstOrNull { address -> isSameAddress(place.address, address) }
            if (savedAddress?.comment != place.address.comment) {
                Address.AddressFilter(comment = place.address.comment)
            } else {
                null
            }
        } else if (place.address.isPrivateHouse) {
            Address.AddressFilter(flat = "\u0447/\u0434", comment = place.address.comment)
        } else {
            Address.AddressFilter(
                    place.address.flat,
                    place.address.entrance,
                    place.address.floor,
                    place.address.intercom,
                    place.address.comment
            )
        }
        return if (details != null) {
            // Only success or failure of the update matters; the cached address draft is cleared
            // only when it succeeds.
            Completable.fromSingle(
                    cartDetailsInfoInteractor.updateDeliveryAddress(details)
                            .doOnSuccess { cache.addressDraft = null }
            )
        } else {
            Completable.complete()
        }
    }

    /**
     * True when any saved address matches by isSameAddress.
     */
    private fun containsAddress(
            address: Address
    ): Boolean =
            addresses.any { address1 -> isSameAddress(address, address1) }

    /**
     * Two addresses match on equal street and house plus either equal flats or both being private
     * houses. Example: two private houses on the same street and house with flats 3 and null
     * match, while flats 3 and 4 of a building do not.
     */
    private fun isSameAddress(address1: Address, address2: Address): Boolean {
        return address1.street == address2.street &&
                address1.house == address2.house &&
                (address1.flat == address2.flat || (address1.isPrivateHouse && address2.isPrivateHouse))
    }

    /**
     * Watches login state while the order is open: a login refreshes cards and compensations, a
     * logout leaves for the catalog. Completion and errors are ignored, and the subscription is
     * registered through onSubscribe so loadCart and clearSubscriptions can end it.
     */
    private fun observeUserStateChanges() {
        userStateSubject
                .observe(object : Observer<AuthState> {
                    override fun onNext(t: AuthState) {
                        when (t) {
                            is AuthState.AuthStateLoggedIn -> {
                                applyPaymentCards(t.user)
                            }
                            AuthState.AuthStateLoggedOut -> {
                                events.onNext(CheckoutEvent.NavigateToCatalog)
                            }
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}

                    override fun onSubscribe(d: Disposable) {
                        orderDisposables.add(d)
                    }
                })
    }

    /**
     * Only the card list and userCompensations change here; the payment list is not rebuilt, so
     * new cards appear on the next rebuild in onGetCart or selectPaymentMethod.
     */
    private fun applyPaymentCards(user: User) {
        paymentCards = user.cards
        updateState(viewState?.copy(userCompensations = user.compensations))
    }

    /**
     * Turns the server's payment types into list entries in the server's order, marking each
     * through isPaymentSelected against expandedPayment. ONLINE yields one entry per saved card
     * followed by a generic card entry, and SBP yields a saved-bank entry when a bank model is
     * cached followed by a generic SBP entry. Example: [CASH, ONLINE] with two cards gives four
     * entries: cash, saved card, saved card, card online.
     */
    private fun buildPaymentItems(
            serverPaymentTypes: List<PaymentType>,
            cards: List<User.UserPaymentCard>,
            spbPaymentTypeModel: SpbPaymentModel?,
            expandedPayment: PaymentTypeModel?
    ): List<PaymentItem> {
        val result = arrayListOf<PaymentItem>()
        serverPaymentTypes.forEach {
            when (it.payType) {
                PaymentType.PayMethod.KASPI_QR ->
                    result.add(
                            PaymentItem.Other(
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    type = it.payType
                            )
                    )
                // UNDEFINED produces no entry.
                PaymentType.PayMethod.UNDEFINED -> Unit
                PaymentType.PayMethod.CASH ->
                    result.add(
                            PaymentItem.Other(
                                    iconRes = 2131165546,
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    type = it.payType
                            )
                    )
                PaymentType.PayMethod.CASHLESS ->
                    result.add(
                            PaymentItem.Other(
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    type = it.payType
                            )
                    )
                PaymentType.PayMethod.ONLINE -> {
                    if (cards.isNotEmpty()) {
                        cards.forEach { card ->
                            result.add(
                                    PaymentItem.SavedCardOnline(
                                            isSelected = isPaymentSelected(
                                                    isSavedCard = true,
                                                    payMethod = it.payType,
                                                    selectedPayment = expandedPayment,
                                                    cardId = card.id
                                            ),
                                            cardType = card.system.name,
                                            cardLastNumber = card.mask,
                                            cardId = card.id
                                    )
                            )
                        }
                    }
                    result.add(
                            PaymentItem.CardOnline(
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    existSavedCard = cards.isNotEmpty()
                            )
                    )
                }
                PaymentType.PayMethod.GPAY ->
                    result.add(
                            PaymentItem.Other(
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    type = it.payType
                            )
                    )
                PaymentType.PayMethod.SBERPAY ->
                    result.add(
                            PaymentItem.Other(
                                    iconRes = 2131165676,
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    type = it.payType
                            )
                    )
                PaymentType.PayMethod.SBP -> {
                    spbPaymentTypeModel?.let { bank ->
                        result.add(
                                PaymentItem.SavedSbpPaymentBank(
                                        isSelected = isPaymentSelected(
                                                isSavedSbp = true,
                                                payMethod = it.payType,
                                                selectedPayment = expandedPayment
                                        ),
                                        bankName = bank.name
                                )
                        )
                    }
                    result.add(
                            PaymentItem.SbpPayment(
                                    title = it.title,
                                    isSelected = isPaymentSelected(
                                            payMethod = it.payType,
                                            selectedPayment = expandedPayment
                                    ),
                                    existSavedSbpBank = spbPaymentTypeModel != null
                            )
                    )
                }
            }
        }
        return result
    }

    /**
     * Sets the selection mark by method and variant, so the saved and generic entries of one
     * method are never both selected. Example: selected ONLINE with SAVED_CARD and cached card id
     * 7 marks only saved card 7; the generic card entry and saved card 8 stay unselected. Any
     * other method only compares apiName with the selected type.
     */
    private fun isPaymentSelected(
            isSavedCard: Boolean = false,
            isSavedSbp: Boolean = false,
            payMethod: PaymentType.PayMethod,
            selectedPayment: PaymentTypeModel?,
            cardId: Int = -1
    ): Boolean {
        return if (payMethod == PaymentType.PayMethod.ONLINE && isSavedCard) {
            payMethod.apiName == selectedPayment?.type &&
                    selectedPayment?.additionalInfo == CachePaymentType.SAVED_CARD &&
                    cardId == cache.paymentTypeAdditionallyId
        } else if (payMethod == PaymentType.PayMethod.SBP && isSavedSbp) {
            payMethod.apiName == selectedPayment?.type &&
                    selectedPayment?.additionalInfo == CachePaymentType.SAVED_SBP
        } else if (payMethod == PaymentType.PayMethod.ONLINE) {
            payMethod.apiName == selectedPayment?.type &&
                    selectedPayment?.additionalInfo != CachePaymentType.SAVED_CARD
        } else if (payMethod == PaymentType.PayMethod.SBP) {
            payMethod.apiName == selectedPayment?.type &&
                    selectedPayment?.additionalInfo != CachePaymentType.SAVED_SBP
        } else {
            payMethod.apiName == selectedPayment?.type
        }
    }

    /**
     * Forwards the differ's events one by one in the order it returns them.
     */
    private fun diffState(old: CheckoutState?, new: CheckoutState?) {
        val stateEvents = stateDiffer.diff(old, new)
        stateEvents.forEach { event -> events.onNext(event) }
    }

    /**
     * A purchase is logged each time loadCart runs, which covers both a finished order and the
     * AfterSuccessPaymentActivity action.
     */
    private fun trackAnalytics() {
        analyticsUtility.logPurchase()
    }
}
