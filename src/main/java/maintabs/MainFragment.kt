package maintabs

import androidx.fragment.app.Fragment
import ru.obterel.android.MainTabsFragment

/**
 * Runs action on the main tabs screen that holds this fragment (this one or the nearest parent);
 * nothing happens outside the main tabs.
 */
fun Fragment.withMainFragment(action: MainTabsFragment.() -> Unit) {
    var fragment: Fragment? = this
    // Walks up the parent fragments, starting with this one. It stops at the top, where
    // parentFragment is null.
    while (fragment != null && fragment !is MainTabsFragment) {
        fragment = fragment.parentFragment
    }
    (fragment as? MainTabsFragment)?.action()
}
