/*
 * Hosts the login flow in its own child navigation and builds a login component that children can
 * reach through getComponent. On first creation it pushes the login screen, using flags taken from
 * its arguments. When a child posts a result, it routes the app to the screen named in its
 * arguments. It then reports the login channel to analytics, unless the result says the step was
 * skipped. newInstance builds the argument bundle whose keys onCreate and handleSmsResult read
 * back.
 */
package login

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.setFragmentResult
import app.commerce.AnalyticsUtility
import app.commerce.ContactChannel
import app.di3.LoginInjector
import app.di3.LoginInjectorFactory
import modules.AppModule
import javax.inject.Inject
import auth.LoginType
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import app.di.ComponentProvider
import ru.obterel.android.Screens
import ru.obterel.android.feature.launch.LaunchFragment
import ui.base.BaseFragment
import androidx.core.os.bundleOf

class SmsFragment2 : BaseFragment(), ComponentProvider<LoginInjector> {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: FragmentHolder

    private var injector: LoginInjector? = null

    override fun getNavigatorHolder() = holder

    override fun getParentRouter() = router

    /**
     * Throws if called before initComponent has run, because injector stays null until then.
     */
    override fun getComponent(): LoginInjector = injector!!

    @Inject
    lateinit var analyticsUtility: AnalyticsUtility

    // A missing login type is reported as a phone login
    private fun mapLoginTypeToMethod(loginType: LoginType?): ContactChannel {
        return when (loginType) {
            LoginType.SMS -> ContactChannel.SMS
            LoginType.WhatsApp -> ContactChannel.WHATSAPP
            LoginType.WhatsAppSms -> ContactChannel.WHATSAPP_SMS
            LoginType.Telegram -> ContactChannel.TELEGRAM
            LoginType.Call -> ContactChannel.PHONE
            else -> ContactChannel.PHONE
        }
    }

    private fun handleSmsResult(bundle: Bundle) {
        // The flag defaults to true, so a result bundle without it counts as skipped and nothing
        // is tracked.
        val isSkipped = bundle.getBoolean("ru.goulash.yoyu.SmsFragment.RESULT_IS_SKIPPED", true)
        if (isSkipped) return

        val sourceScreen = requireArguments().getString("ru.goulash.yoyu.extra.ARG_SOURCE_SCREEN", "")
        // Android 13 and newer use the typed getSerializable. Older versions cast the untyped
        // value, so a value of another type becomes null, which mapLoginTypeToMethod reports as
        // PHONE.
        val loginType: LoginType? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                bundle.getSerializable("ru.goulash.yoyu.SmsFragment.RESULT_LOGIN_TYPE", LoginType::class.java)
            }
            else -> {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ru.goulash.yoyu.SmsFragment.RESULT_LOGIN_TYPE") as? LoginType
            }
        }
        val method = mapLoginTypeToMethod(loginType)
        analyticsUtility.trackLogin(method, sourceScreen!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that router, holder and the component are
        // already set when the base class's creation code runs.
        initComponent()
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the saved state already holds the navigation,
        // so pushing again would add a second login screen.
        if (savedInstanceState == null) {

            // True only when the source screen argument equals LaunchFragment's canonical name; a
            // missing argument gives an empty string and therefore false.
            val cameFromLaunch = requireArguments().getString("ru.goulash.yoyu.extra.ARG_SOURCE_SCREEN", "") == LaunchFragment::class.java.canonicalName
            getParentRouter().navigateTo(Screens.loginFromCartScreen(
                requireArguments().getBoolean("ru.goulash.yoyu.extra.ARG_SHOW_NAV_BAR", true),
                requireArguments().getBoolean("ru.goulash.yoyu.extra.ARG_CAN_SKIP", false),
                cameFromLaunch
            ))
        }
        // Registered on every creation, including restores, because result listeners are not kept
        // in saved state; the listener is tied to this fragment's lifecycle.
        childManager.setFragmentResultListener("ru.goulash.yoyu.SmsFragment.REQUEST_KEY", this) { _, result ->
            System.out.println("setFragmentResultListener SmsFragment")
            val screen = requireArguments().getString("ru.goulash.yoyu.LoginFlowFragment.ARG_SCREEN", "")
            // Routing happens before tracking. For example, a result with screen "main" first
            // replaces the root with the main tabs, and then, if not skipped, logs the channel.
            when (screen) {
                "banners" -> {
                    appRouter.newRootScreen(Screens.bannerPagerScreen(null, null))
                }
                "main" -> {
                    appRouter.newRootScreen(Screens.mainTabsScreen())
                }
                "delivery" -> {
                    appRouter.navigateTo(Screens.selectDeliveryScreen())
                }
                else -> {
                    // Any other screen is handed back to the login flow
                    this@SmsFragment2.setFragmentResult(
                        "ru.goulash.yoyu.LoginFlowFragment.REQUEST_KEY",
                        bundleOf("ru.goulash.yoyu.LoginFlowFragment.ARG_SCREEN" to screen)
                    )
                    appRouter.exit()
                }
            }
            handleSmsResult(result)
        }
    }

    private fun initComponent() {
        injector = LoginInjectorFactory
            .builder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
        injector!!.inject(this)
    }

    // Touch events are ignored on this screen
    override fun dispatchTouch(ev: MotionEvent) {

    }

    companion object {

        fun newInstance(
            screen: String,
            showNavBar: Boolean,
            canSkip: Boolean,
            sourceScreen: String
        ): SmsFragment2 {
            val bundle = Bundle().apply {
                putString("ru.goulash.yoyu.LoginFlowFragment.ARG_SCREEN", screen)
                putBoolean("ru.goulash.yoyu.extra.ARG_SHOW_NAV_BAR", showNavBar)
                putBoolean("ru.goulash.yoyu.extra.ARG_CAN_SKIP", canSkip)
                putString("ru.goulash.yoyu.extra.ARG_SOURCE_SCREEN", sourceScreen)
            }
            // These argument keys must match the ones onCreate and handleSmsResult read; when the
            // nav bar and skip flags are absent, they are read as true and false.
            return SmsFragment2().apply { arguments = bundle }
        }
    }
}
