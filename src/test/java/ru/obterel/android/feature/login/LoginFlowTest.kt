package ru.obterel.android.feature.login

import Ad.SendSmsCodeUseCase
import Ad.SocketAuthSubject
import auth.LoginType
import domain.usecase.GetLoginTypesUseCase
import domain.usecase.GetUserFromRemoteUseCase
import domain.usecase.LoginUseCase
import domain.usecase.SendCodeUseCase
import login.LoginFlowView
import login.LoginTypeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp
import ru.obterel.android.feature.login.sms.SmsCodePresenter
import ru.obterel.android.feature.login.sms.SmsView

/**
 * Logging in by phone and code, the presenters built as the login flow's graph builds them, over
 * the app graph and its Retrofit client, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
    }

    @After
    fun stop() = env.close()

    /** The phone screen as it shows things. */
    class PhoneView : LoginFlowView {
        // Null until the presenter delivers the types; the tests wait for it to change, so even an
        // empty list counts as delivered.
        var types: List<LoginTypeModel>? = null
        // Stays null when the presenter refuses the phone, which the short-phone test checks.
        var request: Pair<String, LoginType>? = null
        var noPhone = false
        override fun showLoginTypes(types: List<LoginTypeModel>) { this.types = types }
        override fun showLoginRequest(login: String, loginType: LoginType) { request = login to loginType }
        override fun showNoSmsConfirmation() { noPhone = true }
        override fun showProgress(show: Boolean) = Unit
        override fun showFatalError(e: Throwable?) = Unit
        override fun showDefaultError() = Unit
        override fun showMessage(messageResId: Int) = Unit
        override fun showMessage(message: String?) = Unit
        override fun showError(e: Throwable) = Unit
    }

    /** The code screen as it shows things. */
    class CodeView : SmsView {
        var phone: String? = null
        /**
         * A count rather than a flag, so a resend shows up as a second call.
         */
        var codeSent = 0
        var countdown = mutableListOf<Int>()
        var wrongCode = false
        /**
         * Holds the isValid and type of the last setButtonEnabled call; null means no call came.
         */
        var loggedIn: Pair<Boolean, LoginType>? = null
        var errors = mutableListOf<Throwable>()
        override fun showPhoneNumber(phone: String, loginType: LoginType) { this.phone = phone }
        override fun showCodeSent() { codeSent++ }
        override fun showResendResult(minutes: Int, loginType: LoginType) { countdown += minutes }
        /**
         * Only a true call marks the code wrong; a later false call leaves the mark.
         */
        override fun updateErrors(showErrors: Boolean) { if (showErrors) wrongCode = true }
        override fun setButtonEnabled(isValid: Boolean, loginType: LoginType) { loggedIn = isValid to loginType }
        override fun showErrorMessage(title: String?, message: String?) = Unit
        override fun showProgress(show: Boolean) = Unit
        override fun showDefaultError() = Unit
        override fun showMessage(messageResId: Int) = Unit
        override fun showMessage(message: String?) = Unit
        override fun showError(e: Throwable) { errors += e }
    }

    private fun phoneScreen(): LoginFromCartPresenter = with(env.graph) {
        LoginFromCartPresenter(appCache, GetLoginTypesUseCase(config, ioScheduler, mainScheduler))
    }

    /**
     * configure runs before attachView, so the code screen already knows the phone and the type
     * when it starts.
     */
    private fun codeScreen(phone: String, type: LoginType): SmsCodePresenter = with(env.graph) {
        SmsCodePresenter(
            credentialStore,
            LoginUseCase(config, ioScheduler, mainScheduler),
            SocketAuthSubject(config),
            SendSmsCodeUseCase(config, ioScheduler, mainScheduler),
            SendCodeUseCase(config, ioScheduler, mainScheduler),
        ).apply { configure(phone, false, type) }
    }

    @Test
    fun logsInWithTheCodeSentBySms() {
        val phoneView = PhoneView()
        val phoneScreen = phoneScreen()
        phoneScreen.attachView(phoneView)
        // The types arrive asynchronously; reading them earlier would give null.
        env.await("login types") { phoneView.types != null }
        // This order matters: first() below must be the SMS login.
        assertEquals(listOf(LoginType.SMS, LoginType.Call, LoginType.Telegram, LoginType.WhatsApp), phoneView.types!!.map { it.type })

        phoneScreen.setPhone(PHONE)
        phoneScreen.onLoginTypeSelected(phoneView.types!!.first())
        assertEquals(PHONE to LoginType.SMS, phoneView.request)

        val codeView = CodeView()
        val codeScreen = codeScreen(PHONE, LoginType.SMS)
        codeScreen.attachView(codeView)
        // Attaching the code screen sends the code; the test itself sends nothing.
        env.await("the code sent") { codeView.codeSent == 1 }
        assertEquals(PHONE, codeView.phone)

        codeScreen.onCodeEntered(env.server.issuedCode(PHONE))
        env.await("the login") { codeView.loggedIn != null }
        // After a login the flow tests expect isValid false.
        assertEquals(false to LoginType.SMS, codeView.loggedIn)
        // the token the login returned is kept and later calls carry it
        assertTrue(!env.graph.credentialStore.token.isNullOrEmpty())
        // The profile read after the login must name the phone that logged in.
        val profile = with(env.graph) { GetUserFromRemoteUseCase(config, ioScheduler, mainScheduler) }.buildSingle(null).blockingGet()
        assertEquals(PHONE, profile.phone)
    }

    companion object {
        /** The phone as the phone screen hands it on: ten digits, without the country code. */
        const val PHONE = "9001234567"
    }
}
