/*
 * Runs the block only when the receiver is a MainTabsFragment; otherwise it does nothing.
 */
package app.main

import androidx.fragment.app.Fragment
import ru.obterel.android.MainTabsFragment

inline fun Fragment.withMainTabs(action: MainTabsFragment.() -> Unit) {
    (this as? MainTabsFragment)?.action()
}
