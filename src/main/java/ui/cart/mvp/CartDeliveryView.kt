/*
 * Moxy view contract for the cart delivery screen, adding cart-specific commands to progress and
 * message display. Each command's strategy decides what is replayed. AddToEndSingleStrategy keeps
 * only the latest call of that command for a view that reattaches. OneExecutionStateStrategy
 * delivers a call once, which fits navigation and dialogs.
 */
package ui.cart.mvp

import app.catalog.CatalogItemModel
import app.shop.AdditionalProducts
import app.shop.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

interface CartDeliveryView : MvpView, ProgressView, MessageView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateRecommendedItem(position: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openAdditionalProducts()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    /**
     * showCart is one-shot, so a recreated view does not receive the cart again from the view
     * state. Only the AddToEndSingle commands, such as showCartItems, are replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAdditionalProducts(products: List<AdditionalProducts>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showClearCartDialog()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryTermsDialog(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showRecommended(items: List<CatalogItemModel>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCartItems(items: List<Any>, scrollPosition: Int?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openTabScreen()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryFooter(confirmed: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPriceWarning(messageResId: Int, value: String)

}
