package ru.obterel.android.feature.catalog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.order.OrdersStandIn

/**
 * J09/J10 from the start: a signed-in user who has seen the tutorial goes from the launch screen to the
 * main tabs, whose home screen lists the catalog the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun signedInStartShowsTheCatalogInTheMainTabs() {
        assertNotNull("the home screen lists the catalog", startHome(standIn))
    }

    /** The menu button opens the drawer: the app's own items, then the stand-in's links; its restaurants link opens them. */
    @Test
    fun theBurgerMenuListsTheStandInsLinksAndOpensOne() {
        val home = startHome(standIn)!!
        val tabs = home.parentFragment as MainTabsFragment
        home.requireView().findViewById<View>(R.id.btnMenu).performClick()
        val drawer = tabs.requireView() as DrawerLayout
        val menu = drawer.findViewById<RecyclerView>(R.id.drawer_recycler)
        OrdersStandIn.awaitMain { menu.adapter!!.itemCount == 13 }
        slide(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        val links = (9 until 13).map { (menu.row(it) as TextView).text.toString() }
        assertEquals(listOf("Рестораны", "Бонусная программа", "Пользовательское соглашение", "Политика конфиденциальности"), links)

        menu.row(9).performClick()
        OrdersStandIn.awaitMain { tabs.childFragmentManager.fragments.any { it is DepartmentsInfoFlowFragment } }
        slide(drawer)
        assertTrue(!drawer.isDrawerOpen(Gravity.START))
    }

    /** Lets the drawer's slide run to its end, as the frames drawn meanwhile would. */
    private fun slide(drawer: DrawerLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
