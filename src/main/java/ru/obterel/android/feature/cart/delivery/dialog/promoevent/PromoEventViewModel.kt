package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import androidx.lifecycle.ViewModel
import app.data.repository.CheckoutRepository
import app.shop.SelectedGift
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import promo.ProductModel
import promo.PromoModel
import promo.PromoReward

/**
 * The promo event sheet's state: the promo with the gifts chosen so far. Changing a gift's count
 * keeps the total within what the reward allows; checkout puts the chosen gifts in the cart.
 */
class PromoEventViewModel(
    promo: PromoModel,
    private val repository: CheckoutRepository,
) : ViewModel() {

    /** Builds the view model of a promo; the dialog's graph supplies it. */
    fun interface Factory {
        fun create(promo: PromoModel): PromoEventViewModel
    }

    sealed interface ViewState {
        data object Idle : ViewState
        data object Loading : ViewState
        data class Error(val error: Throwable) : ViewState
        /** The promo as chosen so far; checkout is enabled once something is chosen (or nothing is to be chosen). */
        data class Content(val promo: PromoModel, val enabled: Boolean) : ViewState
    }

    /**
     * Limits are set before the first state, so the first Content already has the right increment
     * and decrement flags.
     */
    private var promo: PromoModel = withLimits(promo)

    private val disposables = CompositeDisposable()

    /**
     * The state starts as Content, never Idle.
     */
    private val _state = MutableStateFlow<ViewState>(content())
    val state: StateFlow<ViewState> = _state.asStateFlow()

    /** The gift with this id is now wanted this many times (never below 0 nor beyond the reward's limit). */
    fun onQuantityChanged(id: Int, quantity: Int) {
        val products = promo.reward.products.map {
            // Only the lower bound is applied here. Plus is then disabled by withLimits once a
            // limit is reached.
            if (it.id == id) it.copy(count = quantity.coerceAtLeast(0)) else it
        }
        // Limits are recomputed from the new total, because one gift's change can enable or
        // disable plus on every other gift.
        promo = withLimits(promo.copy(reward = promo.reward.withProducts(products)))
        _state.value = content()
    }

    /** Puts the chosen gifts in the cart, then runs [onDone]; a failure is shown and the sheet stays. */
    fun onCheckout(onDone: () -> Unit) {
        // Only gifts with a positive count are sent, all under this promo's id.
        val chosen = promo.reward.products.filter { it.count > 0 }.map { SelectedGift.Product(it.id, it.count) }
        // When nothing is chosen there is nothing to send, so the sheet finishes at once without a
        // request.
        if (chosen.isEmpty()) {
            onDone()
            return
        }
        _state.value = ViewState.Loading
        disposables.add(
            repository.changeItems(listOf(SelectedGift(promo.id, chosen)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _state.value = content()
                    onDone()
                }, { error ->
                    _state.value = ViewState.Error(error)
                    _state.value = content()
                })
        )
    }

    /** Hands the promo's id to [onSelected], to be activated by the screen that opened the sheet. */
    fun onPromoSelected(onSelected: (Int) -> Unit) {
        onSelected(promo.id)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun content(): ViewState {
        val products = promo.reward.products
        // A reward with no products can be checked out as is. Otherwise at least one gift must
        // have a positive count.
        val enabled = products.isEmpty() || products.any { it.count > 0 }
        return ViewState.Content(promo, enabled)
    }

    /** Sets which counts may still go up or down: the total stays within the reward's limit (none when it is not positive). */
    private fun withLimits(promo: PromoModel): PromoModel {
        val reward = promo.reward
        val total = reward.products.sumOf { it.count }
        val limit = reward.maxQuantity
        val products = reward.products.map {
            it.copy(
                isIncrementEnabled = (limit <= 0 || total < limit) && (it.maxQuantity <= 0 || it.count < it.maxQuantity),
                isDecrementEnabled = it.count > 0,
            )
        }
        return promo.copy(reward = reward.withProducts(products))
    }

    private fun PromoReward.withProducts(products: List<ProductModel>): PromoReward = when (this) {
        is PromoReward.GiftMultiply -> copy(products = products)
        is PromoReward.GiftSingle -> copy(products = products)
        is PromoReward.GiftSimple -> copy(products = products)
        is PromoReward.Dish -> copy(products = products)
        is PromoReward.Discount -> copy(products = products)
        // Error holds no products, so the new list is dropped and the reward is returned
        // unchanged.
        PromoReward.Error -> this
    }
}
