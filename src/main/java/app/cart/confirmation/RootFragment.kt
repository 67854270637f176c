/*
 * Hosts the cart feature's nested navigation. On creation it builds the cart Dagger component and
 * injects its router and navigator holder. On a fresh start it also opens the cart details screen.
 */
package app.cart.confirmation

import android.os.Bundle
import app.di3.CartInjector
import app.di3.DaggerCartFeatureComponent
import app.di.ComponentProvider
import javax.inject.Inject
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import modules.AppModule
import ru.obterel.android.Screens
import ui.base.BaseFragment

class RootFragment : BaseFragment(), ComponentProvider<CartInjector?> {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: FragmentHolder

    private var component: CartInjector? = null

    private fun injectDependencies() {
        val assistedModule = AppModule(this)
        // The component is built from activityCoordinator, activityHost and an AppModule wrapping
        // this fragment, and is kept for getComponent.
        component = DaggerCartFeatureComponent.builder()
                .cacheModule(activityCoordinator)
                .cartDependencies(activityHost)
                .appModule(assistedModule)
                .build()
        component?.inject(this)
    }

    override fun getNavigatorHolder(): FragmentHolder {
        return holder
    }

    override fun getParentRouter(): Router? {
        return router
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and holder are already set if the base
        // class reads them there.
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Only a fresh start navigates, so restoring from saved state does not push the details
        // screen again.
        if (savedInstanceState == null) {
            getParentRouter()?.navigateTo(Screens.cartDetailsScreen())
        }
    }

    override fun getComponent(): CartInjector? {
        // Throws NullPointerException if called before onCreate has injected, even though the
        // return type is nullable.
        return component!!
    }

    companion object {
        @JvmField
        val DEFAULT_SIZE = 8
    }
}
