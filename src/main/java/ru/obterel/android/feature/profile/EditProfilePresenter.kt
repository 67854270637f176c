/*
 * Loads the stored user and app settings when the view first attaches and lets the view edit a
 * draft copy of the user. On success the user is turned into a draft, which the view then edits
 * through the setters. saveProfile validates that draft and only sends it as an update request
 * when no validation error is found. Both loads report through showFatalError, and the
 * userLoadFailed flag keeps a settings success from clearing an error the user load showed. Logout
 * and profile removal are separate calls that navigate away only when their use case returns true.
 */
package ru.obterel.android.feature.profile

import app.shop.User
import app.settings.AppSettings as BonusProgram
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.catalog.RegistrationDraft
import mapping.ProfileMapper
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import ru.obterel.android.feature.profile.EditProfileView.ValidationError
import usecase.GetSettingsUseCase
import domain.usecase.GetUserFromLocalUseCase
import usecase.LogoutUserUseCase
import usecase.RemoveUserProfileUseCase
import usecase.UpdateProfileUseCase
import validation.Validator
import java.util.Date

@InjectViewState
class EditProfilePresenter(
        private val mapper: ProfileMapper,
        private val userUseCase: GetUserFromLocalUseCase,
        private val updateProfileUseCase: UpdateProfileUseCase,
        private val logoutUserUseCase: LogoutUserUseCase,
        private val removeUserProfileUseCase: RemoveUserProfileUseCase,
        private val getSettingsUseCase: GetSettingsUseCase
) : BasePresenter<EditProfileView>() {
    /**
     * Draft built from the loaded user. It stays null until a load succeeds, so until then the
     * setters do nothing and submitProfile returns early.
     */
    private var editableProfile: RegistrationDraft? = null
    private var user: User? = null
    /**
     * Set when the user load fails and cleared when it succeeds. The settings callback reads it
     * before clearing the fatal error.
     */
    private var userLoadFailed = false

    private fun loadSettings() {
        getSettingsUseCase.execute(object : UseCaseCallback<BonusProgram>() {
            override fun onSuccess(result: BonusProgram) {
                // Passes true only when hasBirthdayPromo is exactly true, so a null provider or a
                // null flag both give false.
                viewState.showEmailVerified(result.bonusCardCodeProvider?.hasBirthdayPromo == true)
                // If the user load has already failed, its fatal error stays on screen instead of
                // being cleared here.
                if (!userLoadFailed) viewState.showFatalError(null)
            }

            override fun onError(e: Throwable) {
                viewState.showFatalError(e)
                viewState.showEmailVerified(false)
            }
        }, null)
    }

    private fun loadUser() {
        viewState.showLoading(true)
        userUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(user: User) {
                this@EditProfilePresenter.user = user
                userLoadFailed = false
                // The draft is rebuilt from every successful load, which drops any edits made
                // before it.
                editableProfile = mapper.toDraft(user)
                viewState.showUser(user)
                viewState.showEditableProfile(editableProfile!!)
                // The birth date is sent only when the draft has one; an empty date leaves the
                // view's date as it was.
                editableProfile!!.birthday?.let {
                    viewState.showBirthDate(it)
                }
                viewState.showFatalError(null)
                viewState.showLoading(false)
            }

            override fun onError(e: Throwable) {
                userLoadFailed = true
                viewState.showLoading(false)
                viewState.showFatalError(e)
                viewState.showError(e)
            }
        }, null)
    }

    private fun submitProfile() {
        val profile = editableProfile ?: return
        viewState.showProgress(true)
        // The request is built from the draft as it stands at submit time, so later setter calls
        // do not change a request already sent.
        updateProfileUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(user: User) {
                viewState.showProgress(false)
                viewState.onProfileSaved()
            }

            override fun onError(e: Throwable) {
                // Any failure shows only the generic error, and the progress indicator is hidden
                // on both paths.
                viewState.showDefaultError()
                viewState.showProgress(false)
            }
        }, mapper.toRequest(profile))
    }

    /**
     * A name or email is required only if the loaded user already had one, and an email is also
     * required once a birthday is set. The format check runs only when no other error was found.
     * For example, a user with an email whose draft has a blank email and a birthday yields just
     * {EMPTY_EMAIL}, because the set keeps a single entry and the format check is skipped.
     */
    private fun validateProfile(): MutableSet<ValidationError> {
        val result: MutableSet<ValidationError> = mutableSetOf()

        if (!user?.name.isNullOrBlank() && editableProfile?.name.isNullOrBlank()) {
            result.add(ValidationError.EMPTY_NAME)
        }

        if (!user?.email.isNullOrBlank() && editableProfile?.email.isNullOrBlank()) {
            result.add(ValidationError.EMPTY_EMAIL)
        }

        if (editableProfile?.birthday != null && editableProfile?.email.isNullOrBlank()) {
            result.add(ValidationError.EMPTY_EMAIL)
        }

        // A blank email skips the format check, so a blank draft email is reported only through
        // the rules above.
        if (result.isEmpty() && !editableProfile?.email.isNullOrBlank() && !Validator.isValidEmail(editableProfile?.email
                        ?: null)) {
            result.add(ValidationError.UNCORRECT_EMAIL)
        }

        return result
    }

    /**
     * The view gets the date even when no draft exists yet; in that case the value is not stored.
     */
    fun setBirthDate(date: Date) {
        editableProfile?.birthday = date
        viewState.showBirthDate(date)
    }

    /**
     * The user load starts first and turns on the loading indicator before settings are requested.
     */
    fun loadData() {
        loadUser()
        loadSettings()
    }

    fun logout() {
        logoutUserUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                // A false result counts as a failure and leaves the user on this screen.
                if (result) {
                    viewState.navigateToLogin()
                } else viewState.showDefaultError()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    /**
     * Like the other setters below, this edits the draft in place; nothing is sent until
     * saveProfile.
     */
    fun setName(name: String?) {
        editableProfile?.name = name
    }

    fun setGender(gender: Int) {
        editableProfile?.gender = gender
    }

    fun setEmail(email: String?) {
        editableProfile?.email = email
    }

    fun setNewsletterEnabled(enabled: Boolean) {
        editableProfile?.setNewsletterEnabled(enabled)
    }

    fun setPushEnabled(enabled: Boolean) {
        editableProfile?.setPushEnabled(enabled)
    }

    /**
     * Loading runs on the first attach only, and later re-attaches rely on the view state being
     * replayed.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    fun deleteProfile() {
        removeUserProfileUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                // Only a true result leads to the start screen; false shows the generic error.
                if (result) {
                    viewState.navigateToStart()
                } else viewState.showDefaultError()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    /**
     * Any validation error blocks the request entirely and is shown as one set.
     */
    fun saveProfile() {
        val validationErrors = validateProfile()
        if (validationErrors.isNotEmpty()) {
            viewState.showValidationErrors(validationErrors)
        } else {
            submitProfile()
        }
    }

    fun openDatePicker() {
        viewState.showDatePicker()
    }
}
