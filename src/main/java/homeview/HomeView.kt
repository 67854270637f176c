package homeview

import app.catalog.model.CatalogAdapterModel
import app.menu.model.MainCatalogAdapterModel
import app.shop.Cart
import app.shop.Order
import app.shop.OrderInfo
import app.shop.OrderType
import app.shop.PromoPage
import app.shop.CartItem
import catalogitems.DeliveryTimeBarState
import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The catalog home screen as HomePresenter drives it: catalog and categories, cart, address and delivery
 * info, stories, active orders and the start dialogs.
 */
interface HomeView : MvpView {

    /** Shows or hides the full-screen loader. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isLoading: Boolean)

    /** Shows the loading error, or hides it when null. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadingError(error: Throwable?)

    /**
     * Skip strategy: the error goes only to a view attached now. One raised while no view is
     * attached is lost and never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(error: Throwable)

    /**
     * One execution: a call made with no view attached waits for the next attach and runs once
     * there. It is not replayed after that, so recreating the screen does not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSettingsError(message: String?)

    /** Opens the screen a deep link asked for (a delivery or self-pickup order id). */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPendingScreen(deliveryId: Int?, selfId: Int?)

    /**
     * The dialogs and choosers below are one-shot for the same reason: replaying them to a
     * recreated view would open them a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCityConfirmation(cityName: String, isSelf: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTypeChooser(selectedType: OrderType.Mode?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryAddresses(deliveryType: OrderType.Mode)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTypes(deliveryType: OrderType.Mode, availableTypes: List<OrderType.Mode>, deliveryDate: Date?, deliveryDuration: Int?, deliveryCost: Float)

    /**
     * Only the last call is kept, so a recreated view gets the current delivery info and not every
     * earlier call.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryInfo(deliveryType: OrderType.Mode, deliveryDate: Date?, deliveryDuration: Int?, deliveryCost: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTimeBar(state: DeliveryTimeBarState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderRate(order: OrderInfo)

    /** The cart lines the stop list took away or cut down. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(items: List<CartItem>)

    /**
     * Catalog, categories, cart, address, orders and stories each keep only their latest call for
     * replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalog(catalog: List<MainCatalogAdapterModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategoryItems(categories: List<CatalogAdapterModel.CatalogCategoryAdapterModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(street: String, number: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showActiveOrders(orders: List<Order>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showStories(stories: List<PromoPage>, isAvailableReviewYearForUser: Boolean)

    /**
     * Opening stories is navigation, so it runs once and is not repeated on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openStories(position: Int, pageIdArray: IntArray)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnreadMessages(hasUnread: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWelcomeBonuses(title: String, amount: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFanfaraDialog()
}
