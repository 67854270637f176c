/*
 * Declares the commands a presenter sends to the cart confirmation screen through Moxy. Moxy
 * records these commands in a view state and replays them when a view reattaches. Each method's
 * strategy decides what survives recreation. AddToEndSingle keeps only the newest call of that
 * method and replays it. OneExecution runs a call once and then drops it. Skip runs a call only
 * while a view is attached and never stores it. As a result, panels and error states come back
 * after rotation, while dialogs and navigation fire only once.
 */
package app.cart.confirmation

import androidx.annotation.StringRes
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

/**
 * The checkout confirmation screen (CartConfirmationFragment, driven by CartConfirmationPresenter).
 * The members and their strategies are the ones CheckoutViewState, its Moxy view state, records.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ResultsView : MvpView, ProgressView, MessageView {
    /**
     * Delivered once and not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun successChangeTime()

    /**
     * Only the newest call is kept, so after recreation the button reflects the last loading flag,
     * mode and payment type that were passed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enabledPayButton(loading: Boolean, mode: OrderType.Mode?, paymentTypeModel: PaymentTypeModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePaymentTypePanel(currentPaymentType: PaymentTypeModel, cart: Cart, cards: List<User.UserPaymentCard>, userEmail: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToMenu()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateDeliveryInfoPanel(cart: Cart, orderType: OrderType.Mode?)

    /**
     * If no view is attached when the message is sent, it is dropped rather than queued.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showMessageRes(@StringRes message: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmTimeDialog(formattedAddress: String?, orderType: OrderType.Mode?, createdAt: Date?,
                              orderComment: String?, selectedCard: PaymentCardModel?, timezone: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopListDialog(stopList: List<StopListItem>, isEmptyCart: Boolean)

    /**
     * Unlike the panel updates, this is not replayed, so a view recreated during loading gets the
     * shimmer state only from a later call.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showShimmer(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensationLayout(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTermsDialog(cart: Cart)

    @StateStrategyType(SkipStrategy::class)
    fun showCreationError()

    /**
     * The error stays in the view state until a newer call of this method replaces it, so it
     * reappears after recreation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmailError(isNewPayment: Boolean)

    /**
     * Navigation commands run once, so a reattached view does not open the payment screen a second
     * time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToCloudPayment(key: String, gateway: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCartInfo(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddressConfirmation(address: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCurrentOrder(orderId: Int?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensationAmount(compensation: List<Compensation>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToPayment(url: String, sbpOrderId: String?, invoiceId: String?, gateway: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmIngredientChangeDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAddressInfo(title: String, city: String, note: String?, isClosest: Boolean?, cache: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddressError()

    /**
     * A dialog requested while no view is attached is lost, not deferred.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTimeChangingDialog(minDate: Date, cartDate: Date?, allowSoonest: Boolean, isSelfPickup: Boolean, title: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToSberPay(bankInvoiceId: String, url: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelfDelivery()
}
