/*
 * Drives a screen where the user pays with bonuses and manages promo events and promo codes. It
 * subscribes to the current cart and, depending on viewType, shows bonus settings, promo events or
 * both. It passes checkbox toggles and entered codes to use cases. On success those callbacks only
 * hide the loader, except adding a code, which also reacts to the returned promo events.
 * bonusesCart caches bonus settings after the first fetch and is patched from each later cart.
 * cartItems holds the mapped promo models that later lookups search. viewType must be set through
 * changeViewType before the view first attaches, because handleCart reads it.
 */
package ru.obterel.android.presenter.cart

import app.home.view.PromoView
import app.shop.Cart
import cartdata.DepartmentItem
import app.shop.PromoEvent
import app.bonus.BonusCardCodeProvider
import bonus.BonusSettingsWithUserUseCase
import checkout.models.BonusesCartModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import promo.PromoMapper
import promo.PromoModel
import promo.PromoReward
import promoevent.ActivatePromoEventsUseCase
import promoevent.DeletePromoEventsUseCase
import cartdata.EnableCartPromoEventsUseCase
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment.ViewType
import ru.obterel.android.presenter.BasePresenter
import rx.view
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase2.AddPromoCodeUseCase
import usecase2.ModifierValue
import usecase2.PartialPayByBonusesUseCase

