package ru.obterel.android.feature.user_year_review.flow

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBannerPagerBinding
import ru.obterel.android.feature.catalog.awaitFrames
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.screens

/** From the start: the year review, first in the home screen's stories row, shows the user's year as the stand-in counts it. */
@RunWith(RobolectricTestRunner::class)
class UserBrivoNoStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theYearReviewShowsTheOrderCountAndTheFavouriteDish() {
        standIn.placeOrder(true, 102, 102, 108)
        val home = startHome(standIn)!!
        val row = home.requireView().findViewById<RecyclerView>(R.id.rvStories)
        OrdersStandIn.awaitMain { row.adapter!!.itemCount == 3 }
        row.row(0).performClick()

        val activity = home.requireActivity()
        awaitFrames { screens(activity).any { it is UserBrivoNoFragment && it.view != null } }
        val pager = screens(activity).filterIsInstance<UserBrivoNoFragment>().single().requireView()
            .findViewById<ViewPager2>(R.id.view_pager)
        // The opening slide, the order count, the favourite dish, the usual time, and the reward's two.
        awaitFrames { pager.adapter?.itemCount == 6 }
        fun shown(id: Int) = screens(activity).filter { it.isResumed }
            .mapNotNull { it.view?.findViewById<TextView>(id)?.text?.toString() }
        // The order count slide's label reads a plural with getQuantityText, which fills in no number.
        pager.setCurrentItem(1, false)
        awaitFrames { "Order count" in shown(R.id.label) }
        pager.setCurrentItem(2, false)
        awaitFrames { "Пепперони" in shown(R.id.title) }

        // A tap at the right edge of the last slide moves the stories on to the next one (a banner) at once.
        fun stories() = screens(activity).filterIsInstance<BannerPagerFragment>().singleOrNull()?.view
            ?.let(FragmentBannerPagerBinding::bind)?.viewPager
        pager.setCurrentItem(5, false)
        val x = pager.resources.displayMetrics.widthPixels * 0.9f
        val now = SystemClock.uptimeMillis()
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        assertEquals(1, stories()?.currentItem)
    }
}
