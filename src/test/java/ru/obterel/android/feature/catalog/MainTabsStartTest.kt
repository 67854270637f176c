package ru.obterel.android.feature.catalog

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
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
        standIn.graph.appCache.markTutorialShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun home(): HomeFragment? = (activity.supportFragmentManager.fragments.firstOrNull { it is MainTabsFragment })
            ?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()
        fun catalogItems(): Int = home()?.view?.findViewById<RecyclerView>(R.id.rvCatalog)?.adapter?.itemCount ?: 0
        val deadline = System.currentTimeMillis() + 30_000
        while (catalogItems() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the home screen lists the catalog", catalogItems() > 0)
    }
}