@InjectViewState
class BonusesAndPromocodesPresenter constructor(
    private val cartSubject: DepartmentItem,
    private val getBonusSettingsUseCase: BonusSettingsWithUserUseCase,
    private val payByBonusesUseCase: ModifierValue,
    private val partialPayByBonusesUseCase: PartialPayByBonusesUseCase,
    private val deletePromoEventsUseCase: DeletePromoEventsUseCase,
    private val activatePromoEventsUseCase: ActivatePromoEventsUseCase,
    private val addPromoCodeUseCase: AddPromoCodeUseCase,
    private val enableCartPromoEventsUseCase: EnableCartPromoEventsUseCase,
    private val promoModelMapper: PromoMapper
) : BasePresenter<PromoView>() {

    /**
     * Stays null until bonus settings are fetched successfully. While it is null,
     * showPartialPaymentDialog does nothing and resetBonuses counts chosen bonuses as zero.
     */
    private var bonusesCart: BonusesCartModel? = null
    /**
     * Bonus points already applied plus cleanAmount, for example 150 + 850 = 1000. It is only set
     * for view types that show bonuses, so with ONLY_PROMOEVENTS the partial payment dialog never
     * opens.
     */
    private var payableTotal: Float? = null

    /**
     * Lateinit: handleCart throws if the cart emits before this is assigned.
     */
    lateinit var viewType: BonusesAndPromocodesFragment.ViewType
    /**
     * Filled and replaced by showBonuses. Until promo events are first shown it is empty, so every
     * id or status lookup finds nothing.
     */
    private val cartItems = lazy { arrayListOf<PromoModel>() }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCart()
    }

    fun onBonusesToggled(isPaying: Boolean) {
        // The checkbox is set at once, without waiting for the use case to finish.
        applyBonuses(isPaying)
        viewState.setBonusesChecked(isPaying)
    }

    fun showPartialPaymentDialog() {
        // If either value is missing, the method returns without showing anything.
        val data = bonusesCart ?: return
        val payableAmount = payableTotal ?: return
        // Starts from the bonuses already chosen, or from the maximum if none are chosen. For
        // example, chosen 0 and max 300 opens the dialog at 300.
        val model = PartialPaymentDialog.PartialPaymentModel(
            chosenBonuses = if (data.chosenBonuses > 0) data.chosenBonuses else data.maxBonusesPaying,
            orderPrice = payableAmount,
            maxPaymentPercent = data.maxPercentPaying,
            userBonuses = data.userBonuses,
            maxBonusPoints = data.maxBonusesPaying
        )
        viewState.showBonusesPartialPaymentDialog(model)
    }

    fun onPromoEventsToggled(isPaying: Boolean) {
        // Only turning promo events on changes anything. Turning them off just unchecks the box.
        resetBonuses(isPaying)
        viewState.setPromocodesChecked(isPaying)
    }

    fun applyPartialBonuses(summAmount: Int) {
        viewState.showLoading(true)
        partialPayByBonusesUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(response: Cart) {
                    viewState.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showError(e.message)
                    viewState.showLoading(false)
                }
            }, PartialPayByBonusesUseCase.Params(summAmount)
        )
    }

    fun deletePromoEvent(id: Int) {
        viewState.showLoading(true)
        deletePromoEventsUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(response: Cart) {
                    viewState.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(e.message)
                }
            }, id
        )
    }

    fun changeViewType(viewType: BonusesAndPromocodesFragment.ViewType) {
        this.viewType = viewType
    }

    fun onPromoSelected(newState: Boolean, idWithGift: Int, idWithDiscount: Int) {
        // Enabling only highlights the gift promo and calls no use case. Disabling deletes
        // idWithDiscount and activates idWithGift, but only if both are in cartItems.
        if (newState) {
            highlightItem(idWithGift)
        } else {
            swapPromoEvents(idWithGift, idWithDiscount)
        }
    }

    fun addPromoCode(code: String) {
        // An empty code is ignored, and no loader is shown.
        if (code.isEmpty()) return
        // Taken before the request so matchPromoPair can check whether this promo became inactive
        // after the new code was added.
        val activeNonStackableId = getCartItems()
            .firstOrNull { !it.isStackable && isPromoActive(it) }
            ?.id
        viewState.showPromoApplyLoading(true)
        addPromoCodeUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(response: Cart) {
                viewState.updateInputStroke(true)
                // First tries to show a confirmation for a non-stackable promo that displaced
                // another one. Otherwise it highlights the promo whose code matches. If neither
                // matches, only the loader is hidden.
                matchPromoPair(response.promoEvents, activeNonStackableId, code)?.let {
                    viewState.showPromoConfirmation(it.first, it.second)
                } ?: response.promoEvents.find { it.promocode == code }?.let {
                    highlightItem(it.id)
                }
                viewState.showPromoApplyLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.updateInputStroke(false)
                viewState.showError(e.message)
                viewState.showPromoApplyLoading(false)
            }
        }, code)
    }

    /**
     * Both branches return Unit, so the expression value carries nothing.
     */
    fun togglePromoEvent(isChecked: Boolean, id: Int) =
        if (isChecked) activatePromoEvent(id)
        else deletePromoEvent(id)

    private fun showPromoItems(promo_events: List<PromoEvent>) {
        val promoModels = promo_events.map(promoModelMapper::toPromoModel)
        // Only active or auto promos reach this list, while showBonuses passes every promo event
        // to updatePromoeventsView.
        val substantialItems = promoModels.filter { isPromoActive(it) || it.isAuto }
        viewState.renderPromoEvents(substantialItems)
    }

    private fun loadCart() {
        // handleCart runs for every cart emission. The subscription is kept in disposables.
        cartSubject
            .current()
            .view()
            .subscribeBy(onNext = ::handleCart)
            .addTo(disposables)
    }

    private fun handleCart(cart: Cart) {
        // Both bonus view types recompute payableTotal and refresh bonus state, and XOR also shows
        // promo events. ONLY_PROMOEVENTS leaves payableTotal untouched.
        when (viewType) {
            ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                payableTotal = cart.bonusPoints.toFloat() + cart.cleanAmount
                updateBonusState(cart)
                showPromoEvents(cart)
            }
            ViewType.ONLY_BONUSES -> {
                payableTotal = cart.bonusPoints.toFloat() + cart.cleanAmount
                updateBonusState(cart)
            }

            ViewType.ONLY_PROMOEVENTS -> {
                showPromoEvents(cart)
            }
        }
    }

    private fun applyBonuses(isPaying: Boolean) {
        viewState.showLoading(true)
        // resetBonuses also calls this with false to remove bonuses.
        payByBonusesUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(response: Cart) {
                viewState.showLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
                viewState.showLoading(false)
            }
        }, ModifierValue.Params(isPaying))
    }

    // Promo events and bonuses exclude each other: enabling promo events drops chosen bonuses
    private fun resetBonuses(isPaying: Boolean) {
        if (!isPaying) return
        // If any promo models are cached, promo events are enabled on the cart. Otherwise, if
        // bonuses are chosen, they are switched off. If neither holds, nothing happens.
        when {
            getCartItems().isNotEmpty() -> runWithLoader()
            (bonusesCart?.chosenBonuses ?: 0) != 0 -> applyBonuses(false)
        }
    }

    private fun runWithLoader() {
        // The loader shows on subscribe and hides in doFinally, which runs on completion, error or
        // disposal.
        enableCartPromoEventsUseCase.buildCompletable()
            .view()
            .doOnSubscribe { viewState.showLoading(true) }
            .doFinally { viewState.showLoading(false) }
            .subscribeBy()
            .addTo(disposables)
    }

    private fun updateBonusState(c: Cart) {
        // The first cart fetches bonus settings, and later carts only patch the cached model. If
        // the fetch fails, bonusesCart stays null and the next cart fetches again.
        if (bonusesCart == null) {
            viewState.showLoading(true)
            getBonusSettingsUseCase.execute(object : UseCaseCallback<Pair<BonusCardCodeProvider?, Int>>() {
                override fun onSuccess(response: Pair<BonusCardCodeProvider?, Int>) {
                    with(bonusesCart) {
                        val isLeft = response.first
                        // A null provider means bonuses are disabled, cannot be split, and have a
                        // 0% limit. The chosen, gained and maximum bonus values come from the
                        // captured cart c.
                        val value = BonusesCartModel(
                            isEnableBonusSystem = isLeft?.isBonusSystemEnabled ?: false,
                            canBonusesPieced = isLeft?.canBonusesPieced ?: false,
                            maxPercentPaying = isLeft?.maxPaymentPercent ?: 0,
                            userBonuses = response.second,
                            chosenBonuses = c.bonusPoints,
                            gainedBonuses = c.quantityTotal,
                            maxBonusesPaying = c.maxLimit
                        )
                        bonusesCart = value
                        viewState.updatePartialBonusesView(value)
                    }

                    // This only ever checks the box and never unchecks it.
                    if (c.hasBonusBalance()) {
                        viewState.setBonusesChecked(true)
                    }
                    viewState.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                }
            }, null)
        } else {
            bonusesCart?.let {
                // Mutates the cached model in place, then sends the same instance to the view.
                it.maxBonusesPaying = c.maxLimit
                it.chosenBonuses = c.bonusPoints
                it.gainedBonuses = c.quantityTotal
                viewState.updatePartialBonusesView(bonusesCart ?: return)
                if (c.hasBonusBalance()) {
                    viewState.setBonusesChecked(true)
                }
            }
        }
    }

    private fun showBonuses(promo_events: List<PromoEvent>) {
        // Replaces the cached list's contents, so other methods search the latest promo events.
        getCartItems().run {
            clear()
            addAll(promo_events.map(promoModelMapper::toPromoModel))
        }
        viewState.updatePromoeventsView(getCartItems())
    }

    private fun showPromoEvents(f: Cart) {
        showBonuses(f.promoEvents)
        // Like bonuses, this only ever checks the box and never unchecks it.
        if (f.hasActivePromo()) viewState.setPromocodesChecked(true)
        showPromoItems(f.promoEvents)
    }

    private fun swapPromoEvents(presentId: Int, presentPromoId: Int) {
        // Both ids must be present in cartItems, otherwise nothing is sent.
        val third = getCartItems().firstOrNull { it.id == presentId } ?: return
        val forth = getCartItems().firstOrNull { it.id == presentPromoId } ?: return

        // Delete and activate are two separate requests, and the second does not wait for the
        // first.
        deletePromoEvent(forth.id)
        activatePromoEvent(third.id)
    }

    // Returns (added promo id, previously active promo id) when the added non-stackable promo
    // left the previously active one inactive
    private fun matchPromoPair(
        promoEvents: List<PromoEvent>,
        id: Int?,
        name: String
    ): Pair<Int, Int>? {
        // Null when no active non-stackable promo existed before the code was added.
        id ?: return null
        val activeNonStackable = promoEvents.find { it.promocode == name } ?: return null
        val activePromoModel = promoModelMapper.toPromoModel(activeNonStackable)
        val inactiveNonStackable = promoEvents.find { it.id == id } ?: return null
        val inactivePromoModel = promoModelMapper.toPromoModel(inactiveNonStackable)

        // Example: the previously active promo 7 is now INACTIVE, and the new code's promo 12 is
        // ACTIVE and not stackable, so this returns Pair(12, 7).
        val bothAreActiveAndNotStackable = isPromoActive(activePromoModel)
                && isPromoInactive(inactivePromoModel)
                && !activePromoModel.isStackable
        return if (bothAreActiveAndNotStackable) {
            Pair(
                first = activePromoModel.id,
                second = inactivePromoModel.id
            )
        } else {
            null
        }
    }


    private fun activatePromoEvent(id: Int) {
        viewState.showLoading(true)
        activatePromoEventsUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(response: Cart) {
                    viewState.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(e.message)
                }
            }, id
        )
    }

    private fun highlightItem(idWithGift: Int) {
        // The success toast and input stroke always show, but the promo dialog opens only for
        // certain gift rewards.
        viewState.showToastSuccessApplyPromo()
        showPromoActions(getCartItems(), idWithGift)
        viewState.updateInputStroke(true)
    }

    private fun showPromoActions(items: List<PromoModel>, id: Int) {
        val promo = items.find { it.id == id } ?: return
        // Opens for GiftMultiply, GiftSingle, or a GiftSimple with more than one product. A
        // single-product GiftSimple or any other reward gets no dialog.
        if (promo.reward is PromoReward.GiftMultiply ||
            promo.reward is PromoReward.GiftSingle ||
            (promo.reward is PromoReward.GiftSimple &&
                    promo.reward.products.size > 1)
        ) {
            viewState.showDialogPromoEvent(promo, true)
        }

    }

    private fun getCartItems() = cartItems.value

    private fun isPromoActive(it: PromoModel) = it.status == PromoEvent.PromoStatus.ACTIVE

    private fun isPromoInactive(it: PromoModel) = it.status == PromoEvent.PromoStatus.INACTIVE

    /**
     * Counts as applied bonuses when bonusPoints is positive, and is used to check the bonus box.
     */
    private fun Cart.hasBonusBalance() = bonusPoints > 0

    private fun Cart.hasActivePromo() =
        promoEvents.any { it.status == PromoEvent.PromoStatus.ACTIVE }
}
