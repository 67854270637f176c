/*
 * Base activity for screens that host fragments in one container and navigate with Cicerone.
 * onCreate builds the Dagger component, injects fields, inflates the host layout, installs a
 * network client in ClientHolder and syncs a cached setting. The navigator is attached to the
 * NavigatorHolder only between onResumeFragments and onPause. Touch events and back presses go to
 * the fragment in the container first. Errors from presenters arrive through showThrowError, which
 * turns them into snackbars on the container fragment or into alert dialogs, depending on the
 * exception type and its payload.
 */
package ru.obterel.android.view.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import apierror.CodedApiException
import app.commerce.AnalyticsUtility
import app.di3.AppComponent2
import app.di3.BaseActivityInjector
import app.di3.BaseActivityInjectorBuilder
import app.home.view.ErrorView
import app.main.AppNavigator
import app.ui.SnackbarHelper
import app.ui.binding.FragmentHostBinding2 as FragmentHostBinding
import ru.obterel.android.feature.login.LoginFromCartFragment as AuthFragment
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.snackbar.Snackbar
import app.errors.ErrorResponse
import app.network.ApiException
import factory.ClientFactory
import holder.ClientHolder
import javax.inject.Inject
import ru.obterel.android.feature.login.sms.SmsFragment
import module.ActivityModule
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import okhttp3.OkHttpClient
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BaseActivityPresenter
import app.network.SslConfig
import ui.base.BackPressHandler
import ui.base.BaseFragment

@SuppressLint("Registered")
open class BaseActivity: MvpAppCompatActivity(), ErrorView {

    @InjectPresenter
    lateinit var presenter: BaseActivityPresenter

    @Inject
    lateinit var appCache: AppCache
    @Inject
    lateinit var holder: NavigatorHolder
    @Inject
    lateinit var navigatorHolder: AnalyticsUtility

    private lateinit var binding: FragmentHostBinding
    lateinit var rootView: View
    @Inject
    lateinit var router: Router
    /**
     * Created on first use, so a subclass override of getContainerId is already in effect; in this
     * class it is first read in onResumeFragments.
     */
    protected val navigator: Navigator by lazy(::createNavigator)

    private val sslConfig: SslConfig by lazy {
        SslConfig()
    }

    lateinit var activityComponent: BaseActivityInjector

    protected open fun getContainerId() = R.id.container

    private fun createNavigator(): Navigator {
        // Anonymous AppNavigator bound to this activity and to the container from getContainerId.
        // Only setupFragmentTransaction is changed; all other navigation behaves as in
        // AppNavigator.
        return object : AppNavigator(this, null, getContainerId()) {
            override fun setupFragmentTransaction(
                screen: FragmentScreen,
                fragmentTransaction: FragmentTransaction,
                currentFragment: Fragment?,
                nextFragment: Fragment
            ) {
                // Going from the auth screen to the SMS screen only fades out the current one
                if (currentFragment is AuthFragment && nextFragment is SmsFragment) {
                    fragmentTransaction.setCustomAnimations(
                        0,
                        R.anim.fade_out_active
                    )
                } else {
                    super.setupFragmentTransaction(
                        screen,
                        fragmentTransaction,
                        currentFragment,
                        nextFragment
                    )
                }
            }
        }
    }

    protected fun createActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    /**
     * Must run before activityComponent.inject in onCreate. It reads applicationComponent, so the
     * Application must already hold its component.
     */
    private fun initComponent() {
        activityComponent =
            BaseActivityInjectorBuilder.builder()
                .appComponent(applicationComponent)
                .activityModule(createActivityModule())
                .build()
    }

    /**
     * Each non-null event is passed to the container fragment before normal dispatch. The result
     * comes only from super, so the fragment cannot consume the event.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let { containerFragment?.dispatchTouch(it) }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Looks up R.id.container directly, not getContainerId(). Null when that slot is empty or
     * holds a fragment that is not a BaseFragment; in that case the snackbar methods below show
     * nothing.
     */
    val containerFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    /**
     * Throws if the Application is not an ObterelApplication or if its appComponent is still null.
     */
    val applicationComponent: AppComponent2
        get() = (application as ObterelApplication).appComponent!!

