package views

import app.shop.Attribute
import app.shop.CartItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The stop-list sheet: what can no longer be ordered, and the user's answer. */
interface StopListView : MvpView {
    /** Lines whose ingredients changed, with the change to agree to. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(items: List<CartItem>, mes: Attribute)

    /** Lines that are out of stock now. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(items: List<CartItem>)

    /**
     * Only the last confirmation is kept, so a recreated sheet shows it again until another call
     * replaces it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConfirmation(items: List<CartItem>, title: String, okText: String, cancelText: String)

    /**
     * A recreated sheet gets only the last visibility.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFooterVisible(visibility: Boolean)

    /** The user answered: true when the cart is to be left (the lines removed, or the change declined), false to order on. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onResult(negative: Boolean)
}
