package bonusinfo

import app.shop.BonusProgram
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The bonus program sheet over the card details: the levels and the two rules. */
interface BonusProgramInfoView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusProgram(program: BonusProgram)

    /**
     * The last index is kept and replayed on reattach, next to the last program.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSecondRule(bonusIndex: Int)
}