    @ProvidePresenter
    fun providePresenter(): BaseActivityPresenter {
        return presenter
    }

    /**
     * A null message falls back to the generic error; a non-null one shows as a long error
     * snackbar on the container fragment.
     */
    fun showMessage(message: String?) {
        when {
            message != null -> containerFragment?.let {
                SnackbarHelper.showError(it, message, Snackbar.LENGTH_LONG)
            }

            else -> showGenericError()
        }
    }

    fun showMessageRes(@StringRes messageRes: Int) {
        containerFragment?.let {
            SnackbarHelper.showSuccess(it, messageRes, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Goes through showMessageRes, so it is shown with SnackbarHelper.showSuccess.
     */
    fun showGenericError() {
        showMessageRes(R.string.message_generic_error)
    }

    /**
     * The first matching branch wins. For CodedApiException: if items is empty and
     * response.orderItems is [A, B], the dialog names only A. If both lists are empty and
     * errorCode equals the INVALID_DEPARTMENT_DELIVERY code, the fixed invalid-delivery dialog
     * appears. Otherwise e.message is shown.
     */
    override fun showThrowError(e: Throwable) {
        when (e) {
            is ErrorResponse.DetailFailure -> {
                // A null errorMessage is passed to the format string as an empty string.
                showMessage(getString(R.string.offer_price_past, e.errorMessage ?: ""))
            }

            is ErrorResponse.EmptyFailure -> {
                showMessage(getString(R.string.maintenance, e.errorMessage ?: ""))
            }

            is ApiException -> {
                showMessage(e.message)
            }

            is CodedApiException -> {
                if (!e.items.isNullOrEmpty()) {
                    showErrorDialog(
                        getString(
                            R.string.error_delivery_not_available_text,
                            e.items!![0].name
                        )
                    )
                } else if (!e.response?.orderItems.isNullOrEmpty()) {
                    showErrorDialog(
                        getString(
                            R.string.error_delivery_not_available_text,
                            e.response?.orderItems!![0].name
                        )
                    )
                } else if (e.errorCode == CodedApiException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.code()) {
                    showInvalidDeliveryDialog()
                } else {
                    showMessage(e.message)
                }
            }

            else -> {
                showGenericError()
            }
        }
    }

    /**
     * Dialog with a single OK button; the null listener only closes it.
     */
    private fun showErrorDialog(text: String) {
        AlertDialog.Builder(this)
            .setMessage(text)
            .setPositiveButton("OK", null)
            .create().show()
    }

    private fun showInvalidDeliveryDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.error_invalid_delivery_type2)
            .setPositiveButton("OK", null)
            .create().show()
    }

    /**
     * A BackPressHandler fragment in the container gets the first chance; when it returns true,
     * the activity's default back handling is skipped.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(getContainerId())

        if (fragment is BackPressHandler) {
            if (fragment.handleBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Injection happens before super.onCreate, so fields such as the NavigatorHolder and AppCache
     * are set before the superclass and any restored fragments run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        initComponent()
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        rootView = window.decorView.rootView

        // Shared client built with the app's SSL configuration
        val okHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
            .build()
        // Replaces the ClientHolder client each time an activity is created, passing the
        // application context rather than the activity.
        ClientHolder.set(
            ClientFactory.create(
                applicationContext,
                okHttpClient
            )
        )

        syncDarkMode()
    }

    // Stores the application's current dark mode state in the cache when it differs
    private fun syncDarkMode() {
        // Reads areNotificationsEnabled from the application and writes it to
        // appCache.isNotificationEnabled only when the two differ.
        val isNightModeAppEnabled = (application as ObterelApplication).areNotificationsEnabled()
        if (appCache.isNotificationEnabled != isNightModeAppEnabled) {
            appCache.isNotificationEnabled = isNightModeAppEnabled
        }
    }

    override fun onPause() {
        // With the navigator detached while paused, Cicerone runs no fragment transactions after
        // state is saved. Commands sent in the meantime wait in the NavigatorHolder until a
        // navigator is set again.
        holder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // onResumeFragments runs after fragments are resumed, so pending commands run their
        // transactions on a resumed fragment manager.
        holder.setNavigator(navigator)
    }
}
