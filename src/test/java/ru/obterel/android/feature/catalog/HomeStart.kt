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

/** This fragment's nested fragments, theirs too. */
fun androidx.fragment.app.Fragment.all(): List<androidx.fragment.app.Fragment> =
    childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

/** Every fragment of the activity, the nested ones too. */
fun androidx.fragment.app.FragmentActivity.allFragments(): List<androidx.fragment.app.Fragment> {
    fun below(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) below(it.childFragmentManager) else emptyList() }
    return below(supportFragmentManager)
}

/**
 * Runs the main looper until [done] holds, moving the clock a frame (16 ms) at a time with the frames paused, as a
 * screen is shown in real time: timed stories (10 s each) then play as long as they would, not in one idle.
 */
fun awaitFrames(done: () -> Boolean) {
    org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(5)
    }
    check(done()) { "timed out" }
}
