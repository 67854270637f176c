/*
 * Defines what the address editing screen must show: confirmation that the address was saved and
 * an input error, each delivered once by Moxy rather than replayed when the view reattaches.
 */
package address.edit

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError
import ui.base.MessageView

/**
 * Интерфейс для экрана редактирования адреса
 */
interface EditAddressesView : MessageView, MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onAddressSaved()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInputError(error: AddressEditError)
}
