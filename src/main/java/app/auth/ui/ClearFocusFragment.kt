/*
 * Fragment that builds its own DI component in onCreate, injects a router and navigator holder
 * into itself, and returns them through the ComponentProvider overrides. On a fresh start it makes
 * the public offer screen the root. A press outside a focused text field drops focus and hides the
 * keyboard.
 */
package app.auth.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import app.di3.AppComponent
import app.di3.ScreensInjector
import app.di.ComponentProvider
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import modules.AppModule
import javax.inject.Inject
import ru.obterel.android.Screens
import ui.base.BaseFragment
import utils.KeyboardUtils

class ClearFocusFragment : BaseFragment(), ComponentProvider<ScreensInjector> {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    /**
     * Null until initComponent runs; getComponent throws if called before onCreate.
     */
    private var component: ScreensInjector? = null


    companion object {
        private val TAG = "mTAG ${ClearFocusFragment::class.java.simpleName}"

        fun newInstance() = ClearFocusFragment()
    }

    override fun dispatchTouch(ev: MotionEvent) {

        // Only a press-down is checked, so moves and releases never change focus.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = requireActivity().currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // rawX and rawY are screen coordinates, like the global rect; a press inside the
                // field keeps focus.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }
    }

    override fun getNavigatorHolder(): NavigatorHolder = holder

    override fun getParentRouter(): Router = router

    override fun getComponent(): ScreensInjector = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so the component and injected fields exist for anything the
        // base class does there.
        initComponent()
        super.onCreate(savedInstanceState)
        // Skipped on restore, so recreation does not replace the restored screen with a new root.
        if (savedInstanceState == null) getParentRouter().newRootScreen(Screens.publicOfferScreen())
    }

    private fun initComponent() {
        component =
            AppComponent.newBuilder()
                .activityCoordinator(activityCoordinator)
                .activityHost(activityHost)
                .appModule(
                    AppModule(
                        this
                    )
                )
                .build()
        component!!.inject(this)
    }

}
