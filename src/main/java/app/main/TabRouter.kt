/*
 * Selecting a tab replaces the whole chain, through newRootChain, with the order screen for that
 * tab and auth state.
 */
package app.main

import com.github.terrakok.cicerone.Router
import ru.obterel.android.Screens

class TabRouter : Router() {

    fun selectTab(mainTab: Int?, isAuthorized: Boolean) {
        newRootChain(Screens.orderScreen(mainTab, isAuthorized))
    }
}
