/*
 * Declares the commands a presenter sends to the login flow screen. Moxy keeps the last login type
 * list and replays it when the view reattaches, while the login request and missing SMS
 * confirmation commands run once and are not replayed.
 */
package login

import auth.LoginType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView

interface LoginFlowView : MvpView, ProgressView, MessageView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoginTypes(types: List<LoginTypeModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginRequest(login: String, loginType: LoginType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNoSmsConfirmation()
}
