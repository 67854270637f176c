/*
 * Declares the screen contract a catalog item presenter drives through Moxy, adding item, cart,
 * group and option display calls to the progress, message and error capabilities. Each method's
 * strategy decides replay: AddToEndSingle keeps only the latest call of that command and replays
 * it when a view reattaches, and OneExecution delivers once and is not replayed.
 */
package ru.obterel.android.feature.catalog.screens.item

import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView
import app.shop.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.catalog.CatalogItemModel
import app.catalog.Comment

interface ItemView: MvpView, ProgressView, MessageView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGroups(groups: List<Comment>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateGroup(pos: Int, multiple: Boolean = false)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItem(item: CatalogItemModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartItem(item: CatalogItemModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showState(state: CatalogItemModel.SetProduct)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOption(item: CatalogItemModel.Modifier)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItemDetails(item: CatalogItemModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun highlightReplacementGroup()

    /**
     * Skip reaches only views attached at call time and is never stored, so the message is not
     * shown again after the view is recreated.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showFormattedMessage(messageResId: Int, vararg formatArgs: Any)
}
