package ru.obterel.android.feature.common

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import app.auth.ui.ClearFocusFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.feature.burger.MenuStart
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.view.component.design_system.GoulashToolbar

/**
 * From the start: the menu's information item and the stand-in's user agreement link open the
 * public offer (the user agreement) the backend stand-in serves, and the login page's privacy link
 * the privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theMenusInformationItemShowsThePublicOffer() {
        val menu = MenuStart(standIn)
        menu.open(R.string.burger_menu_info)
        showsTheUserAgreement(menu)
        // The information item also leaves a ClearFocusFragment among the screens.
        assertNotNull(menu.screen(ClearFocusFragment::class.java))
    }

    @Test
    fun theStandInsUserAgreementLinkShowsIt() {
        val menu = MenuStart(standIn)
        // The link is found by its text as the menu shows it.
        menu.open("Пользовательское соглашение")
        showsTheUserAgreement(menu)
    }

    private fun showsTheUserAgreement(menu: MenuStart) {
        val page = menu.await(AgreementFragment::class.java).requireView()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        // The page is loaded as HTML data with a base URL, not by URL, so the shadow's last data
        // load holds the text.
        awaitMain { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Пользуясь приложением, вы соглашаетесь с правилами сервиса."))
        // The title comes from the app's resources, not from the served page.
        assertEquals(menu.activity.getString(R.string.user_agreement), page.findViewById<GoulashToolbar>(R.id.toolbar).titleText)
    }

    @Test
    fun theLoginPagesPrivacyLinkShowsThePrivacyPolicy() {
        // A first start lands on the login page.
        val menu = MenuStart(standIn, firstStart = true)
        val link = menu.await(LoginFromCartFragment::class.java).requireView().findViewById<TextView>(R.id.reg_personal_check_text)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val page = menu.await(AgreementFragment::class.java).requireView()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        awaitMain { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Мы храним ваш телефон и адреса только для доставки заказов."))
        // As with the agreement, the title is the app's string for the policy.
        assertEquals(menu.activity.getString(R.string.privat_policy), page.findViewById<GoulashToolbar>(R.id.toolbar).titleText)
    }
}
