package ru.obterel.android.feature.catalog.stories

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.banners
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.awaitFrames
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.screens

/** From the start: the home screen's stories row lists the stand-in's stories, and a tapped story opens at its promo page. */
@RunWith(RobolectricTestRunner::class)
class StoriesStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aTappedStoryOpensAtItsPromoPage() {
        // The stand-in lists story 2 before story 1, so a story's place in the row is not its id.
        val stories = banners(standIn.server)
        // Done before startHome, since the home screen loads the list when it starts.
        stories.add(stories.remove(0))
        val home = startHome(standIn)!!
        val row = home.requireView().findViewById<RecyclerView>(R.id.rvStories)
        // The signed-in user's year review comes first, then the stand-in's two stories.
        OrdersStandIn.awaitMain { row.adapter!!.itemCount == 3 }
        // Position 1 is the first of the server's stories, which is story 2 after the reorder.
        row.row(1).performClick()

        val activity = home.requireActivity()
        // The pager is added to the activity, not to the home fragment's children, so it is
        // searched for with screens(activity).
        awaitFrames { screens(activity).any { it is BannerPagerFragment && it.view != null } }
        val pager = screens(activity).filterIsInstance<BannerPagerFragment>().single().requireView()
            .findViewById<ViewPager2>(R.id.view_pager)
        // The pager opens at the tapped row's place, 1.
        assertEquals(1, pager.currentItem)
        // Story 2's promo page shows its banner (21) in its colour.
        fun shownColor() = screens(activity).filterIsInstance<BannerFragment>().filter { it.isResumed }
            .mapNotNull { (it.view?.findViewById<View>(R.id.thumbnail_image)?.background as? ColorDrawable)?.color }
        awaitFrames { shownColor().isNotEmpty() }
        assertEquals(listOf(0xFF1E88E5.toInt()), shownColor())
    }
}
