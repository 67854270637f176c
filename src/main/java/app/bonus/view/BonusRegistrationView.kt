/*
 * Declares the screen contract for bonus card registration: a progress and message view that
 * receives the card, form fields, dates, an email error and the button state. Under Moxy, methods
 * marked AddToEndSingleStrategy keep only their latest call and replay it when the view
 * reattaches.
 */
package app.bonus.view

import app.shop.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.bonus.registration.RegistrationField
import ui.base.MessageView
import ui.base.ProgressView
import java.util.Date

interface BonusRegistrationView : MvpView, ProgressView, MessageView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showMessage(message: String, data: Int)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showBonusCard(user: User)

    /**
     * OneExecutionStateStrategy commands run once on the attached view and are not replayed. After
     * recreation the loading state, fields, dates and email error must be pushed again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showItems(items: List<RegistrationField>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showStartDate(date: Date)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmailError()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEndDate(date: Date?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setButtonEnabled(enabled: Boolean)
}
