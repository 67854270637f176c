/*
 * Moxy view contract for choosing an address from a list of CityModel entries. Commands marked
 * AddToEndSingle stay in the view state and are replayed to a reattached view, only the latest per
 * method; OneExecution commands such as hideDialog and the loading flags reach the view once.
 */
package ui.selectaddress

import androidx.annotation.StringRes
import app.catalog.CityModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView

interface SelectAddressView : MvpView, ProgressView, MessageView, ErrorView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<CityModel>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSelectedAddress(selectedAddressId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageResource(@StringRes messageRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setRefreshing(isRefreshing: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setLoading(loading: Boolean)
}
