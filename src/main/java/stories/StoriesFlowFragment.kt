package stories

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import ui.base.BaseFragment

/** The stories flow: a container whose screens navigate with the flow's own router. */
class StoriesFlowFragment : BaseFragment() {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flowRouter: Router

    @Inject
    lateinit var fragmentHolder: NavigatorHolder

    override fun getNavigatorHolder(): NavigatorHolder = fragmentHolder

    /**
     * The parent router is the flow's injected router, not the app router.
     */
    override fun getParentRouter(): Router = flowRouter
}
