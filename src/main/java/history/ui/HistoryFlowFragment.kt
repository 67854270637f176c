/*
 * Hosts the order-history flow. It builds its own ScreensInjector from the activity coordinator
 * and host, and injects its Router and navigator holder. On first creation it makes the
 * orders-history screen the root, passing the order id and new-order flag from its arguments.
 * initComponent runs before super.onCreate, so router and holder are injected before anything
 * later in onCreate reads them.
 */
package history.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import modules.AppModule
import app.di3.AppComponent
import app.di3.ScreensInjector
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import app.di.ComponentProvider
import utils.KeyboardUtils
import javax.inject.Inject
import ru.obterel.android.Screens
import ui.base.BaseFragment

class HistoryFlowFragment : BaseFragment(), ComponentProvider<ScreensInjector> {

  /**
   * Null until initComponent runs; the !! in getComponent turns any earlier call into a
   * NullPointerException.
   */
  private var injector: ScreensInjector? = null
  override fun getComponent(): ScreensInjector = injector!!

  @Inject
  lateinit var router: Router

  @Inject
  lateinit var holder: FragmentHolder

  override fun getNavigatorHolder(): FragmentHolder = holder

  override fun getParentRouter(): Router = router

  companion object {

    private val TAG = "mTAG ${HistoryFlowFragment::class.java.simpleName}"
    private const val DEFAULT_ORDER_ID = -208410239

    /**
     * With a null orderId nothing is written, isNewOrder included, so onCreate reads the fallbacks
     * DEFAULT_ORDER_ID and false; with orderId 5 and true, both keys are stored.
     */
    fun newInstance(orderId: Int?, isNewOrder: Boolean): HistoryFlowFragment {
      val args = Bundle()
      orderId?.let{
        args.putInt("HistoryFlowFragment.ARG.orderId", it)
        args.putBoolean("HistoryFlowFragment.ARG.isNewOrder",isNewOrder)
      }
      return HistoryFlowFragment().apply { arguments = args }
    }
  }

  private fun initComponent() {
    injector = AppComponent.newBuilder()
      .activityCoordinator(activityCoordinator)
      .activityHost(activityHost)
      .appModule(AppModule(this))
      .build()

    injector!!.inject(this)
  }

  // Clears focus and hides the keyboard when the user touches outside the focused text field.
  override fun dispatchTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = requireActivity().currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // getGlobalVisibleRect fills screen coordinates, so the raw touch position is
                // compared, not the view-relative x and y.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    initComponent()
    super.onCreate(savedInstanceState)
    // Skipped when state is restored, so the root screen is set once on a fresh start rather than
    // on every recreation.
    if (savedInstanceState == null) {
      router.newRootScreen(
          Screens.ordersHistoryScreen(
              requireArguments().getInt("HistoryFlowFragment.ARG.orderId", DEFAULT_ORDER_ID),
              requireArguments().getBoolean("HistoryFlowFragment.ARG.isNewOrder",false))
      )
    }
  }
}
