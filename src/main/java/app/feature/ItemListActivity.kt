/*
 * A BaseFragment that builds its own chat dependency component and has its router and navigator
 * holder injected from it before the base onCreate runs. On a fresh start with no saved state, it
 * navigates to the messages screen.
 */
package app.feature

import android.os.Bundle
import app.di3.ChatComponents
import app.di3.ChatInjector
import app.di.ComponentProvider
import javax.inject.Inject
import modules.AppModule
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.Screens
import ui.base.BaseFragment

class ItemListActivity :
    BaseFragment(), ComponentProvider<ChatInjector> {

    private var chatComponent: ChatInjector? = null

    /**
     * Throws if called before initComponent, since the component is still null.
     */
    override fun getComponent(): ChatInjector = chatComponent!!

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: FragmentHolder

    private fun initComponent() {
        val appComponent = ChatComponents.builder()
            .setAppComponent(activityCoordinator)
            .setAppDependencies(activityHost)
            .setModule(AppModule(this))
            .build()
        this.chatComponent = appComponent
        appComponent.inject(this)
    }

    override fun getParentRouter(): Router = router

    override fun getNavigatorHolder(): FragmentHolder = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so router and holder are injected by the time the base setup
        // runs.
        initComponent()
        super.onCreate(savedInstanceState)
        // When state is restored, navigation is skipped so the messages screen is not opened a
        // second time.
        if (savedInstanceState == null) {
            getParentRouter().navigateTo(Screens.messagesScreen())
        }
    }
}
