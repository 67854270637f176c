package mvp

import app.catalog.PaymentCardModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardState
import ui.base.MessageView

/**
 * The new-card form of checkout: the amount to pay on its button, the first invalid field, and
 * handing the entered card back to the screen that asked for it.
 */
interface ChooseCardView : MessageView {
    /**
     * Delivered once. If no view is attached it waits for the next one and is then dropped, so the
     * card is never handed back twice.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnCard(paymentCard: PaymentCardModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAmount(amount: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showState(state: ChooseCardState)
}
