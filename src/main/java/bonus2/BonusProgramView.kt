package bonus2

import app.shop.BonusProgram
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The bonus program description screen: its levels and rules, or a message when it fails to load. */
interface BonusProgramView : MvpView {
    /**
     * Only the latest program is replayed to a view that reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusProgram(program: BonusProgram)

    /**
     * A message sent while no view is attached is dropped, and it is never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String?)
}
