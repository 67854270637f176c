package ru.obterel.android.feature.login

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obterel.android.MainActivity
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.login.sms.SmsFragment
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.useStandIn
import ru.obterel.android.view.component.design_system.GoulashButton

/**
 * From the start: a first start reaches the login page; the user types the phone, picks the SMS
 * login, types the code the backend stand-in sent, and lands on the delivery choice, logged in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginStartTest {
    /**
     * Port 0 lets the server take any free port. JUnit creates a new instance for each test, so
     * each test gets its own server.
     */
    private val server = BackendServer().also { it.start(0) }

    @After
    fun stop() = server.stop()

    @Test
    fun logsInByPhoneAndSmsCodeAndGoesOnToTheDeliveryChoice() {
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
        // Started from the launcher intent, as a first start is.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val screens = activity.supportFragmentManager

        val types = { shown(activity, LoginFromCartFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // The list of types fills asynchronously; before it has items there is nothing to click.
        awaitMain { (types()?.adapter?.itemCount ?: 0) > 0 }
        val phoneScreen = shown(activity, LoginFromCartFragment::class.java)!!.requireView()
        // Ten digits without the country code, the same value as PHONE.
        phoneScreen.findViewById<EditText>(R.id.phone_input).setText("9001234567")
        // A view holder exists only after a layout pass, which comes when the main looper runs.
        awaitMain { types()!!.findViewHolderForAdapterPosition(0) != null }
        // Position 0 is the SMS login, the first type the list shows.
        types()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        awaitMain { shown(activity, SmsFragment::class.java)?.view != null && server.issuedCode(PHONE) != null }
        val codeScreen = shown(activity, SmsFragment::class.java)!!.requireView()
        // The label shows PHONE formatted with the +7 country code.
        assertTrue(codeScreen.findViewById<TextView>(R.id.sms_code_label).text.contains("+7 (900) 123-45-67"))
        val code = server.issuedCode(PHONE)
        // One digit per box, in order; no button is pressed after the fourth.
        listOf(R.id.edit_code1, R.id.edit_code2, R.id.edit_code3, R.id.edit_code4).forEachIndexed { i, id ->
            codeScreen.findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }

        // The delivery choice on top of the stack is the sign that the login finished.
        awaitMain { screens.fragments.lastOrNull() is SelectDeliveryFlowFragment }
        assertTrue(!app.appComponent!!.credentialStore.token.isNullOrEmpty())
        assertEquals(PHONE, app.appComponent!!.appCache.user?.phone)
    }

    /**
     * A messenger login: the user picks Telegram on the login page; the code screen waits for the messenger's
     * confirmation, which the stand-in's auth socket sends, and the login goes on to the delivery choice.
     */
    @Test
    fun aTelegramLoginIsConfirmedThroughTheMessengerAndGoesOnToTheDeliveryChoice() {
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val screens = activity.supportFragmentManager

        val types = { shown(activity, LoginFromCartFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // All four types need view holders, because Telegram is picked by its label rather than
        // its position.
        awaitMain { (types()?.adapter?.itemCount ?: 0) == 4 && (0 until 4).all { types()!!.findViewHolderForAdapterPosition(it) != null } }
        shown(activity, LoginFromCartFragment::class.java)!!.requireView().findViewById<EditText>(R.id.phone_input).setText("9001234567")
        val telegram = (0 until 4).map { types()!!.findViewHolderForAdapterPosition(it)!!.itemView as GoulashButton }
            .single { it.getText().toString() == app.getString(R.string.telegram_message) }
        telegram.performClick()

        awaitMain { screens.fragments.lastOrNull() is SelectDeliveryFlowFragment }
        assertTrue(!app.appComponent!!.credentialStore.token.isNullOrEmpty())
        assertEquals(PHONE, app.appComponent!!.appCache.user?.phone)
    }

    companion object {
        /** The phone as the phone screen hands it on: ten digits, without the country code. */
        const val PHONE = "9001234567"
    }
}
