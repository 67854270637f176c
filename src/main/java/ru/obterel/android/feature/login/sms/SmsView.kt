/*
 * Declares what the SMS login screen's presenter can ask its view to do: show error state, enable
 * the button, show messages, confirm a sent code, report a resend result and show the phone
 * number. Each command's Moxy strategy decides whether it is replayed when a view re-attaches.
 */
package ru.obterel.android.feature.login.sms

import auth.LoginType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import ui.base.ProgressView

interface SmsView : ProgressView, MvpView, MessageView {

    // Обновить статус ошибки
    @StateStrategyType(SkipStrategy::class)
    fun updateErrors(showErrors: Boolean = false)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setButtonEnabled(isValid: Boolean, loginType: LoginType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(title: String?, message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCodeSent()

    /**
     * AddToEndSingle keeps only the latest call of this command in the view state and replays it
     * to a re-attached view, so the resend result survives recreation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showResendResult(minutes: Int, loginType: LoginType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhoneNumber(phone: String, loginType: LoginType)
}
