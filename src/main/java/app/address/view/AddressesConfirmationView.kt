package app.address.view

import locale.CountryLocale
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
    fun showNotice(data: CountryLocale)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddressEdit(error: AddressEditError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
