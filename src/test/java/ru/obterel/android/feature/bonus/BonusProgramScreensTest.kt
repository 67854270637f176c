package ru.obterel.android.feature.bonus

import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentBannerBinding
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.view.children
import app.dialogs.SelectGenderDialog
import app.ui.binding.DrawerScreenBinding
import backend.bonusCard
import backend.userName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.Screens
import app.ui.binding.DialogSelectGenderBinding
import ru.obterel.android.databinding.FragmentBonusDetailsBinding
import ru.obterel.android.databinding.FragmentBonusProgramBinding
import ru.obterel.android.databinding.FragmentRegistrationBonusBinding
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import ru.obterel.android.feature.bonus.program.BonusProgramFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.screens
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.catalog.awaitFrames
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.catalog.stories.BannerFragment

/**
 * From the start: a signed-in user joins the bonus programme on its registration screen, reads the
 * programme's levels from its link there, then opens the bonus card from the burger menu, which shows the
 * card the backend stand-in issued, and its info bubble opens the programme's terms. The bonus programme's story page
 * opens the registration.
 */
@RunWith(RobolectricTestRunner::class)
class BonusProgramScreensTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun joiningTheProgrammeIssuesACardThatTheBonusCardScreenShows() {
        val activity = standIn.startMain()
        fun tabs() = shown(activity, MainTabsFragment::class.java)

        activity.router.navigateTo(Screens.registrationBonusScreen())
        fun registration() = shown(activity, RegistrationBonusFragment::class.java)
        awaitMain { registration()?.view != null }
        val form = FragmentRegistrationBonusBinding.bind(registration()!!.requireView())
        // The phone comes from the signed-in user, and the agreement's link must be set before its
        // span is read below.
        awaitMain { form.phoneInput.text?.isNotEmpty() == true && form.agreementText.text.isNotEmpty() }

        form.nameInput.setText("Иван")
        form.emailInput.setText("ivan@example.com")
        form.genderInput.performClick()
        fun gender() = shown(activity, SelectGenderDialog::class.java)
        awaitMain { gender()?.view != null }
        // Any gender will do; the first option is taken.
        DialogSelectGenderBinding.bind(gender()!!.requireView()).firstOption.performClick()
        form.birthdayInput.performClick()
        // The birthday picker is a platform dialog, found as the latest dialog shown; OK accepts
        // its preset date.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button_ok).performClick()
        form.submitButton.performClick()
        // Submitting creates the card on the server, which also records the name typed.
        awaitMain { bonusCard(standIn.server, OrdersStandIn.PHONE) != null }
        assertEquals("Иван", userName(standIn.server, OrdersStandIn.PHONE))

        val agreement = form.agreementText.text as Spanned
        // The first clickable span of the agreement is the programme's levels link. Its onClick is
        // called directly, not through a touch on the text.
        agreement.getSpans(0, agreement.length, ClickableSpan::class.java).first().onClick(form.agreementText)
        fun program() = shown(activity, BonusProgramFragment::class.java)
        awaitMain { program()?.view != null }
        val programScreen = FragmentBonusProgramBinding.bind(program()!!.requireView())
        // The programme has two levels.
        awaitMain { programScreen.recyclerView.adapter?.itemCount == 2 }
        // A toolbar click goes back, and the registration must be resumed again.
        programScreen.toolbar.performClick()
        awaitMain { program() == null && registration()?.isResumed == true }

        // Leaving the registration returns to the main tabs, whose drawer holds the menu.
        form.toolbar.performClick()
        awaitMain { registration() == null }
        val menu = DrawerScreenBinding.bind(tabs()!!.requireView()).recycler
        // Menu items are TextViews matched by title, and only rows already laid out are searched.
        awaitMain { menu.children.any { (it as TextView).text.toString() == "Бонусная программа" } }
        menu.children.first { (it as TextView).text.toString() == "Бонусная программа" }.performClick()
        fun details() = shown(activity, BonusDetailsFragment::class.java)
        awaitMain { details()?.view != null }
        val card = FragmentBonusDetailsBinding.bind(details()!!.requireView())
        // The screen must show the code the server stored for this phone.
        val code = bonusCard(standIn.server, OrdersStandIn.PHONE)!!.get("code").asString
        awaitMain { card.subtitleText.text.toString() == code }

        card.bubbleInfo.performClick()
        // The info dialog belongs to the details screen's child fragment manager, not the
        // activity's.
        awaitMain { details()!!.childFragmentManager.fragments.any { it is BonusProgramInfoDialog } }
    }

    @Test
    fun theBonusStoryOpensTheProgrammesRegistration() {
        val home = startHome(standIn)!!
        val activity = home.requireActivity()
        val stories = home.requireView().findViewById<RecyclerView>(R.id.rvStories)
        // Three stories; the bonus programme's is at position 1.
        awaitMain { stories.adapter!!.itemCount == 3 }
        stories.row(1).performClick()
        fun story() = screens(activity).filterIsInstance<BannerFragment>().firstOrNull { it.isResumed }?.view?.let(FragmentBannerBinding::bind)
        fun color() = (story()?.thumbnailImage?.background as? ColorDrawable)?.color
        // Story pages are told apart by their thumbnail's background colour.
        awaitFrames { color() == 0xFFE53935.toInt() }

        // A tap on the end half of the story shows its next page, the bonus programme's.
        val x = activity.resources.displayMetrics.widthPixels - 10f
        // Down at 0 ms and up at 50 ms make a short tap, not a long press.
        story()!!.thumbnailImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        story()!!.thumbnailImage.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10f, 0))
        awaitFrames { color() == 0xFF43A047.toInt() }
        story()!!.btnAbout.performClick()

        fun registration() = shown(activity, RegistrationBonusFragment::class.java)
        awaitFrames { registration()?.view != null }
        val form = FragmentRegistrationBonusBinding.bind(registration()!!.requireView())
        awaitFrames { form.phoneInput.text?.isNotEmpty() == true }
        // Once the registration opens, no story screen remains.
        awaitFrames { screens(activity).none { it is BannerFragment } }
    }
}
