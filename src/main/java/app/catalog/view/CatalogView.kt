/*
 * Declares the commands a catalog presenter sends to its screen through Moxy's view state. Each
 * method's strategy decides what happens while the screen is detached or recreated.
 * AddToEndSingleStrategy keeps only the latest call of that method and replays it on reattach.
 * OneExecutionStateStrategy runs a command once, queuing it until a view is attached. SkipStrategy
 * drops the command when no view is attached.
 */
package app.catalog.view

import app.catalog.model.CatalogAdapterModel
import app.catalog.model.UserBonusesModel
import app.menu.model.MainCatalogAdapterModel
import app.shop.Cart
import app.shop.Order
import app.shop.OrderInfo
import app.shop.OrderType
import app.shop.PromoPage
import app.stoplist.StopList
import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView

interface CatalogView : MvpView, MessageView, ErrorView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBanners(banners: List<Order>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStock(order: OrderInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String, isScrollTop: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoadError(type: OrderType.Mode)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress(max: Int, min: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategories(items: List<CatalogAdapterModel.CatalogCategoryAdapterModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTags(items: List<MainCatalogAdapterModel>)

    /**
     * The empty state runs once, so a recreated view does not get the last value back.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setEmptyState(state: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartBadge(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showItemDetails(item: OrderType.Mode)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceRange(min: Int?, max: Int?)

    /**
     * The last refreshing flag is replayed on reattach, so the indicator's state is restored with
     * the view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromotions(customPages: List<PromoPage>, isFeaturedSectionVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFilters(items: List<StopList.StopListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectedItems(scrollToPosition: Int, ids: IntArray)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromo(userBonus: UserBonusesModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryInfo(mode: OrderType.Mode, time: Date?, baseCost: Int?, nextDate: String?)

    /**
     * This call is lost if it arrives while no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showSubstitutes(
        mode: OrderType.Mode,
        showSberSubstitutes: List<OrderType.Mode>,
        time: Date?,
        baseCost: Int?,
        nextDate: String?
    )

    /**
     * The dialog stays in the view state, so it is shown again after recreation until another
     * showDialog call replaces it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialog(title: String, text: String)
}
