/*
 * Hosts a nested navigation flow for one order. onCreate builds a component from the activity's
 * coordinator and host, then injects the router and navigator holder. On first creation it starts
 * the chain at the courier position screen with the order number taken from the arguments. The
 * same component is returned by getComponent.
 */
package obbelia

import android.os.Bundle
import app.di.ComponentProvider
import app.di3.AppComponent
import app.di3.ScreensInjector
import modules.AppModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import ru.obterel.android.Screens
import ui.base.BaseFragment

class ObbeLiaFragment : BaseFragment(), ComponentProvider<ScreensInjector> {

    companion object Factory {
        private const val ORDER_NUMBER = "ru.goulash.yoyu.order_number"

        fun newInstance(orderNumber: String): ObbeLiaFragment =
            ObbeLiaFragment().apply {
                arguments = Bundle(1).apply {
                    putString(ORDER_NUMBER, orderNumber)
                }
            }
    }

    private var _component: ScreensInjector? = null

    /**
     * Throws if called before initComponent has run in onCreate.
     */
    override fun getComponent(): ScreensInjector = _component!!

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    override fun getNavigatorHolder(): NavigatorHolder = holder

    override fun getParentRouter(): Router = router

    private fun initComponent() {
        _component = AppComponent.newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
        _component!!.inject(this@ObbeLiaFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that router and holder are assigned before anything later
        // reads them.
        initComponent()
        super.onCreate(savedInstanceState)
        // Skipped when restoring saved state, so the chain is not reset to its root again.
        if (savedInstanceState == null) {
            // A missing argument gives an empty order number.
            val orderNumber = requireArguments().getString(ORDER_NUMBER, "")
            router.newRootChain(Screens.courierPositionScreen(true, orderNumber))
        }
    }
}
