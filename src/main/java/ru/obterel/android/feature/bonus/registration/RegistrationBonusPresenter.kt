/*
 * Holds the bonus card registration form in a RegistrationDraft and drives the view through
 * viewState. On the first view attach it starts loading the bonus program, the settings and the
 * local user; the loaded user fills both the view and the draft. The fragment's setters update the
 * draft as the user types or picks. submit checks first for missing fields, then for email
 * validity, and only then sends a User built from the draft to addBonusCardUseCase. A true result
 * triggers a remote user refresh, after which the view is told to send its completion result.
 */
package ru.obterel.android.feature.bonus.registration

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase.GetSettingsUseCase
import app.catalog.RegistrationDraft
import java.util.Date
import javax.inject.Inject
import app.shop.BonusProgram
import app.shop.User
import moxy.InjectViewState
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import app.settings.AppSettings as Settings
import domain.usecase.AddBonusCardUseCase
import domain.usecase.GetBonusProgramUseCase
import domain.usecase.GetUserFromLocalUseCase
import domain.usecase.GetUserFromRemoteUseCase
import utils.Validator
import app.bonus.view.BonusRegistrationView

@InjectViewState
class RegistrationBonusPresenter @Inject constructor(
    private val getBonusProgramUseCase: GetBonusProgramUseCase,
    private val getUserFromLocalUseCase: GetUserFromLocalUseCase,
    private val getUserFromRemoteUseCase: GetUserFromRemoteUseCase,
    private val addBonusCardUseCase: AddBonusCardUseCase,
    private val getSettingsUseCase: GetSettingsUseCase
) : BasePresenter<BonusRegistrationView>() {

    /**
     * The only data submit reads. It is filled from the loaded user and then by each setter, so
     * later edits overwrite loaded values.
     */
    private val draft: RegistrationDraft = RegistrationDraft()

    private fun loadBonusProgram() {
        getBonusProgramUseCase.execute(
            object : UseCaseCallback<BonusProgram>() {
                override fun onSuccess(t: BonusProgram) {
                    viewState.showMessage(t.agreementLinkTitle, t.agreementPageId)
                }

                override fun onError(e: Throwable) {
                    viewState.showMessage(e.message)
                }
            }, null
        )
    }

    private fun loadSettings() {
        getSettingsUseCase.execute(object : UseCaseCallback<Settings>() {
            override fun onSuccess(t: Settings) {
                // A missing code provider or flag counts as no promo, and so does any error.
                viewState.setButtonEnabled(t.bonusCardCodeProvider?.hasBirthdayPromo ?: false)
            }

            override fun onError(e: Throwable) {
                viewState.setButtonEnabled(false)
            }
        }, null)
    }

    /**
     * Shows the user in the view and then copies name, email, phone, birthday and gender into the
     * draft.
     */
    private fun loadUser() {
        viewState.showProgress(true)
        getUserFromLocalUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(t: User) {
                viewState.showBonusCard(t)
                draft.email = t.email
                draft.phone = t.phone
                draft.name = t.name
                draft.birthday = t.birthday
                draft.gender = t.sex
                viewState.showProgress(false)
            }
            override fun onError(e: Throwable) {}
        }, null)
    }

    /**
     * Returns the missing fields in the fixed order Phone, Name, Email, Gender, Birthday. Each
     * field is run through every checker and kept if any checker returns true; each checker tests
     * the field type first, so at most one can match. Example: a draft with name "" and gender 0
     * gives [Name, Gender].
     */
    private fun filterMissingFields(u: RegistrationDraft): List<RegistrationField> {
        val missingCheckers: List<(RegistrationField) -> Boolean> = listOf(
            { it: RegistrationField -> it is RegistrationField.Birthday && u.birthday == null },
            { it: RegistrationField -> it is RegistrationField.Email && u.email.isNullOrEmpty() },
            { it: RegistrationField -> it is RegistrationField.Phone && u.phone.isNullOrEmpty() },
            { it: RegistrationField -> it is RegistrationField.Name && u.name.isNullOrEmpty() },
            { it: RegistrationField -> it is RegistrationField.Gender && (u.gender == null || u.gender == 0) },
        )
        val fields = listOf(
            RegistrationField.Phone(),
            RegistrationField.Name(),
            RegistrationField.Email(),
            RegistrationField.Gender(),
            RegistrationField.Birthday()
        )
        val filtered = mutableListOf<RegistrationField>()

        for (field in fields) {
            var missing = false
            for (checker in missingCheckers) {
                if (checker(field)) {
                    missing = true
                    break
                }
            }
            if (missing) {
                filtered.add(field)
            }
        }

        return filtered
    }

    private fun refreshUserRemote() {
        // Success and error both end in showLoading, so the screen's completion result is sent
        // either way; errors are also shown first.
        getUserFromRemoteUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(user: User) {
                viewState.showLoading()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.showLoading()
            }
        }, null)
    }

    fun setBirthday(time: Date) {
        // Updates the birthday input before storing the date in the draft.
        viewState.showStartDate(time)
        draft.birthday = time
    }

    fun setEmail(email: String) {
        draft.email = email
    }

    fun setGender(rawValue: Int) {
        draft.gender = rawValue
    }

    fun setName(name: String) {
        draft.name = name
    }

    fun submit() {
        // Missing fields are reported before the email format is checked, so an empty email gets
        // the missing-field message rather than the invalid-email one. The network call runs only
        // after both checks pass.
        filterMissingFields(draft).let { missingFields ->
            if (missingFields.isNotEmpty()) {
                viewState.showItems(missingFields)
                return
            }
        }

        if (!Validator.isEmailValid(draft.email)) {
            viewState.showMessage(R.string.register_bonus_card_email_not_valid)
            viewState.showEmailError()
            return
        }

        addBonusCardUseCase.execute(object : UseCaseCallback<Boolean>() {
            // A false result ends here with no further view call.
            override fun onSuccess(t: Boolean) {
                if (t) {
                    refreshUserRemote()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showMessage(e.message)
            }
        }, User(draft.name, draft.phone, draft.email, draft.gender, draft.birthday, null, null, mutableListOf(), null))
    }


    fun showBirthdayPicker() {
        // Passes the current draft birthday, which may be null, to the view's picker.
        viewState.showEndDate(draft.birthday)
    }

    /**
     * Moxy calls this only on the first view attach, so the three loads are not repeated when a
     * view reattaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBonusProgram()
        loadSettings()
        loadUser()
    }
}
