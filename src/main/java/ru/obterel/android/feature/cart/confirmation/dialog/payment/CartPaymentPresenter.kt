/*
 * Drives the cart payment-method picker. When a view first attaches, it restores the last cached
 * payment choice, loads the local user's saved cards, then fetches the last cart and turns the
 * cart's payment types into display items, marking the cached choice as selected. Item building
 * reads state that earlier asynchronous callbacks fill in (savedCards from the user, cachedPayment
 * from the cache lookup), using whatever those fields hold when the cart arrives. When the user
 * picks an item, selectPaymentType flips selection flags in the shared paymentItems list, tells
 * the view which rows changed, writes the choice into AppCache and logs an analytics event.
 * AppCache is both the source of the saved-card and saved-bank markers used for preselection and
 * the place new choices are written.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import app.commerce.ActionLabel
import app.commerce.AnalyticsUtility
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import cart.GetCachePaymentTypeUseCase
import usecase2.GetLastCartUseCase
import payment.view.CheckoutView
import app.mapping.TipsMapper
import moxy.InjectViewState
import app.order.CachePaymentType
import app.catalog.PaymentCardModel
import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import payment.PaymentType as PaymentTypeAdditional
import payment.SpbPaymentModel
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.shop.Cart
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.User
import domain.usecase.GetUserFromLocalUseCase

@InjectViewState
class CartPaymentPresenter(
    private val appCache: AppCache,
    private val paymentTypeModelMapper: TipsMapper,
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val userUseCase: GetUserFromLocalUseCase,
    private val getCachePaymentTypeUseCase: GetCachePaymentTypeUseCase,
    private val utility: AnalyticsUtility
) : BasePresenter<CheckoutView>() {

    private var skipSelection: Boolean? = null
    private var selectedItem: PaymentItem? = null
    /**
     * Cart payment type matching the cached choice, built by restoreCachedPayment and used only to
     * decide which item starts selected; it stays null if the cache lookup fails or the cart no
     * longer offers that type and gateway.
     */
    private var cachedPayment: PaymentTypeModel? = null
    /**
     * Order mode of the last fetched cart, passed to showPaymentMethod; UNDEFINED is sent while it
     * is null.
     */
    private var paymentOptions: OrderType.Mode? = null
    /**
     * Filled from the local user; it stays as it was (empty at first) if loading the user fails,
     * in which case no saved-card rows are built.
     */
    private var savedCards: List<User.UserPaymentCard> = listOf()
    /**
     * Raw cart payment types, kept so that a chosen PaymentItem can be mapped back by payType in
     * updateSelectedPayment.
     */
    private var cartPaymentTypes: List<PaymentType> = listOf()
    /**
     * Items currently shown; selectPaymentType changes their isSelected flags in place rather than
     * rebuilding the list.
     */
    private var paymentItems: List<PaymentItem> = listOf()

    // Restores the cached payment choice if the cart still offers that payment type
    private fun restoreCachedPayment() {
        // The second argument, Unit, is the use case's parameter; errors are ignored, which leaves
        // cachedPayment unchanged.
        getCachePaymentTypeUseCase.execute(object : UseCaseCallback<Pair<CachePaymentType, Cart>>() {

            override fun onSuccess(cache: Pair<CachePaymentType, Cart>) {
                val cachedPayment = cache.first

                cache.second
                    .paymentTypes
                    .find {
                        // Both the pay method and the gateway must match, so the same method
                        // offered through a different gateway is not restored.
                        it.payType == cachedPayment.type && it.gateway == cachedPayment.gateway
                    }
                    ?.also { type ->
                        val cachedPaymentCard = cachedPayment.paymentCard
                            ?.let { paymentCard ->
                                savedCards.find { userCard ->
                                    userCard.id == paymentCard.id
                                }
                            }
                            ?.let { userCard ->
                                PaymentCardModel(
                                    id = userCard.id,
                                    mask = userCard.mask,
                                    system = userCard.system.name
                                )
                            }
                        // The cached card is kept only if its id is still among savedCards,
                        // otherwise paymentCard is null. The local val above shadows the field,
                        // hence the qualified assignment. additionalInfo is copied from the cache
                        // at this moment, while isPaymentSelected reads the saved card id from the
                        // cache live.
                        this@CartPaymentPresenter.cachedPayment = PaymentTypeModel(
                            type = type.payType.apiName,
                            title = type.title,
                            merchant = type.merchant,
                            gateway = type.gateway,
                            disabled = type.disabled,
                            isSelected = true,
                            paymentCard = cachedPaymentCard,
                            additionalInfo = appCache.paymentTypeAdditionally
                        )
                    }
            }

            override fun onError(e: Throwable) = Unit

        }, Unit)
    }

    /**
     * Called from both loadUser callbacks, so the payment list is shown even when the user could
     * not be loaded.
     */
    private fun fetchLastCart() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {

            override fun onSuccess(cart: Cart) {
                showCartPayments(cart)
                // Set after the items are built; building the items does not read it.
                paymentOptions = cart.type
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

        }, null)
    }

    /**
     * Builds one or more display items per cart payment type, keeping the cart's order. Example:
     * cart types [ONLINE, CASH] with two saved cards give [SavedCardOnline, SavedCardOnline,
     * CardOnline(existSavedCard=true), Other with the cash icon].
     */
    private fun buildPaymentItems(
        paymentTypes: List<PaymentType>,
        savedCards: List<User.UserPaymentCard>,
        sbpPayment: SpbPaymentModel?
    ) = arrayListOf<PaymentItem>().apply {
        paymentTypes.forEach {
            when (it.payType) {
                PaymentType.PayMethod.ONLINE -> {
                    // existSavedCard tells the generic card row whether saved-card rows were
                    // listed above it.
                    val existSavedCards = savedCards.isNotEmpty()
                    savedCards.forEach { card ->
                        add(
                            PaymentItem.SavedCardOnline(
                                isSelected = isPaymentSelected(
                                    isSavedCard = true,
                                    isSavedSbp = false,
                                    type = it.payType,
                                    cachedPayment = cachedPayment,
                                    cartCardMaskId = card.id,
                                ),
                                cardType = card.system.name,
                                cardLastNumber = card.mask,
                                cardId = card.id
                            )
                        )
                    }
                    add(
                        PaymentItem.CardOnline(
                            title = it.title,
                            isSelected = isPaymentSelected(
                                isSavedCard = false,
                                isSavedSbp = false,
                                type = it.payType,
                                cachedPayment = cachedPayment,
                                cartCardMaskId = -1
                            ),
                            existSavedCard = existSavedCards
                        )
                    )
                }
                // Only CASH and SBERPAY rows carry an icon; the other Other rows pass none.
                PaymentType.PayMethod.CASH -> add(
                    PaymentItem.Other(
                        iconRes = R.drawable.ic_cash,
                        title = it.title,
                        isSelected = isPaymentSelected(
                            isSavedCard = false,
                            isSavedSbp = false,
                            type = it.payType,
                            cachedPayment = cachedPayment,
                            cartCardMaskId = -1
                        ),
                        type = it.payType
                    )
                )
                PaymentType.PayMethod.CASHLESS -> add(
                    PaymentItem.Other(
                        title = it.title,
                        isSelected = isPaymentSelected(
                            isSavedCard = false,
                            isSavedSbp = false,
                            type = it.payType,
                            cachedPayment = cachedPayment,
                            cartCardMaskId = -1
                        ),
                        type = it.payType
                    )
                )
                PaymentType.PayMethod.GPAY -> add(
                    PaymentItem.Other(
                        title = it.title,
                        isSelected = isPaymentSelected(
                            isSavedCard = false,
                            isSavedSbp = false,
                            type = it.payType,
                            cachedPayment = cachedPayment,
                            cartCardMaskId = -1
                        ),
                        type = it.payType
                    )
                )
                PaymentType.PayMethod.SBERPAY -> add(
                    PaymentItem.Other(
                        iconRes = R.drawable.sber_pay,
                        title = it.title,
                        isSelected = isPaymentSelected(
                            isSavedCard = false,
                            isSavedSbp = false,
                            type = it.payType,
                            cachedPayment = cachedPayment,
                            cartCardMaskId = -1
                        ),
                        type = it.payType
                    )
                )
                // A saved-bank row is added first only when appCache holds an SBP model; the
                // generic SBP row is always added after it.
                PaymentType.PayMethod.SBP -> {
                    sbpPayment?.let { model ->
                        add(
                            PaymentItem.SavedSbpPaymentBank(
                                isSelected = isPaymentSelected(
                                    isSavedCard = false,
                                    isSavedSbp = true,
                                    type = it.payType,
                                    cachedPayment = cachedPayment,
                                    cartCardMaskId = -1
                                ),
                                bankName = model.name
                            )
                        )
                    }
                    add(
                        PaymentItem.SbpPayment(
                            title = it.title,
                            isSelected = isPaymentSelected(
                                isSavedCard = false,
                                isSavedSbp = false,
                                type = it.payType,
                                cachedPayment = cachedPayment,
                                cartCardMaskId = -1
                            ),
                            existSavedSbpBank = sbpPayment != null
                        )
                    )
                }
                PaymentType.PayMethod.KASPI_QR -> add(
                    PaymentItem.Other(
                        title = it.title,
                        isSelected = isPaymentSelected(
                            isSavedCard = false,
                            isSavedSbp = false,
                            type = it.payType,
                            cachedPayment = cachedPayment,
                            cartCardMaskId = -1
                        ),
                        type = it.payType
                    )
                )
                // UNDEFINED types produce no row.
                PaymentType.PayMethod.UNDEFINED -> Unit
            }
        }
    }

    /**
     * Decides the initial selection by comparing the row's method apiName with the cached choice;
     * every branch is false when cachedPayment is null. The saved-variant flags split ONLINE and
     * SBP into saved and generic rows, whose marker checks are opposite, so a generic row and a
     * saved row of the same method are never both selected. cartCardMaskId is read only in the
     * saved-card branch, so -1 from other rows is never compared.
     */
    private fun isPaymentSelected(
        isSavedCard: Boolean,
        isSavedSbp: Boolean,
        type: PaymentType.PayMethod,
        cachedPayment: PaymentTypeModel?,
        cartCardMaskId: Int
    ): Boolean {
        return when {

            // Example: the cached type is ONLINE's apiName, additionalInfo is SAVED_CARD and the
            // cache id is 42. The saved card with id 42 is selected, and the generic card row is
            // not.
            type == PaymentType.PayMethod.ONLINE && isSavedCard -> {
                type.apiName == cachedPayment?.type
                        && cachedPayment.additionalInfo == PaymentTypeAdditional.SAVED_CARD
                        && cartCardMaskId == appCache.paymentTypeAdditionallyId
            }

            // SBP rows carry no id, so only the marker is compared.
            type == PaymentType.PayMethod.SBP && isSavedSbp -> {
                type.apiName == cachedPayment?.type
                        && cachedPayment.additionalInfo == PaymentTypeAdditional.SAVED_SBP
            }

            type == PaymentType.PayMethod.ONLINE -> {
                type.apiName == cachedPayment?.type
                        && cachedPayment.additionalInfo != PaymentTypeAdditional.SAVED_CARD
            }

            type == PaymentType.PayMethod.SBP -> {
                type.apiName == cachedPayment?.type
                        && cachedPayment.additionalInfo != PaymentTypeAdditional.SAVED_SBP
            }

            else -> {
                // Methods without saved variants match on apiName alone.
                type.apiName == cachedPayment?.type
            }
        }
    }

    /**
     * restoreCachedPayment is started before loadUser, but nothing here makes the cart step wait
     * for the cache lookup to finish.
     */
    private fun loadPaymentData() {
        restoreCachedPayment()
        loadUser()
    }

    private fun showCartPayments(cart: Cart) {
        val paymentTypes = cart.paymentTypes
        // Built from savedCards and cachedPayment as they stand now, plus the SBP bank held in
        // appCache.
        paymentItems = buildPaymentItems(
            paymentTypes = paymentTypes,
            savedCards = savedCards,
            sbpPayment = appCache.paymentModel
        )
        cartPaymentTypes = paymentTypes
        // No changed indices are passed here, unlike selectPaymentType, which lists the rows it
        // flipped.
        viewState.showPaymentTypes(paymentItems, emptyList())
    }

    private fun loadUser() {
        // The progress indicator covers only the user load and is hidden in both callbacks.
        viewState.showProgress(true)
        userUseCase.execute(object : UseCaseCallback<User>() {

            override fun onSuccess(user: User) {
                viewState.showProgress(false)
                savedCards = user.cards
                fetchLastCart()
            }

            override fun onError(e: Throwable) {
                // The cart is still fetched on failure, with savedCards left as before, so the
                // payment types are shown without the user's saved cards.
                fetchLastCart()
                viewState.showProgress(false)
                viewState.showError(e)
            }

        }, null)
    }

    /**
     * Loading starts once per presenter, on the first attach of a view.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPaymentData()
    }

    fun setSkipSelection(skip: Boolean) {
        skipSelection = skip
    }

    /**
     * Example: items are [A (selected), B, C] and the user picks C. A is cleared (index 0) and C
     * is set (index 2), so the view receives [0, 2]. Items are compared with ==, so which row
     * matches depends on PaymentItem equality.
     */
    fun selectPaymentType(type: PaymentItem) {
        selectedItem = type
        val updatedItems = arrayListOf<Int>()
        paymentItems.forEachIndexed { index, item ->
            if (item.isSelected && item != type) {
                item.isSelected = false
                updatedItems.add(index)
            }
            if (!item.isSelected && item == type) {
                updatedItems.add(index)
                item.isSelected = true
            }
        }
        viewState.showPaymentTypes(paymentItems, updatedItems)
        // Order: the view is refreshed first, then the choice is written to the cache, then the
        // analytics event is sent for selectedItem.
        updateSelectedPayment()
        trackPaymentType()
    }

    /**
     * Records selectedItem in AppCache. cartPayChange is reset to 0, saved-card and saved-bank
     * rows set the additional marker (saved cards also store the card id), and all other rows
     * clear it. Then the view is asked to show the matching cart method.
     */
    fun updateSelectedPayment() {
        appCache.cartPayChange = 0
        val type = when (val item = selectedItem) {
            is PaymentItem.CardOnline -> {
                appCache.paymentTypeAdditionally = null
                item.type
            }
            is PaymentItem.SbpPayment -> {
                appCache.paymentTypeAdditionally = null
                item.type
            }
            is PaymentItem.Other -> {
                appCache.paymentTypeAdditionally = null
                item.type
            }
            is PaymentItem.SavedCardOnline -> {
                appCache.paymentTypeAdditionally = PaymentTypeAdditional.SAVED_CARD
                appCache.paymentTypeAdditionallyId = item.cardId
                item.type
            }
            is PaymentItem.SavedSbpPaymentBank -> {
                appCache.paymentTypeAdditionally = PaymentTypeAdditional.SAVED_SBP
                item.type
            }
            // With no selection, the marker is left as it is and type is null.
            null -> null
        }

        // If no cart payment type has this payType, the method returns without updating the view;
        // the cache writes above have already taken effect.
        val selectedPaymentType = cartPaymentTypes.find {
            it.payType == type
        } ?: return

        // The mode falls back to UNDEFINED if the cart has not been loaded yet.
        viewState.showPaymentMethod(
            paymentType = paymentTypeModelMapper.map(selectedPaymentType),
            mode = paymentOptions ?: OrderType.Mode.UNDEFINED
        )
    }

    /**
     * Logs the selected method's apiName, or an empty value when nothing is selected.
     */
    private fun trackPaymentType() {
        utility.logEvent(
            ActionLabel.SELECT_PAYMENT_TYPE,
            mapOf(
                "payment_type" to selectedItem?.type?.apiName.orEmpty()
            )
        )
    }
}
