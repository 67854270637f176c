package views

import app.shop.User
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

/** The saved cards screen: the cards, the state of its Save button, and leaving it. */
interface SavedCardsView : ProgressView, MessageView {
    /**
     * Only the latest card list is kept, so a view that attaches later is shown it again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCards(cards: List<User.UserPaymentCard>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSaveButtonEnabled(isEnabled: Boolean)

    /**
     * Runs once and is then dropped, so a recreated screen does not leave again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateBack()
}
