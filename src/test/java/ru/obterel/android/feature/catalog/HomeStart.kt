package ru.obterel.android.feature.catalog

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn

/**
 * Starts the app as a user signed in through [standIn] who has seen the tutorial, and waits until the main tabs'
 * home screen lists the catalog; gives that home screen, or null when it never fills.
 */
fun startHome(standIn: OrdersStandIn): HomeFragment? {
    standIn.graph.appCache.markTutorialShown()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    fun home(): HomeFragment? = (activity.supportFragmentManager.fragments.firstOrNull { it is MainTabsFragment })
        ?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()
    fun catalogItems(): Int = home()?.view?.findViewById<RecyclerView>(R.id.rvCatalog)?.adapter?.itemCount ?: 0
    // The first start of a JVM loads slowly.
    val deadline = System.currentTimeMillis() + 30_000
    while (catalogItems() == 0 && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return home()?.takeIf { catalogItems() > 0 }
}

/** The row at [position] of a list on screen, once the list has laid it out. */
fun RecyclerView.row(position: Int): android.view.View {
    OrdersStandIn.awaitMain { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
