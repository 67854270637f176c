package app.main

import g4.p_2
import ru.obterel.android.Screens

class TabRouter : p_2() {

    /**
     * A null tab is passed through unchanged to the order screen.
     */
    fun selectTab(mainTab: Int?, isAuthorized: Boolean) {
        h(Screens.orderScreen(mainTab, isAuthorized))
    }
}
