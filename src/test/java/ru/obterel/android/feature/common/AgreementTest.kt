package ru.obterel.android.feature.common

import app.auth.ui.AuthView
import app.shop.InfoPage
import auth.InfoPageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp
import ru.obterel.android.feature.common.agreement.AgreementPresenter
import usecase.GetInfoPageUseCase

/** The legal pages, the agreement screen's presenter as the graph builds it, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
    }

    @After
    fun stop() = env.close()

    /**
     * Keeps the page or the fatal error, whichever comes.
     */
    class PageView : AuthView {
        var page: InfoPage? = null
        var fatal: Throwable? = null
        override fun showAuthInfo(authInfo: InfoPage) { page = authInfo }
        override fun showFatalError(e: Throwable?) { fatal = e }
        override fun showProgress(show: Boolean) = Unit
        override fun showError(e: Throwable) = Unit
    }

    private fun open(type: InfoPageType): PageView {
        val view = PageView()
        // A new presenter per call, so each page type loads on its own.
        with(env.graph) { AgreementPresenter(GetInfoPageUseCase(config, ioScheduler, mainScheduler)) }.apply {
            agreementType = type
            attachView(view)
        }
        // Waits for either outcome, so a failed load ends the wait too.
        env.await("the page") { view.page != null || view.fatal != null }
        return view
    }

    @Test
    fun showsThePrivacyPolicy() {
        val page = open(InfoPageType.PRIVATE_POLICY).page!!
        assertEquals("Политика конфиденциальности", page.title)
        assertTrue(page.content.contains("телефон"))
    }

    @Test
    fun eachPageTypeOpensItsPageAndAnUnreachableServerIsAFatalError() {
        assertEquals("Пользовательское соглашение", open(InfoPageType.PUBLIC_OFFER).page!!.title)
        assertEquals("Правила бонусной программы", open(InfoPageType.BONUS_CARD).page!!.title)
        // With the env closed the server is gone, so the next load has to fail, and it must do so
        // as a fatal error.
        env.close()
        assertNotNull(open(InfoPageType.PRIVATE_POLICY).fatal)
    }
}
