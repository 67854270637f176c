package app.di3

import launchflow.LaunchFlowFragment
import launchscreen.LaunchScreenFragment
import ru.obterel.android.feature.launch.LaunchFragment

/**
 * Each launch fragment needs its own overload to be injected.
 */
interface LaunchInjector {
    fun inject(fragment: LaunchFragment)
    fun inject(fragment: LaunchScreenFragment)
    fun inject(fragment: LaunchFlowFragment)
}
