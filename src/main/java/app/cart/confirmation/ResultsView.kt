package app.cart.confirmation

import app.catalog.PaymentCardModel
import app.catalog.PaymentTypeModel
import app.shop.Address
import app.shop.Cart
import app.shop.Compensation
import app.shop.OrderType
import app.shop.User
import app.stoplist.StopList.StopListItem
import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

@StateStrategyType(AddToEndSingleStrategy::class)
interface ResultsView : MvpView, ProgressView, MessageView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setLoading(state: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setButtonEnabled(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartItems(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearSelection()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmpty()

    @StateStrategyType(SkipStrategy::class)
    fun reset()

    fun showPaymentType(saved: Boolean, type: OrderType.Mode, paymentTypeModel: PaymentTypeModel)

    fun setSubmitEnabled(status: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWarning(title: String, text: String)

    fun showCart(cart: Cart, mode: OrderType.Mode)

    fun showTotals(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTicket(ticket: Int?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(compensations: List<Compensation>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryInfo(time: String, duration: String, minOrder: String, extra: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderSummary(number: String, mode: OrderType.Mode, date: Date, time: String,
                         paymentCard: PaymentCardModel?, paymentText: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRetry()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromo(message: String, state: String, status: String, cancel: Boolean?, validated: Boolean)

    fun showPaymentDetails(paymentType: PaymentTypeModel, cart: Cart, cards: List<User.UserPaymentCard>, message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListItem>, outOfStock: Boolean)

    fun hideKeyboard()

    @StateStrategyType(SkipStrategy::class)
    fun showDates(activeFrom: Date, activeTo: Date, dateSelected: Boolean, timeSelected: Boolean, interval: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLabels(subtotalLabel: String, deliveryLabel: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()
}
