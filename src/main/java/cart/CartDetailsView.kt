/*
 * Declares the cart details screen as a Moxy view, which also offers message and progress display
 * through MessageView and ProgressView. Each command's strategy decides how Moxy replays it.
 * AddToEndSingleStrategy keeps only the latest call of that command and replays it when a view
 * reattaches. OneExecutionStateStrategy runs a call once, waiting for an attached view if needed.
 * SkipStrategy drops a call when no view is attached. A presenter can call these at any time and
 * the view sees persistent state again after recreation, while one-off events are not repeated.
 */
package cart

import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import app.shop.Cart
import app.shop.CartItem
import app.shop.Compensation
import app.shop.OrderType
import ui.base.MessageView
import ui.base.ProgressView
import java.util.Date

interface CartDetailsView : MvpView, MessageView, ProgressView {
    /**
     * Kept as state, so after a rotation the button shows with the last show and dialog values
     * passed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showOrderButton(show: Boolean, dialog: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class) fun showCartCount(visible: Boolean, totalPrice: Int)
    /**
     * Takes three nullable Date and String pairs, and any of them can be absent.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showDeliverySlot(address: OrderType.Mode, storeAddress: Date?, shipping_price: String?, cartItems: Date?, cartPrices: String?, total_price: Date?)
    @StateStrategyType(AddToEndSingleStrategy::class) fun showCartItems(bonusProgram: List<Compensation>?, primaryCard: Compensation?)
    /**
     * Runs once, so choosing a delivery method is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showDeliveryMethod(mode: OrderType.Mode)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showEmptyCart()
    @StateStrategyType(AddToEndSingleStrategy::class) fun updateEmail(email: String?)
    @StateStrategyType(AddToEndSingleStrategy::class) fun showProducts(items: List<PaymentItem>)
    /**
     * With SkipStrategy, a hide sent while no view is attached is lost, so a reattached view may
     * keep an earlier loading state.
     */
    @StateStrategyType(SkipStrategy::class) fun hideProgress()
    /**
     * Mixes nullable and non-null numbers: discounts, shoppingList, price and progress may be
     * null, while isSelf and mode are always given.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showPrice(discounts: Double?, isSelf: Float, shoppingList: Int?, price: Int?, progress: Float?, mode: Int)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setRefreshing(plus: Boolean)
    /**
     * A one-off event; only the command issued while no view is attached is delivered later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showCheckoutSuccess()
    @StateStrategyType(OneExecutionStateStrategy::class) fun showOrderError()
    @StateStrategyType(OneExecutionStateStrategy::class) fun showDateRange(orderDate: Date?, orderTime: Date?, payment: Boolean, cancelled: String?)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showPriceSummary(copyWith: PaymentTypeModel?)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showCartLines(discounts: List<CartItem>, canton: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showEmptyState()
    /**
     * Kept as state, so the latest total is shown again after recreation; a null model is allowed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showTotal(isScalable: PaymentTypeModel?)
    @StateStrategyType(AddToEndSingleStrategy::class) fun showAddresses(hashIds: List<OrderType>, deliveryType: OrderType.Mode)
    /**
     * The full Cart is delivered once, not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showCartInfo(report: Cart)
    /**
     * Paired with hideProgress, both skipped when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class) fun showLoading()
    @StateStrategyType(OneExecutionStateStrategy::class) fun setButtonEnabled(enabled: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showStoreInfo(customerCode: String, homeAddress: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showBadge(latitude: Int?)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showPaymentMethod(mode: OrderType.Mode)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showRetry()
    /**
     * Only the address is required; the other three strings may be null.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showAddressDetails(address: String, s: String?, phone: String?, incentivePrice: String?)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showSuccess()
    /**
     * Keeps the latest AddressState so the picker is restored after recreation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showAddressPicker(address: CartDetailsAddress.AddressState)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showDeliveryText(text: String, title: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showHint()
    /**
     * Takes an Int message id instead of text.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showMessageRes(message: Int)
}
