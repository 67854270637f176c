/*
 * Exposes the Cicerone Router next to inject overloads for the base activity, both base fragments
 * and the base bottom sheet.
 */
package app.di3

import com.github.terrakok.cicerone.Router
import ru.obterel.android.view.base.BaseActivity
import ui.base.BaseBottomSheet
import ui.base.BaseFragment
import ui.base.BaseFragment2

interface BaseActivityInjector {
    fun inject(fragment: BaseFragment)
    val router: Router
    fun inject(fragment: BaseFragment2)
    fun inject(activity: BaseActivity)
    fun inject(fragment: BaseBottomSheet)
}
