package ui.cart.mvp

import app.catalog.CatalogItem
import app.shop.AdditionalProducts
import app.shop.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

/**
 * AddToEndSingleStrategy commands keep only their latest call and replay it when a view
 * reattaches. OneExecutionStateStrategy commands run once and are not replayed.
 */
interface CartDeliveryView : MvpView, ProgressView, MessageView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCartCount(count: Int)

    /**
     * These run once, so recreating the view does not show the empty cart or clear it again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmptyCart()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setCheckoutEnabled(isEnabled: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAdditionalProducts(products: List<AdditionalProducts>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun clearCart()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDelivery(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showRecommendations(items: List<CatalogItem>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showErrors(errors: List<Any>, count: Int?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCheckoutError()

}
