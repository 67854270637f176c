package app.home.view

import checkout.models.BonusesCartModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import promo.PromoModel
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog

/**
 * The bonuses and promo codes block of the cart and checkout (its Moxy view state is PromoViewState).
 * The two switches share one tag, so only the last of them is replayed.
 */
interface PromoView : MvpView {
    /**
     * One-execution commands open once. One sent while detached runs on the next attach and is not
     * repeated after a rotation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBonusesPartialPaymentDialog(dialogData: PartialPaymentDialog.PartialPaymentModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoApplyLoading(loading: Boolean)

    /**
     * Has its own tag, apart from renderPromoEvents, so the last call of each is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePromoeventsView(events: List<PromoModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePartialBonusesView(bonuses: BonusesCartModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoConfirmation(type: Int, code: Int)

    /**
     * This tag must stay equal to setBonusesChecked's, or the two switches stop replacing each
     * other in the queue.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "SeparateBonusesAndPromocodesView.TAG.SetChecked")
    fun setPromocodesChecked(checked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderPromoEvents(events: List<PromoModel>)

    /**
     * Skip: a message raised while no view is attached is never shown.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateInputStroke(inputStroke: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDialogPromoEvent(event: PromoModel, hasBonusProgram: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToastSuccessApplyPromo()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "SeparateBonusesAndPromocodesView.TAG.SetChecked")
    fun setBonusesChecked(checked: Boolean)
}
