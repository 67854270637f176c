package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * The page fragment a FragmentStateAdapter shows at the current item; the adapter tags each page
 * "f" + its item id, which here is its position.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f$currentItem")
