package app.address.view

import app.cart.format.CountryLocale
import app.shop.Address
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError
import ui.base.MessageView

/**
 * OneExecutionStateStrategy commands are not replayed when the view reattaches.
 * AddToEndSingleStrategy replays only the latest call of that method.
 */
interface AddressesConfirmationView : MvpView, MessageView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLocaleChanged(locale: CountryLocale)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: AddressEditError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()

    /** Empties the flat, entrance, floor and intercom fields when the cart's address is another place. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearFields()

    /** The last cart could not be loaded. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun handleError(e: Throwable)
}
