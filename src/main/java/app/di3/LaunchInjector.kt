/*
 * Launch inject overloads; LaunchFlowFragment aliases ui.tutorial.TutorialFlowFragment.
 */
package app.di3

import ui.tutorial.TutorialFlowFragment as LaunchFlowFragment
import ru.obterel.android.feature.launch.LaunchFragment

interface LaunchInjector {
    fun inject(fragment: LaunchFragment)
    fun inject(fragment: LaunchFlowFragment)
}
