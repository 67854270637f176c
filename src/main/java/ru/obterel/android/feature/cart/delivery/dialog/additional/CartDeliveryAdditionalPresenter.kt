package ru.obterel.android.feature.cart.delivery.dialog.additional

import app.data.repository.CheckoutRepository
import app.shop.AdditionalProducts
import app.shop.Cart
import cart.delivery.additional.AdditionalItemsView
import checkout.models.AdditionalProductModel
import checkout.models.AdditionalProductsModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * The cart's additional-items sheet: it shows the cart's additional product groups (boxes,
 * sauces...) with their counts, lets the user change them, and puts the chosen counts in the cart
 * on submit; the sheet then closes with a result.
 */
@InjectViewState
class CartDeliveryAdditionalPresenter(
    private val repository: CheckoutRepository,
) : MvpPresenter<AdditionalItemsView>() {

    private val disposables = CompositeDisposable()

    /**
     * The sheet's working copy. Edits change only this list until submit sends it to the cart.
     */
    private var groups: List<AdditionalProductsModel> = emptyList()

    override fun onFirstViewAttach() {
        // Only the first cart emission fills the sheet, so later cart changes never overwrite
        // counts the user has not yet submitted.
        disposables.add(
            repository.observeCart()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cart -> showCart(cart) }, { viewState.showMessage(it.message) })
        )
    }

    /** The product at [position] of its group now has the count of [data]. */
    fun updateProduct(position: Int, data: AdditionalProductModel) = replace(data)

    /** The product of [data] is taken out (its count is 0 now). */
    fun removeProduct(position: Int, data: AdditionalProductModel) = replace(data.copy(count = 0))

    /** Puts the chosen counts in the cart; the sheet closes once the cart has them. */
    fun onSubmitClick() {
        // Every product of every group, as id to count. Zero counts are included, so removed
        // products are sent as 0. An id found in two groups keeps the later group's count.
        val counts = groups.flatMap { it.products }.associate { it.id to it.count }
        // The button stays disabled until the request ends, either way, so a second tap cannot
        // send a second update.
        viewState.showProgress(true)
        viewState.setSecondButtonEnabled(false)
        disposables.add(
            repository.updateQuantities(counts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    viewState.setSecondButtonEnabled(true)
                    viewState.closeAsHandled()
                }, { error ->
                    viewState.showProgress(false)
                    viewState.setSecondButtonEnabled(true)
                    viewState.showMessage(error.message)
                })
        )
    }

    /** Goes on without changing the additional items: the sheet closes as handled. */
    fun onSecondButtonClick() {
        viewState.closeAsHandled()
    }

    override fun onDestroy() {
        disposables.clear()
    }

    private fun showCart(cart: Cart) {
        // A cart without additional products gives an empty sheet.
        groups = cart.additionalProducts.orEmpty().map { it.toModel() }
        render()
    }

    private fun replace(data: AdditionalProductModel) {
        // Matches by id across all groups, not by position.
        groups = groups.map { group ->
            group.copy(products = group.products.map { if (it.id == data.id) data else it })
        }
        render()
    }

    private fun render() {
        viewState.showProducts(groups)
        viewState.setSecondButtonEnabled(true)
        // The extra cost of all groups together is shown as the delivery cost.
        viewState.showDeliveryCost(groups.sumOf { it.extraCost() }.toFloat())
    }

    /** What the units beyond the group's free count cost. */
    private fun AdditionalProductsModel.extraCost(): Double {
        // Example: counts 2 and 3 with freeCount 4 give 1 paid unit, which at price 50 costs 50.0.
        // A null free count means every unit is paid.
        val paid = products.sumOf { it.count } - (freeCount ?: 0)
        return if (paid > 0) paid * price.toDouble() else 0.0
    }

    private fun AdditionalProducts.toModel() = AdditionalProductsModel(
        id = id,
        products = products.map {
            // A product may be added as a paid extra only when its group has a positive price.
            AdditionalProductModel(it.id, it.title, it.count, it.price, it.freeCount, it.groupId, price > 0f)
        },
        freeCount = freeCount,
        price = price,
        title = title,
    )
}
