package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ui.base.BaseFragment
import utils.KeyboardUtils
import ru.obterel.android.R

open class AppNavigator(
    activity: FragmentActivity,
    private val backHandler: Router?,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId, fragmentManager, fragmentFactory) {

    override fun activityBack() {
        // Runs when a back command finds this navigator's own stack empty, before the back handler
        // or the default step (finishing the activity).
        fragmentManager.executePendingTransactions()

        // With a back handler set, the parent router goes back instead of the activity finishing.
        if (backHandler != null) {
            backHandler.exit()
        } else {
            super.activityBack()
        }
    }

    override fun applyCommand(command: Command) {
        // The keyboard is hidden before every command is applied, so it never stays open across a
        // screen change.
        KeyboardUtils.hideKeyboard(activity)
        super.applyCommand(command)
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Animations are set after the parent setup, so these override any set there.
        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)

        // Custom animations only when leaving a fragment that is not a BaseFragment
        if (currentFragment !is BaseFragment && currentFragment != null) {
            // Four animation resource ids, in the order enter, exit, pop enter, pop exit.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
    }
}
