/*
 * Declares the screen contract that EditProfilePresenter drives, together with the validation
 * errors it can report. Each method's strategy decides whether Moxy replays that call to a
 * re-attached view or delivers it only once.
 */
package ru.obterel.android.feature.profile

import app.shop.User
import app.catalog.RegistrationDraft
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView
import ui.base.ProgressView
import java.util.Date

interface EditProfileView : MvpView, ProgressView, MessageView, ErrorView {
    /**
     * saveProfile sends these as a set, so each kind appears at most once per attempt.
     */
    enum class ValidationError {
        EMPTY_NAME,
        EMPTY_EMAIL,
        EMPTY_DATE_BIRTH,
        UNCORRECT_EMAIL
    }

    /**
     * With AddToEndSingleStrategy only the latest call of this method is kept and replayed when
     * the view is re-attached.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEditableProfile(profile: RegistrationDraft)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)

    /**
     * With OneExecutionStateStrategy the call is delivered once and not replayed, which suits
     * navigation and one-off events.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onProfileSaved()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun navigateToStart()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun navigateToLogin()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showValidationErrors(errors: Set<ValidationError>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDatePicker()

    /**
     * Because this is one-shot, a re-created view gets the birth date back only through the draft
     * passed to showEditableProfile.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showBirthDate(date: Date)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmailVerified(emailVerified: Boolean)
}
