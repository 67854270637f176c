package ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.di.ComponentProvider
import app.commerce.AnalyticsUtility
import app.delegate.PresenterDelegate
import app.delegate.presenterDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.ui.SnackbarHelper
import com.github.terrakok.cicerone.Router
import credentials.CredentialStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import android.content.Context
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.view.base.BaseActivity

/**
 * Screen base: inflates [getLayoutResId], finds the injector its screen injects itself from (the
 * nearest parent screen that provides one, else the activity's), and blocks the back key while
 * [allowBackPress] is false.
 */
abstract class BaseFragment2 : MvpAppCompatFragment(), BackPressHandler, MessageView {

    @Inject
    lateinit var cache: AppCache

    @Inject
    lateinit var credentialStore: CredentialStore

    @Inject
    lateinit var utility: AnalyticsUtility

    /** Subscriptions that live as long as the screen's view. */
    val disposables = CompositeDisposable()

    /**
     * True by default; handleBackPressed returns its negation, so false consumes the back key.
     */
    var allowBackPress: Boolean = true

    open fun getLayoutResId(): Int? = null

    /**
     * A null layout gives no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getLayoutResId()?.let { inflater.inflate(it, container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read only here, so setKeyboardInsetsEnabled must be called before the view
        // is created.
        if (keyboardInsetsEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
                root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        // setupInsets runs before onViewReady, so screen setup sees the padding already applied.
        setupInsets()
        onViewReady()
    }

    /** Where a screen applies the window insets to its views, once its view is created. */
    protected open fun setupInsets() {
    }

    protected open fun onViewReady() {
    }

    override fun onDestroyView() {
        // clear() keeps the container usable for the next view; dispose() would drop later adds.
        disposables.clear()
        super.onDestroyView()
    }

    override fun handleBackPressed(): Boolean = !allowBackPress

    /**
     * Returns the nearest parent ComponentProvider's component, else the activity's, else null
     * when the activity isn't a BaseActivity.
     */
    fun findComponent(): Any? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is ComponentProvider<*>) return parent.getComponent()
            parent = parent.parentFragment
        }
        return (activity as? BaseActivity)?.activityComponent
    }

    /** The activity's router, the one the app's screens are opened with. */
    fun getMainRouter(): Router = (activity as BaseActivity).activityComponent.router

    override fun showDefaultError() {
        showMessage(R.string.error_default)
    }

    override fun showMessage(@StringRes messageResId: Int) {
        // String ids use the success style; plain strings use the error style.
        SnackbarHelper.showSuccess(this, messageResId, 0)
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the default error text.
        if (message == null) showDefaultError() else SnackbarHelper.showError(this, message, 0)
    }

    override fun showError(e: Throwable) {
        showMessage(e.message)
    }

    /** Opens the link in the app that handles it; without one, shows the default error. */
    fun openUrl(url: String) {
        // runCatching catches any failure to start the intent, such as no app handling the link.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.onFailure { showDefaultError() }
    }

    /**
     * A component of another type makes Class.cast throw ClassCastException; only null reaches the
     * IllegalStateException.
     */
    protected fun <C> requireComponent(type: Class<C>): C =
        type.cast(findComponent()) ?: throw IllegalStateException("No ${type.simpleName} for ${javaClass.simpleName}")

    /**
     * Null or a component of another type gives false, never an exception.
     */
    fun hasComponent(type: Class<*>): Boolean = type.isInstance(findComponent())

    /** The screen's component context, which its components (the network-error banner) live in. */
    val delegate: PresenterDelegate by lazy { presenterDelegate(null) }

    val analytics: AnalyticsUtility
        get() = AnalyticsUtility.instance

    private var keyboardInsetsEnabled = false

    /** With keyboard insets on, the screen's view is padded at the bottom by the open keyboard. */
    fun setKeyboardInsetsEnabled(enabled: Boolean) {
        // Takes effect only if set before onViewCreated.
        keyboardInsetsEnabled = enabled
    }

    /** Shows or hides the system navigation bar while the screen is shown. */
    fun setNavBarVisible(visible: Boolean) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        val window = requireActivity().window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) controller.show(WindowInsetsCompat.Type.navigationBars())
        else controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * The cast throws ClassCastException if the application is another class.
     */
    val obterelApplication: ObterelApplication
        get() = requireActivity().application as ObterelApplication

    val appContext: Context
        get() = requireContext().applicationContext

    /** The analytics the screen reports its actions to. */
    val screen: AnalyticsUtility
        get() = AnalyticsUtility.instance

    /**
     * Behaves like requireComponent: it throws when no matching component is found.
     */
    fun <C> getComponent(type: Class<C>): C = requireComponent(type)

    /** Opens the dialer with the number; nothing happens for a missing one. */
    fun dialPhone(phone: String?) {
        // A blank number is skipped, just like null.
        if (phone.isNullOrBlank()) return
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
