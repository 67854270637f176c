package ru.obterel.android.feature.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral.ui.ReferralSystemFragment
import ru.obterel.android.R
import ru.obterel.android.feature.burger.MenuStart
import ru.obterel.android.feature.order.OrdersStandIn

/** From the start: the menu's referral item shows the user's promo code from the profile, and shares it. */
@RunWith(RobolectricTestRunner::class)
class ReferralStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theMenusReferralItemShowsThePromoCodeAndSharesIt() {
        val menu = MenuStart(standIn)
        menu.open(R.string.burger_menu_referral)
        val screen = menu.await(ReferralSystemFragment::class.java).requireView()
        // The promo code shown is the one the profile carries, as ReferralTest checks.
        assertEquals("FRIEND4567", screen.findViewById<TextView>(R.id.promocode).text.toString())
        screen.findViewById<View>(R.id.share).performClick()
        // Sharing starts a chooser that wraps the send intent holding the share message.
        val chooser = shadowOf(menu.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Мой промокод в Обтереле: FRIEND4567", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
