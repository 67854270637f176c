package ru.obterel.android.feature.profile

import app.catalog.RegistrationDraft
import app.shop.User
import domain.usecase.GetUserFromLocalUseCase
import domain.usecase.GetUserFromRemoteUseCase
import mapping.ProfileMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp
import ru.obterel.android.feature.profile.EditProfileView.ValidationError
import usecase.GetSettingsUseCase
import usecase.LogoutUserUseCase
import usecase.RemoveUserProfileUseCase
import usecase.UpdateProfileUseCase
import java.util.Date

/** The profile screen's presenter as the graph builds it, for a user logged in at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
        env.login()
    }

    @After
    fun stop() = env.close()

    /**
     * Records what the presenter shows and where it navigates; the rest of the view does nothing.
     */
    class ProfileView : EditProfileView {
        var draft: RegistrationDraft? = null
        var saved = false
        var toLogin = false
        var toStart = false
        var invalid: Set<ValidationError>? = null
        override fun showEditableProfile(profile: RegistrationDraft) { draft = profile }
        override fun onProfileSaved() { saved = true }
        override fun navigateToLogin() { toLogin = true }
        override fun navigateToStart() { toStart = true }
        override fun showValidationErrors(errors: Set<ValidationError>) { invalid = errors }
        override fun showUser(user: User) = Unit
        override fun showLoading(show: Boolean) = Unit
        override fun showDatePicker() = Unit
        override fun showBirthDate(date: Date) = Unit
        override fun showEmailVerified(emailVerified: Boolean) = Unit
        override fun showProgress(show: Boolean) = Unit
        override fun showFatalError(e: Throwable?) = Unit
        override fun showError(e: Throwable) = Unit
        override fun showDefaultError() = Unit
        override fun showMessage(messageResId: Int) = Unit
        override fun showMessage(message: String?) = Unit
    }

    private fun open(): Pair<EditProfilePresenter, ProfileView> = with(env.graph) {
        val presenter = EditProfilePresenter(
            ProfileMapper(),
            GetUserFromLocalUseCase(config, ioScheduler, mainScheduler),
            UpdateProfileUseCase(config, ioScheduler, mainScheduler),
            LogoutUserUseCase(config, ioScheduler, mainScheduler),
            RemoveUserProfileUseCase(config, ioScheduler, mainScheduler),
            GetSettingsUseCase(orderRepository, ioScheduler, mainScheduler),
        )
        val view = ProfileView()
        presenter.attachView(view)
        // The draft arriving means the presenter has finished loading the local profile.
        env.await("the profile") { view.draft != null }
        presenter to view
    }

    /**
     * Asks the server rather than the local cache, so a save is checked where it landed.
     */
    private fun serverProfile() = with(env.graph) { GetUserFromRemoteUseCase(config, ioScheduler, mainScheduler) }.buildSingle(null)

    @Test
    fun savesTheEditedName() {
        val (presenter, view) = open()
        // The phone is held without a country prefix.
        assertEquals("9001234567", view.draft!!.phone)
        presenter.setName("Анна")
        presenter.setEmail("anna@example.com")
        presenter.saveProfile()
        env.await("the save") { view.saved }
        val user = serverProfile().blockingGet()
        assertEquals("Анна", user.name)
        assertEquals("anna@example.com", user.email)
    }

    @Test
    fun aBadEmailIsRefusedLogoutForgetsTheUserAndDeletingRemovesIt() {
        val (presenter, view) = open()
        presenter.setEmail("anna@")
        presenter.saveProfile()
        // The bad email is refused on the device with UNCORRECT_EMAIL, and the profile is not
        // saved.
        assertEquals(setOf(ValidationError.UNCORRECT_EMAIL), view.invalid)
        assertTrue(!view.saved)

        presenter.deleteProfile()
        env.await("the deletion") { view.toStart }
        assertNull(env.graph.credentialStore.token)
        assertNull(env.graph.appCache.user)

        // Logging in again with the same phone after deletion gives a user with no name.
        val again = env.login()
        assertNull(again.name)
        val (presenter2, view2) = open()
        presenter2.logout()
        env.await("the logout") { view2.toLogin }
        assertNull(env.graph.credentialStore.token)
        // After logout the remote profile request fails, since no token is left.
        serverProfile().test().await().assertError(Throwable::class.java)
    }
}
