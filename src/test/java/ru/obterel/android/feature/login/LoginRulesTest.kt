package ru.obterel.android.feature.login

import Ad.SendSmsCodeUseCase
import Ad.SocketAuthSubject
import auth.LoginType
import domain.usecase.GetLoginTypesUseCase
import domain.usecase.LoginUseCase
import domain.usecase.SendCodeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp
import ru.obterel.android.feature.login.LoginFlowTest.CodeView
import ru.obterel.android.feature.login.LoginFlowTest.Companion.PHONE
import ru.obterel.android.feature.login.LoginFlowTest.PhoneView
import ru.obterel.android.feature.login.sms.SmsCodePresenter

/** The login's rules and error paths: a short phone, a wrong code, a code asked again too soon, a messenger login. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
    }

    @After
    fun stop() = env.close()

    /**
     * Built the same way as the flow test's code screen, always for PHONE.
     */
    private fun codeScreen(type: LoginType): SmsCodePresenter = with(env.graph) {
        SmsCodePresenter(
            credentialStore,
            LoginUseCase(config, ioScheduler, mainScheduler),
            SocketAuthSubject(config),
            SendSmsCodeUseCase(config, ioScheduler, mainScheduler),
            SendCodeUseCase(config, ioScheduler, mainScheduler),
        ).apply { configure(PHONE, false, type) }
    }

    @Test
    fun aPhoneShorterThanTenDigitsAsksForThePhone() {
        val view = PhoneView()
        val screen = with(env.graph) { LoginFromCartPresenter(appCache, GetLoginTypesUseCase(config, ioScheduler, mainScheduler)) }
        screen.attachView(view)
        env.await("login types") { view.types != null }
        // Six digits, fewer than the ten the phone screen needs.
        screen.setPhone("900123")
        screen.onLoginTypeSelected(view.types!!.first())
        assertTrue(view.noPhone)
        assertNull(view.request)
    }

    @Test
    fun aWrongCodeIsShownAsWrongAndLogsNobodyIn() {
        val view = CodeView()
        val screen = codeScreen(LoginType.SMS)
        screen.attachView(view)
        env.await("the code sent") { view.codeSent == 1 }
        // Any code other than the issued one; with two candidates, at least one is wrong.
        val wrong = if (env.server.issuedCode(PHONE) == "0000") "1111" else "0000"
        screen.onCodeEntered(wrong)
        env.await("the answer") { view.wrongCode }
        assertNull(view.loggedIn)
        // After a wrong code, neither the view nor the credential store may record a login.
        assertNull(env.graph.credentialStore.token)
    }

    @Test
    fun aCodeAskedAgainTooSoonCountsDownTheServersWait() {
        val view = CodeView()
        val screen = codeScreen(LoginType.Call)
        screen.attachView(view)
        env.await("the code sent") { view.codeSent == 1 }
        screen.resend()
        env.await("the refusal") { view.codeSent == 2 }
        assertTrue(view.errors.isEmpty())
        env.await("the countdown") { view.countdown.isNotEmpty() }
        // The wait left, passed in as showResendResult's minutes, must be between 1 and 29.
        assertTrue(view.countdown.first() in 1..29)
    }

    @Test
    fun aTelegramLoginIsConfirmedThroughTheAuthSocket() {
        val view = CodeView()
        val screen = codeScreen(LoginType.Telegram)
        screen.attachView(view)
        // No code is entered: the socket confirmation alone logs the user in.
        env.await("the socket login") { view.loggedIn != null }
        assertEquals(false to LoginType.Telegram, view.loggedIn)
        assertFalse(env.graph.credentialStore.token.isNullOrEmpty())
        // A messenger login sends no code.
        assertEquals(0, view.codeSent)
    }
}
