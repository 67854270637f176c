/*
 * Shows one info page, picked by a code in the fragment arguments, as styled HTML in a WebView,
 * and handles loading and network errors. onCreate injects the presenter, and createPresenter
 * gives it the page type. The presenter then calls showProgress, showAuthInfo and showFatalError
 * as loading goes on. showAuthInfo wraps the page content in HTML whose styles follow the screen
 * width and night mode. A compose panel built in onViewCreated shows network errors, calls
 * reloadAgreement to retry, and hides itself on close.
 */
package ru.obterel.android.feature.common.agreement

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.core.view.isVisible
import ui.base.BaseFragment2 as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import app.di3.LoginInjector
import app.di3.ScreensInjector
import app.shop.InfoPage
import insets.applyInsetter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.auth.ui.AuthView
import com.github.terrakok.cicerone.Router
import auth.InfoPageType
import ru.obterel.android.R
import app.ui.binding.FragmentAgreementBinding
import kotlin.math.roundToInt

class AgreementFragment : BaseFragment(), AuthView {

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: AgreementPresenter

    /**
     * Page code written by newInstance; with no such key it falls back to 1, which updateTitle
     * maps to the privacy policy title. requireArguments throws if the fragment has no arguments
     * at all.
     */
    private val agreementLink: Int by lazy { requireArguments().getInt(AGREEMENT_LINK, 1) }

    private val binding: FragmentAgreementBinding by viewBinding(FragmentAgreementBinding::bind)

    private lateinit var componentNetworkConnection: NetworkConnectionContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is already set by the time
        // createPresenter returns it; reading that lateinit field earlier would throw.
        if (hasComponent(LoginInjector::class.java)) {
            requireComponent(LoginInjector::class.java).inject(this)
        } else {
            requireComponent(ScreensInjector::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    private fun hideContainer() {
        binding.headerPanel.root.isVisible = false
    }

    private fun updateTitle(linkId: Int) {
        // Codes outside 1 to 3, e.g. 7, fall to the complete registration title.
        binding.toolbar.titleText = when(linkId) {
            1 -> getString(R.string.privat_policy)
            2 -> getString(R.string.user_agreement)
            3 -> getString(R.string.partners_list)
            else -> getString(R.string.complete_registration)
        }
    }

    private fun initComposeContent() {
        // Must be built before showFatalError runs, since that method reads this lateinit field.
        componentNetworkConnection = NetworkConnectionComponent(
            componentContext = delegate,
            retryAction = { reloadAgreement() },
            close = { hideContainer() },
        )

        binding.headerPanel.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    override fun getLayoutResId() = R.layout.scroll_web_screen

    @ProvidePresenter
    fun createPresenter(): AgreementPresenter {
        // The type has to be set here, before the presenter's first view attach starts loading
        // with it.
        presenter.agreementType = InfoPageType.fromCode(agreementLink)
        return presenter
    }

    override fun showProgress(show: Boolean) {
        binding.footerPanel.root.isVisible = show
    }

    override fun showFatalError(throwable: Throwable?) {
        componentNetworkConnection.setErrorType(throwable)
        // A null throwable hides the panel, so a successful load also clears a previously shown
        // error.
        binding.headerPanel.root.isVisible = throwable != null
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.toolbar.applyInsetter {
            type(topStart = true) { hidePaddings() }
        }

        binding.scrollView.applyInsetter {
            type(topStart = true) { hidePaddings() }
        }

        binding.scrollView.applyInsetter {
            type(bottomEnd = true) { hidePaddings() }
        }
    }

    override fun showAuthInfo(data: InfoPage) {
        binding.webView.settings.builtInZoomControls = false
        val html = wrapHtml(data.content)
        // A null base URL and history URL load the HTML string directly as UTF-8 text.
        binding.webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null)
        // Only an explicit false hides the button; with no arguments the comparison is null ==
        // false, so the button shows.
        binding.button.visibility = if ((arguments?.getBoolean(KEY_SHOW_BUTTON, false) == false)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.button.setOnClickListener { onConfirmClicked() }
        binding.scrollView.visibility = View.VISIBLE
        binding.toolbar.titleText = data.title
        // Runs after the title from data is set, so the fixed title for agreementLink is the one
        // that stays.
        updateTitle(agreementLink)
    }

    private fun wrapHtml(webContent: String): String {
        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only UI_MODE_NIGHT_YES picks the dark theme; undefined night mode falls to light.
        val theme = if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) Theme.DARK else Theme.LIGHT
        return buildString {
            append("<html><head>")
            append(buildStyles())
            // The theme value becomes the body class that the style selectors from buildStyles
            // match.
            append("</head><body class=\"${theme.value}\">$webContent</body>")
        }
    }

    // Caps element width at the screen width in dp and sets text and background colors per theme
    private fun buildStyles(): String {
        // System pixel width divided by density gives dp: for example 1080 px at density 2.75 is
        // about 392.7 dp, and 97.5 percent of that rounds to a cap of 383px.
        val screenWidthPixels = Resources.getSystem().displayMetrics.widthPixels / resources.displayMetrics.density
        val threshold = (screenWidthPixels * 0.975).roundToInt()
        return buildString {
            append("<style type=\"text/css\">* { max-width:$threshold")
            append("px")
            append(" }.")
            append(Theme.LIGHT.value)
            append(" * { ")
            append("   color: #000000!important;")
            append("}.")
            append(Theme.DARK.value)
            append(" * { ")
            append("   color: #FFFFFF!important;")
            append("}.")
            append(Theme.LIGHT.value)
            append(" { ")
            append("   background-color:#FFFFFF!important;")
            append("}.")
            append(Theme.DARK.value)
            append(" { ")
            append("   background-color:#121212!important;")
            append("}a { color: #F02F2E; }</style>")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the presenter can report an error to this view, so
        // componentNetworkConnection exists by then.
        initComposeContent()

        binding.toolbar.setOnClickListener {
            router.exit()
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
    }

    private fun onConfirmClicked() {
    }

    fun reloadAgreement() {
        presenter.loadAgreement()
    }

    companion object Factory {

        /**
         * The values serve both as the body class in wrapHtml and as CSS class selectors in
         * buildStyles, so they must stay matching.
         */
        enum class Theme(val value: String) {
            LIGHT("light"),
            DARK("dark")
        }

        fun newInstance(type: InfoPageType, showButton: Boolean): AgreementFragment {
            val fragment = AgreementFragment()
            val bundle = Bundle()
            // Stores the page code that agreementLink reads back and createPresenter turns into a
            // page type with InfoPageType.fromCode.
            bundle.putInt(AGREEMENT_LINK, type.code)
            bundle.putBoolean(KEY_SHOW_BUTTON, showButton)
            fragment.arguments = bundle
            return fragment
        }

        private const val AGREEMENT_LINK = "agreement_link"
        private const val KEY_SHOW_BUTTON = "show_button"
    }
}
