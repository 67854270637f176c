package ru.obterel.android.feature.burger

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown

/**
 * The app started for the user [OrdersStandIn] logged in, past the tutorial, on the main tabs; the
 * burger menu is opened and its items clicked as the user does. A [firstStart] starts logged out and
 * goes through the tutorial to the login page.
 */
class MenuStart(standIn: OrdersStandIn, firstStart: Boolean = false) {
    val activity: MainActivity = if (!firstStart) standIn.startMain() else {
        // With no token the app starts logged out, so the activity is built directly instead of
        // through startMain.
        standIn.graph.credentialStore.token = null
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The first screen of [type] anywhere in the activity's screens, once its view is there. */
    fun <T : Fragment> screen(type: Class<T>): T? = shown(activity, type)?.takeIf { it.view != null }

    /** Waits for a screen of [type] (up to 30 s: a first start runs through the launch screen and the tutorial). */
    fun <T : Fragment> await(type: Class<T>): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (screen(type) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Throws IllegalStateException naming the type if the screen is still missing at the
        // deadline.
        return checkNotNull(screen(type)) { "no ${type.simpleName}" }
    }

    /** Opens the menu with the home screen's menu button, once the menu shows the user. */
    private fun openMenu(): View {
        await(HomeFragment::class.java).requireView().findViewById<View>(R.id.btnMenu).performClick()
        val menu = await(MainTabsFragment::class.java).requireView()
        // Waits until the menu shows the user's details, so items are clicked only after the user
        // is loaded.
        awaitMain { menu.findViewById<TextView>(R.id.details_txt).text.isNotEmpty() }
        return menu
    }

    /** Clicks the profile button at the top of the menu. */
    fun openProfile() = openMenu().findViewById<View>(R.id.profile_btn).performClick()

    /** Clicks the menu item titled [title]. */
    fun open(title: Int) = open(activity.getString(title))

    /** Clicks the menu item that reads [text] (the stand-in's links are named by it). */
    fun open(text: String) {
        val items = openMenu().findViewById<RecyclerView>(R.id.drawer_recycler)
        // Only rows laid out on screen are searched, so an item scrolled out of view is not found.
        awaitMain { items.children().any { it.text == text } }
        items.children().first { it.text == text }.performClick()
    }

    /**
     * Every child is cast to TextView, so a menu row of any other view type throws
     * ClassCastException.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) as TextView }
}
