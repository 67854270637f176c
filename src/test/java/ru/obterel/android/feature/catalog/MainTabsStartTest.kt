package ru.obterel.android.feature.catalog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalog.adapter.CatalogAdapter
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
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

/**
 * From the start: a signed-in user who has seen the tutorial goes from the launch screen to the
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

    /** The empty catalog's retry button reloads the home screen: the catalog comes again and its loader goes. */
    @Test
    fun retryReloadsTheCatalog() {
        val home = startHome(standIn)!!
        val root = home.requireView()
        root.findViewById<View>(R.id.layoutEmpty).findViewById<View>(R.id.btnRetry).performClick()
        val loader = root.findViewById<View>(R.id.layoutLoading)
        // The loader is checked right after the click, before the looper runs, so it has to show
        // at once.
        assertEquals(View.VISIBLE, loader.visibility)
        OrdersStandIn.awaitMain { loader.visibility == View.GONE }
    }

    /** The menu button opens the drawer: the app's own items, then the stand-in's links; its restaurants link opens them. */
    @Test
    fun theBurgerMenuListsTheStandInsLinksAndOpensOne() {
        val home = startHome(standIn)!!
        val tabs = home.parentFragment as MainTabsFragment
        home.requireView().findViewById<View>(R.id.btnMenu).performClick()
        val drawer = tabs.requireView() as DrawerLayout
        val menu = drawer.findViewById<RecyclerView>(R.id.drawer_recycler)
        // 13 rows means nine of the app's own items (rows 0 to 8) plus four links (rows 9 to 12).
        OrdersStandIn.awaitMain { menu.adapter!!.itemCount == 13 }
        // The drawer is only reported open after its slide has run to its end.
        slide(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        val links = (9 until 13).map { (menu.row(it) as TextView).text.toString() }
        assertEquals(listOf("Рестораны", "Бонусная программа", "Пользовательское соглашение", "Политика конфиденциальности"), links)
        // The header shows the signed-in user (who has no name) by the phone, with no offer to log in.
        OrdersStandIn.awaitMain { drawer.findViewById<TextView>(R.id.details_txt).text.isNotEmpty() }
        // A user with no name gets an empty name line while the details line is filled.
        assertEquals("", drawer.findViewById<TextView>(R.id.name_txt).text.toString())

        // Row 9 is the first link, "Рестораны".
        menu.row(9).performClick()
        OrdersStandIn.awaitMain { tabs.childFragmentManager.fragments.any { it is DepartmentsInfoFlowFragment } }
        slide(drawer)
        assertTrue(!drawer.isDrawerOpen(Gravity.START))
    }

    /** A tab of the category strip scrolls the catalog to that category's heading. */
    @Test
    fun aCategoryTabScrollsTheCatalogToItsCategory() {
        val home = startHome(standIn)!!
        val strip = home.requireView().findViewById<RecyclerView>(R.id.rvCategory)
        // There are three tabs, and row 1 is "Роллы", whose heading is looked up as category 2
        // below.
        OrdersStandIn.awaitMain { strip.adapter!!.itemCount == 3 }
        assertEquals("Роллы", (strip.row(1) as TextView).text.toString())
        strip.row(1).performClick()

        val list = home.requireView().findViewById<RecyclerView>(R.id.rvCatalog)
        val heading = (list.adapter as CatalogAdapter).findPositionOfCategory(2)
        // Scrolling is async, so the wait lasts until the heading is the first visible row.
        OrdersStandIn.awaitMain { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == heading }
        assertEquals("Роллы", (list.row(heading) as TextView).text.toString())
    }

    /** categoryScreen: the current order's year-review button (shown as user/brivoNo answers) opens the year review. */
    @Test
    fun theOrderScreensYearReviewButtonOpensTheYearReview() {
        // The order is placed before the start, so the current-orders strip has it on first load.
        standIn.placeOrder(true, 102, 102, 108)
        val home = startHome(standIn)!!
        val orders = home.requireView().findViewById<RecyclerView>(R.id.rvCurrentOrders)
        OrdersStandIn.awaitMain { orders.adapter!!.itemCount == 1 }
        // The strip names the order's status as the order screen does.
        assertTrue((orders.row(0) as TextView).text.endsWith(" · Заказ принят"))
        orders.row(0).performClick()

        val activity = home.requireActivity()
        fun button() = OrdersStandIn.shown(activity, OrderFragmentRemake::class.java)?.view?.findViewById<View>(R.id.iv_user_brivo_no)
        OrdersStandIn.awaitMain { button()?.isShown == true }
        button()!!.performClick()
        // awaitFrames is used here instead of awaitMain so the year review's timed content runs in
        // frame-sized steps.
        awaitFrames { OrdersStandIn.shown(activity, UserBrivoNoFragment::class.java)?.view != null }
        val pager = OrdersStandIn.shown(activity, UserBrivoNoFragment::class.java)!!.requireView()
            .findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        // The year review is open once its pager holds six pages.
        awaitFrames { pager.adapter?.itemCount == 6 }
    }

    /** Lets the drawer's slide run to its end, as the frames drawn meanwhile would. */
    private fun slide(drawer: DrawerLayout) {
        // An idle of one second runs the slide's timers. computeScroll lets the drawer take the
        // step frames would have driven, and idle runs what that step posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
