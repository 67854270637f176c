/*
 * Base for bottom-sheet dialog fragments. It injects its dependencies from the hosting
 * BaseActivity, records an analytics event per screen class, and turns errors into snackbars,
 * alerts or an address-selection dialog. onCreate must inject before anything reads mainRouter or
 * utility, because both are lateinit. onCreateDialog builds a hideable BottomSheetDialog that asks
 * to open expanded. onCreateView inflates the subclass layout when there is one. showError routes
 * a Throwable by type to the message helpers, which end in SnackbarHelper or an AlertDialog, and a
 * single DismissListener is told when the sheet closes.
 */
package ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import apierror.CodedApiException as ApiException
import app.commerce.AnalyticsUtility
import app.delegate.PresenterDelegate
import app.delegate.presenterDelegate
import app.di.ComponentProvider
import app.dialogs.SelectAddressDialog
import app.errors.ServerException
import app.errors.ErrorResponse
import com.github.terrakok.cicerone.Router
import app.ui.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import moxy.MvpBottomSheetDialogFragment
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.view.base.BaseActivity

abstract class BaseBottomSheet : MvpBottomSheetDialogFragment(), MessageView {
  interface DismissListener {
    fun onDismiss()
  }

  /**
   * Returning null makes onCreateView fall back to the superclass view instead of inflating a
   * layout.
   */
  abstract fun getLayoutResId(): Int?

  private var listener: DismissListener? = null

  @Inject lateinit var mainRouter: Router

  @Inject lateinit var utility: AnalyticsUtility

  /**
   * Built on first read through presenterDelegate(null), not when the fragment is constructed.
   */
  val delegate: PresenterDelegate by lazy { createDelegate() }

  private fun createDelegate(): PresenterDelegate = presenterDelegate(null)

  /**
   * The result listener is tied to viewLifecycleOwner, so this needs a created view and the
   * listener goes away with that view.
   */
  private fun showAddressDialog() {
    val dialog = SelectAddressDialog.newInstance()

    childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.SelectAddressDialog.request_key", viewLifecycleOwner) { key, bundle ->
      if (key == "ru.goulash.yoyu.SelectAddressDialog.request_key") {
        // Only a true result_key navigates to delivery selection and closes the dialog, while
        // false or a missing key leaves both as they are.
        if (bundle.getBoolean("result_key")) {
          mainRouter.navigateTo(Screens.selectDeliveryScreen(true))
          dialog.dismiss()
        }
      }
    }
    dialog.show(childFragmentManager, "SelectAddressDialog")
  }

  override fun showDefaultError() {
    showMessage(R.string.error_default)
  }

  override fun showMessage(@StringRes messageResId: Int) {
    SnackbarHelper.showSuccess(this, messageResId, 0)
  }

  /**
   * Looks one level up. A ComponentProvider or BaseFragment2 parent answers directly, a
   * BaseBottomSheet parent repeats the lookup on its own parent, and a top-level sheet or any
   * other parent type gives null.
   */
  fun getComponent(): Any? {
    val parentFragment = parentFragment
    if (parentFragment is ComponentProvider<*>) {
      return parentFragment.getComponent()
    }

    if (parentFragment is BaseFragment2) {
      return parentFragment.findComponent()
    }

    if (parentFragment is BaseBottomSheet) {
      return parentFragment.getComponent()
    }

    return null
  }

  /**
   * A null lookup throws the plain Exception, while a component of another type makes cast throw
   * ClassCastException.
   */
  protected fun <C> requireComponent(type: Class<C>): C =
      type.cast(getComponent()) ?: throw Exception("HasComponent not impl")

  override fun showMessage(message: String?) {
    // A null message falls back to the error_default resource.
    if (message == null) {
      showDefaultError()
    } else {
      SnackbarHelper.showError(this, message, 0)
    }
  }

  fun showFormattedMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
    SnackbarHelper.showError(this, getString(messageResId, *formatArgs), 0)
  }

  /**
   * False when no component is found, since isInstance(null) is false.
   */
  protected fun <C> hasComponent(type: Class<C>): Boolean = type.isInstance(getComponent())

  /**
   * Holds a single listener, so a later call replaces the earlier one.
   */
  fun setDismissListener(listener: DismissListener) {
    this.listener = listener
  }

  fun showAlert(message: String?) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton("OK", null)
        .create()
        .show()
  }

  fun showMessage2(messageResId: Int) {
    SnackbarHelper.showSuccess(this, getString(messageResId), 0)
  }

  /**
   * Checks run in order. ServerException shows its message, ValidationFailure fills
   * error_form_template with its errorMessage, a coded ApiException is examined further, and
   * anything else gives the default error.
   */
  override fun showError(e: Throwable) {
    if (e is ServerException) {
      showMessage(e.message)
      return
    }

    if (e is ErrorResponse.ValidationFailure) {
      showMessage(getString(R.string.error_form_template, e.errorMessage))
      return
    }

    when (e) {
      is ApiException -> {
        // The alert names only the first item, taken from items when that list is non-empty and
        // otherwise from response.orderItems.
        if (e.items?.isNotEmpty() == true) {
          showAlert(
              getString(
                  R.string.cart_action_cansled,
                  e.items!![0].name))
        } else if (e.response?.orderItems?.isNotEmpty() == true) {
          showAlert(getString(
              R.string.cart_action_cansled,
              e.response!!.orderItems!![0].name))
        } else {
          // With no items, the department-delivery code opens address selection, and other codes
          // show the exception message, or the default error when that message is null.
          if (e.errorCode == ApiException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.value) {
            showAddressDialog()
          } else
            showMessage(e.message)
        }
      }
      else -> showDefaultError()
    }
  }

  /**
   * Injection comes before tracking because inject fills utility, and the cast throws unless the
   * host activity is a BaseActivity.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    (activity as BaseActivity).activityComponent.inject(this)
    utility.track(javaClass.canonicalName)
    super.onCreate(savedInstanceState)
  }

  /**
   * Expanded state and hideability are set on the behavior before the dialog is shown.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext())
    val behavior = dialog.behavior

    behavior.setHideable(true)
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    val layoutId = getLayoutResId()
    // Resizes the window for the soft keyboard, and is skipped when there is no dialog.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    if (layoutId != null) {
      return inflater.inflate(layoutId, container, false)
    }

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The listener runs after the superclass has handled the dismissal.
    listener?.onDismiss()
  }
}
