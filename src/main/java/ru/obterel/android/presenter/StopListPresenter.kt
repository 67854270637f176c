package ru.obterel.android.presenter

import app.catalog.CartItemModel
import app.shop.Cart
import app.shop.CartItem
import cart.StopListInteractor
import moxy.InjectViewState
import usecase2.AddCartItems
import usecase2.GetLastCartUseCase
import views.StopListView
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

/**
 * The stop-list sheet. Without a list handed to it, it shows the cart's lines that went out of stock
 * (agreeing removes them: POST cart/products with quantity 0) or, failing those, a change of
 * ingredients to agree to (POST cart/ingredientChangeApproval). A list handed to it is only confirmed.
 */
@InjectViewState
class StopListPresenter(
    private val getLastCartUseCase: GetLastCartUseCase,
    private val addCartItemsUseCase: AddCartItems,
    private val stopListInteractor: StopListInteractor,
) : BasePresenter<StopListView>() {

    private var confirmation = false
    /**
     * Filled only by show(); sendAnswer changes the cart only when this is non-empty.
     */
    private var stopItems: List<CartItem> = emptyList()

    fun showStopList(message: String, items: List<CartItemModel>, okTitle: String, cancelTitle: String) {
        confirmation = true
        viewState.showConfirmation(items.map(::toCartItem), message, okTitle, cancelTitle)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // showStopList must run before the first attach for the cart load to be skipped.
        if (confirmation) return
        getLastCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) = show(cart)

            override fun onError(e: Throwable) = viewState.onResult(false)
        })
    }

    private fun show(cart: Cart) {
        stopItems = cart.items.filter { it.stopListMessage != null }
        // Only the first unconfirmed change is offered; a null list counts as empty.
        val change = cart.ingredientsChanges.orEmpty().firstOrNull { !it.isConfirmed }
        when {
            // Out-of-stock lines win: a change is shown only when no line is out of stock.
            stopItems.isNotEmpty() -> viewState.showItems(stopItems)
            // Shows only the lines whose ingredientsChanges contain this change's id.
            change != null -> viewState.showMessage(cart.items.filter { change.id in it.ingredientsChanges }, change)
            else -> viewState.onResult(false)
        }
        // Runs on every branch, so the footer is hidden for a change or an empty result.
        viewState.setFooterVisible(stopItems.isNotEmpty())
    }

    /** negative: the user agreed to drop the lines; hideAll: the sheet closes without touching the cart. */
    fun sendAnswer(negative: Boolean, hideAll: Boolean) {
        // In confirmation mode show() never runs and stopItems stays empty, so every answer
        // returns here without a request.
        if (!negative || hideAll || stopItems.isEmpty()) {
            viewState.onResult(negative)
            return
        }
        addCartItemsUseCase.execute(object : UseCaseCallback<Cart>() {
            // true only after the cart request succeeds; a failure reports false.
            override fun onSuccess(cart: Cart) = viewState.onResult(true)

            override fun onError(e: Throwable) = viewState.onResult(false)
        }, AddCartItems.Params(stopItems.map { it.copy(quantity = 0.0) }, false))
    }

    /** Agrees to the change; the sheet answers false then, so the screen sends the order again (true leaves it). */
    fun acceptMessage(id: Int) {
        stopListInteractor.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) = viewState.onResult(false)

            override fun onError(e: Throwable) = viewState.onResult(false)
        }, id)
    }

    /**
     * Built only for showConfirmation; nothing here sends these items to the cart.
     */
    private fun toCartItem(item: CartItemModel) = CartItem(
        item.id, item.photo, item.name, null, item.price, null, null, item.price, false, 1.0, 0.0, false, null, null,
        item.modifiers.map { CartItem.CartItemModifier(it.id, it.name, it.groupId, false, it.quantity) },
        emptyList(), null, null, null, emptyList(),
    )
}
