package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import g4.e_2
import g4.p_2
import h4.b_2
import h4.d_2
import ui.base.BaseFragment
import utils.KeyboardUtils

open class AppNavigator(
    activity: FragmentActivity,
    private val backHandler: p_2?,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : b_2(activity, containerId, fragmentManager, fragmentFactory) {

    override fun b() {
        // Runs before the back handler or the default back step, on every back command.
        n().j0()

        // With a back handler set, the parent back behaviour is skipped entirely.
        if (backHandler != null) {
            backHandler.e()
        } else {
            super.b()
        }
    }

    override fun c(command: e_2) {
        // The keyboard is hidden before every command is applied, so it never stays open across a
        // screen change.
        KeyboardUtils.hideKeyboard(m())
        super.c(command)
    }

    override fun p(
        screen: d_2,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Animations are set after the parent setup, so these override any set there.
        super.p(screen, fragmentTransaction, currentFragment, nextFragment)

        // Custom animations only when leaving a fragment that is not a BaseFragment
        if (currentFragment !is BaseFragment && currentFragment != null) {
            // Four animation resource ids, in the order enter, exit, pop enter, pop exit.
            fragmentTransaction.setCustomAnimations(
                2130772045,
                2130772019,
                2130772017,
                2130772048
            )
        }
    }
}
