/*
 * Declares the commands a Moxy presenter sends to the address screen, and how the view state keeps
 * each one for a view that re-attaches. OneExecutionStateStrategy commands run once and are not
 * replayed. AddToEndSingleStrategy keeps only the latest call of that command. SkipStrategy
 * commands are not stored. The two default methods at the end forward to showMessage.
 */
package address.view

import app.address.AddressModel
import app.shop.OrderType
import app.shop.PriceTime
import geo.GeoPoint
import app.stoplist.StopList.StopListItem
import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView

interface AddressView : MvpView, ProgressView, MessageView, ErrorView {

	/**
	 * A loading flag is not replayed, so a recreated view does not get it back from this command.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun setLoading(loading: Boolean)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showPaymentResult(address: AddressModel)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showCartItems(cartItems: List<StopListItem>)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showLocation(latitude: Int, longitude: Int, activeZone: GeoPoint?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showAddress(address: GeoPoint)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showShop(shop: PriceTime)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showDiscount(discount: Int?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showCount(deliveryTime: Int)

	/**
	 * Overriding showMessage only to set its strategy makes the latest message reappear after the
	 * view re-attaches.
	 */
	@StateStrategyType(AddToEndSingleStrategy::class)
	override fun showMessage(message: String?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showMessage3(text: String)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showProgress2(progress: Boolean)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showServices(services: List<OrderType>, mode: OrderType.Mode)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showServiceCategory(mode: OrderType.Mode)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showItems(mode: OrderType.Mode, items: List<AddressModel>)

	/** A message given by its text resource. */
	@StateStrategyType(SkipStrategy::class)
	fun showMessageRes(@StringRes messageRes: Int) = showMessage(messageRes)

	/** An error given by its message. */
	@StateStrategyType(SkipStrategy::class)
	fun showError(message: String?) = showMessage(message)
}
