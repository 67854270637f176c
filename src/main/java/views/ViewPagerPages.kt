package views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * The page fragment a FragmentStateAdapter shows at the current position; it tags each page "f"
 * and the page's item id, which is the position unless the adapter says otherwise.
 */
fun ViewPager2.getCurrentPage(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f${adapter?.getItemId(currentItem) ?: currentItem}")
