/*
 * Base for fragments that host child fragments and drive them with a Cicerone navigator. The
 * navigator is built lazily and attached to the subclass NavigatorHolder in onResume, then removed
 * in onPause, so commands reach it only while the fragment is resumed. Back presses go first to
 * the child in the container, then pop the child back stack. Dependencies come from the host
 * BaseActivity in onCreate, and errors become snackbars or alerts.
 */
package ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import apierror.CodedApiException as ApiException
import app.commerce.AnalyticsUtility
import app.delegate.PresenterDelegate
import app.delegate.presenterDelegate
import app.errors.ServerException
import app.di3.AppComponent2 as AppComponent
import app.di3.BaseActivityInjector as FragmentComponent
import app.main.AppNavigator
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import app.ui.SnackbarHelper
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseActivity

abstract class BaseFragment :
  MvpAppCompatFragment(R.layout.fragment_default_container),
  BackPressHandler,
  MessageView {

  @Inject
  lateinit var appRouter: Router

  @Inject
  lateinit var utility: AnalyticsUtility

  /**
   * onCreateView inflates whatever this returns, and by default it is the same container layout
   * passed to the constructor.
   */
  open fun getLayoutResId(): Int = R.layout.fragment_default_container

  abstract fun getNavigatorHolder(): FragmentHolder

  /**
   * Router offered to child fragments, which a child BaseFragment uses for its navigator in place
   * of appRouter.
   */
  abstract fun getParentRouter(): Router?

  val delegate: PresenterDelegate by lazy { createDelegate() }

  /**
   * Lazy, so onCreateNavigator runs once, at the latest on the first onResume.
   */
  protected val navigator: Navigator by lazy { resolveNavigator() }

  private fun createDelegate(): PresenterDelegate = presenterDelegate(null)

  private fun resolveNavigator(): Navigator = onCreateNavigator()

  /**
   * The navigator and handleBackPressed both use this id, so the child fragments they see live in
   * the same container.
   */
  open fun getContainerId() = R.id.fragment_container

  protected open fun onCreateNavigator(): Navigator {
    // Example: a top-level fragment, or one whose parent's getParentRouter returns null, navigates
    // with appRouter.
    val router = (parentFragment as? BaseFragment)?.getParentRouter() ?: appRouter

    return AppNavigator(requireActivity(), router, getContainerId(), childManager)
  }

  open fun dispatchTouch(event: MotionEvent) {
    // nothing
  }

  override fun showDefaultError() {
    showMessage(R.string.error_default)
  }

  override fun showMessage(@StringRes messageResId: Int) {
    SnackbarHelper.showSuccess(this, messageResId, 0)
  }

  override fun showMessage(message: String?) {
    if (message == null) {
      showDefaultError()
    } else {
      SnackbarHelper.showError(this, message, 0)
    }
  }

  private fun showAlert(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton("OK", null)
        .create()
        .show()
  }

  /**
   * Each read casts the activity, so it throws when the fragment is detached or hosted by another
   * activity type.
   */
  protected val activityHost: FragmentComponent get() =
    (activity as BaseActivity).activityComponent

  protected val activityCoordinator: AppComponent get() =
    (activity as BaseActivity).applicationComponent

  protected val childManager
    get() = childFragmentManager

  /**
   * Returns true when the current child handles the press or a back-stack entry is popped, and
   * false only when the child declines and the back stack is empty, leaving the press to the
   * caller.
   */
  override fun handleBackPressed(): Boolean {
    val fragment = childManager.findFragmentById(getContainerId())

    return if (fragment is BackPressHandler && fragment.handleBackPressed()) {
      true
    } else if (childManager.backStackEntryCount == 0) {
      false
    } else {
      childManager.popBackStack()
      true
    }
  }

  /**
   * A null e, or a type without a branch here such as ValidationFailure, falls to the default
   * error, and ApiException never opens address selection.
   */
  override fun showError(e: Throwable?) {
    when (e) {
      is ServerException -> {
        showMessage(e.message)
        return
      }

      is ApiException -> {
        // Only the first item name goes into the fixed alert text, taken from items first, else
        // from response.orderItems.
        if (e.items?.isNotEmpty() == true) {
          showAlert(
              String.format(
                  "Акция \"%s\" отменена. ",
                  e.items!![0].name))
        } else if (e.response?.orderItems?.isNotEmpty() == true) {
          showAlert(String.format(
              "Акция \"%s\" отменена. ", e.response!!.orderItems!![0].name))
        } else {
          showMessage(e.message)
        }
        return
      }

      else -> showDefaultError()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // inject fills appRouter and utility, so it must run before tracking.
    activityHost.inject(this)
    utility.track(javaClass.canonicalName)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(getLayoutResId(), container, false)

  override fun onPause() {
    // Removing the navigator before super.onPause means a paused fragment receives no navigation
    // commands.
    getNavigatorHolder().removeNavigator()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // The first read here builds the navigator through onCreateNavigator.
    getNavigatorHolder().setNavigator(navigator)
  }

  protected open fun onViewReady() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Gives subclasses a hook that runs after the superclass has finished onViewCreated.
    onViewReady()
  }

  protected fun openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Any failure to start the activity, such as no app handling the URL, shows the default error
    // instead of propagating.
    runCatching {
      startActivity(intent)
    }.onFailure { showDefaultError() }
  }
}
