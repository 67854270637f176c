package ru.obterel.android.feature.catalog.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

class BannerPagerAdapter(
    fa: Fragment,
    private val items: IntArray,
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = items.size

    /**
     * The page id equal to UserBrivoNoFragment.getPageId() gets its own fragment; every other
     * id becomes a BannerFragment.
     */
    override fun createFragment(position: Int): Fragment = items[position].let { if (it == UserBrivoNoFragment.SEED) UserBrivoNoFragment() else BannerFragment.newInstance(items[position]) }
}
