/*
 * Moxy view contract that adds showing an info page to progress and error display.
 */
package app.auth.ui

import app.shop.InfoPage
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.ProgressView

interface AuthView : MvpView,
                     ProgressView,
                     ErrorView {
    /**
     * Only the latest page is kept and replayed to a reattached view.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAuthInfo(authInfo: InfoPage)
}
