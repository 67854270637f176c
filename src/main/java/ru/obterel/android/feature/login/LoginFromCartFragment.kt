/*
 * Shows the login screen reached from the cart. It has a masked phone field, a two-column grid of
 * login types, optional back and skip buttons, and an intro logo animation. Arguments from
 * newInstance turn the back button, skip button and animation on or off. Saved state remembers
 * whether the animation and keyboard step already ran, so a recreated view does not repeat them.
 * Each text change sends digits to the presenter, and tapping a type asks the presenter to check
 * them. The presenter answers through LoginFlowView by listing types, toggling progress and
 * errors, or opening the SMS screen.
 */
package ru.obterel.android.feature.login

import app.commerce.ActionLabel
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import auth.LoginType
import ui.base.BaseFragment2 as BaseFragment
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import app.di3.LoginInjector
import javax.inject.Inject
import kotlin.math.max
import login.LoginFlowView
import login.LoginTypeAdapter
import login.LoginTypeModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ru.tinkoff.decoro.MaskImpl as BonusPromotionSpanBuilder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.tinkoff.decoro.watchers.FormatWatcher as PhoneFormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneTextWatcher
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.FragmentAuthCartBinding
import span.LinkUtils
import app.ui.hide
import app.ui.makeInvisible
import app.ui.show
import ru.tinkoff.decoro.slots.PredefinedSlots
import utils.KeyboardUtils
import by.kirich1409.viewbindingdelegate.viewBinding

class LoginFromCartFragment : BaseFragment(), LoginFlowView {
    private val binding by viewBinding(FragmentAuthCartBinding::bind)

    /**
     * Assigned in initComposableComponents during onViewCreated; showFatalError reads it, so that
     * callback must not arrive before the view exists.
     */
    private lateinit var componentNetworkConnection: NetworkConnectionContract

    /**
     * Filled by the injector in onCreate before super.onCreate runs, then handed out unchanged by
     * providePresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: LoginFromCartPresenter

    @ProvidePresenter
    fun providePresenter(): LoginFromCartPresenter = presenter

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var flowRouter: Router

    @Inject
    lateinit var router: Router

    private var phoneWatcher: PhoneFormatWatcher? = null

    /**
     * Built on first access, which is setupRecycler; a tap logs the analytics event and then lets
     * the presenter decide between SMS navigation and the phone prompt.
     */
    private val adapterLazy = lazy {
        LoginTypeAdapter { type ->
            analytics.logEvent(ActionLabel.SELECT_LOGIN_TYPE)
            presenter.onLoginTypeSelected(type)
        }
    }

    private val adapter by adapterLazy

    /**
     * Set only in the insets listener once a bottom inset appears; until then showLoginTypes hides
     * the keyboard.
     */
    private var wasKeyboardShown = false
    private var wasAnimationShown = false
    private var introAnimator: ValueAnimator? = null
    /**
     * Read on first access; a missing flag counts as false.
     */
    private val withAnimationLazy = lazy {
        requireArguments().getBoolean(EXTRA_WITH_ANIMATION, false)
    }

    private val isWithAnimation by withAnimationLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // On first creation the bundle is null, so both flags start false.
        wasKeyboardShown = savedInstanceState?.getBoolean(WAS_SHOWED_KEYBOARD, false) ?: false
        wasAnimationShown = savedInstanceState?.getBoolean(BUNDLE_WAS_SHOWED_ANIMATION, false) ?: false
        setNavBarVisible(arguments?.getBoolean(EXTRA_FROM_SHOW_NAV_BAR, false) ?: false)
        requireComponent(LoginInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(WAS_SHOWED_KEYBOARD, wasKeyboardShown)
        outState.putBoolean(BUNDLE_WAS_SHOWED_ANIMATION, wasAnimationShown)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // ValueAnimator.cancel fires onAnimationEnd, so listeners are removed first; otherwise
        // setAnimationVisible would touch the binding after the view is gone.
        introAnimator?.removeAllListeners()
        introAnimator?.removeAllUpdateListeners()
        introAnimator?.cancel()
        introAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay shows only for an animated instance whose animation has not yet run; after a
        // restore with the flag saved, the static header shows instead.
        setAnimationVisible(!wasAnimationShown && isWithAnimation)
        setupRecycler()
        setupNavigation()
        setupPhoneInput()
        setupPersonalCheck()
        initComposableComponents()
    }

    private fun initComposableComponents() {
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            { loadLoginTypes() },
            { binding.includedToolbar.root.isVisible = false }
        )

        binding.includedToolbar.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    override fun setupInsets() {
        super.setupInsets()

        ViewCompat.setOnApplyWindowInsetsListener(binding.scroll) { view, insets ->
            val binding = binding

            val systemBottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val topPadding = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // True only when the system bars report a bottom inset; the footer text rule, the
            // animation start and the keyboard flag all depend on it.
            val hasNotch = systemBottomInset > 0

            binding.scroll.apply {
                // Bottom padding takes the larger inset rather than the sum, e.g. bar 48 and
                // keyboard 600 give 600, so content clears the keyboard without a double gap.
                setPaddingRelative(
                    paddingStart,
                    topPadding,
                    paddingEnd,
                    max(systemBottomInset, imeBottomInset)
                )
            }
            val heightWithoutKeyboard = binding.footerLayout.height + binding.inputLayout.height
            // Room left after both insets, the top inset, footer and input; e.g. scroll 1000, top
            // 50, bottom 40, keyboard 600, footer+input 400 gives -90, so the text hides.
            val isFooterTextVisible = hasNotch && (binding.scroll.height - topPadding - systemBottomInset - imeBottomInset - heightWithoutKeyboard) > 0
            binding.sendConfirmationTextView.isVisible = !hasNotch || isFooterTextVisible
            // Keeps the input field in view after padding changes.
            binding.scroll.scrollTo(0, binding.inputLayout.top)

            if (hasNotch) {
                // Runs at most once per saved state; startAnimation reads measured heights of the
                // logo and header.
                if (isWithAnimation && !wasAnimationShown) {
                    startAnimation()
                    wasAnimationShown = true
                }

                if (!wasKeyboardShown) {
                    wasKeyboardShown = true
                }
            }

            // Insets are returned as received, so child views still get them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    fun loadLoginTypes() {
        presenter.loadLoginTypes()
    }

    override fun showLoginTypes(loginTypes: List<LoginTypeModel>) {
        adapter.submitList(loginTypes)

        // Keyboard is dismissed when types arrive before the first inset pass with a bottom inset.
        if (!wasKeyboardShown) {
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        binding.inputLayout.clearInputFocus()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    private fun setupPersonalCheck() {
        // Without a context both parts fall back to empty strings.
        val part1 = context?.getString(R.string.SmsFragment_PromoStart) ?: ""
        val part2 = context?.getString(R.string.SmsFragment_PromoEnd) ?: ""
        // The last two arguments are part1.length + 1 and that plus part2.length; e.g. parts of 10
        // and 8 characters give 11 and 19.
        LinkUtils.setClickableSpan(
            binding.regPersonalCheckText,
            { router.navigateTo(Screens.privacyScreen()) },
            part1,
            part2,
            part1.length + 1,
            part1.length + 1 + part2.length
        )
    }

    /**
     * Colors the first two characters of the hint with the primary color and leaves the rest
     * plain; a shorter hint colors only what it has. Called on every setAnimationVisible,
     * including the animation end.
     */
    private fun setupHint() {
        val hint = getString(R.string.SmsFragment_InputTitle)
        val spannable = SpannableStringBuilder()
        val red = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        var pos = spannable.length
        spannable.append(hint.take(2))
        spannable.setSpan(red, pos, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.append(hint.drop(2))
        binding.inputLayout.hint = SpannedString(spannable)
    }

    private fun setupPhoneInput() {
        // Terminated mask over the RUS_PHONE_NUMBER slots, with its hardcoded head hidden from the
        // text.
        val spanBuilder = BonusPromotionSpanBuilder.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        spanBuilder.setHideHardcodedHead(true)
        phoneWatcher = PhoneTextWatcher(spanBuilder)
        with(binding.inputLayout) {
            setTextWatcher(phoneWatcher!!)
            // E.g. 11 unformatted digits become 10, which meets the presenter's minimum of 10.
            setOnTextChanged {
                // digits only, without the first one
                presenter.setPhone(
                    phoneWatcher!!.mask.toUnformattedString()
                        .replace("[^0-9]".toRegex(), "")
                        .drop(1)
                )
            }
        }
    }

    private fun setupRecycler()  {
        // Relies on the layout giving the RecyclerView a GridLayoutManager, else the cast throws;
        // span 2 fills a full row, e.g. with 5 items position 4 spans 2 and positions 0–3 span 1.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // with an odd item count the last item takes both columns
            override fun getSpanSize(position: Int): Int {
                val itemCount = adapter.itemCount
                return if (itemCount % 2 > 0 && position == itemCount - 1) {
                    2
                } else {
                    1
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupNavigation() {
        // A missing argument counts as false and hides the button.
        if (arguments?.getBoolean(EXTRA_FROM_SHOW_NAV_BAR) == true) {
            binding.ivBack.show()
            binding.ivBack.setOnClickListener {
                router.exit()
            }
        } else {
            binding.ivBack.hide()
        }

        if (arguments?.getBoolean(EXTRA_FROM_CAN_SKIP) == true) {
            binding.skipButton.show()
            binding.skipButton.setOnClickListener {
                analytics.logEvent(ActionLabel.SKIP_LOGIN)

                // The result goes through the fragment result API; a listener registered for the
                // same request key receives the skipped flag.
                val result = bundleOf("ru.goulash.yoyu.SmsFragment.RESULT_IS_SKIPPED" to true)
                setFragmentResult("ru.goulash.yoyu.SmsFragment.REQUEST_KEY", result)
            }
        } else {
            binding.skipButton.hide()
        }
    }

    private fun setAnimationVisible(isVisible: Boolean) {
        val binding = binding
        setupHint()
        if (isVisible) {
            // makeInvisible keeps the header's space, so the layout does not shift while the logo
            // stands in for it.
            binding.headerObterel.makeInvisible()
            binding.animationLogo.show()
            binding.animationShimmer.show()
        } else {
            binding.headerObterel.show()
            binding.animationLogo.hide()
            binding.animationShimmer.hide()
        }
    }

    private fun startAnimation() {
        val binding = binding
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500
        // Upward travel is half the screen height minus a quarter of the logo height minus the
        // header's y; e.g. 2000, 400 and 100 give 800 px.
        val endTranslateY = (resources.displayMetrics.heightPixels / 2) - (binding.animationLogo.height / 4) - binding.headerLayout.y
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            // At progress p the logo rises p times that distance and shrinks from 1 to 0.5, the
            // footer slides up from its own height to 0, and the shimmer fades out.
            binding.animationLogo.translationY = -progress * endTranslateY
            val scale = 1.0f - (progress / 2)
            binding.animationLogo.scaleX = scale
            binding.animationLogo.scaleY = scale
            binding.footerLayout.translationY = binding.footerLayout.height * (1f - progress)
            binding.animationShimmer.alpha = 1f - progress
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // Swaps the overlay for the static header once the motion finishes.
                setAnimationVisible(false)
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        introAnimator = animator
        animator.start()
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_auth_cart

    override fun showProgress(show: Boolean) {
        if (show) {
            // Progress stays hidden while the intro shimmer is visible, so it does not cover the
            // animation.
            if (binding.animationShimmer.visibility != View.VISIBLE) {
                binding.includedSummary.root.show()
            }
        } else {
            binding.includedSummary.root.hide()
        }
    }

    override fun showFatalError(exception: Throwable?) {
        componentNetworkConnection.setErrorType(exception)
        // A null error hides the network component's slot; any error shows it.
        binding.includedToolbar.root.isVisible = exception != null
    }

    override fun showLoginRequest(phone: String, type: LoginType) {
        // The login type is passed by ordinal, so the SMS screen depends on the order of the
        // LoginType entries.
        router.navigateTo(Screens.smsScreen(phone, requireArguments().getBoolean(EXTRA_FROM_SHOW_NAV_BAR), type.ordinal))
    }

    override fun showNoSmsConfirmation() {
        showMessage(R.string.SmsFragment_EnterPhone)
    }

    companion object Factory {
        private const val EXTRA_FROM_SHOW_NAV_BAR = "ru.goulash.yoyu.extra.EXTRA_FROM_SHOW_NAV_BAR"
        private const val EXTRA_FROM_CAN_SKIP = "ru.goulash.yoyu.extra.EXTRA_FROM_CAN_SKIP"
        private const val EXTRA_WITH_ANIMATION = "ru.goulash.yoyuextra.WITH_ANIMATION"
        private const val WAS_SHOWED_KEYBOARD = "saveArgs.WAS_SHOWED_KEYBOARD"
        private const val BUNDLE_WAS_SHOWED_ANIMATION = "saveArgs.BUNDLE_WAS_SHOWED_ANIMATION"

        /**
         * Arguments are stored in a Bundle so they survive recreation; the fragment reads them
         * lazily or in onCreate.
         */
        fun newInstance(withNavBar: Boolean, canSkip: Boolean, withAnimation: Boolean): LoginFromCartFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_FROM_SHOW_NAV_BAR, withNavBar)
                putBoolean(EXTRA_FROM_CAN_SKIP, canSkip)
                putBoolean(EXTRA_WITH_ANIMATION, withAnimation)
            }
            return LoginFromCartFragment().apply { arguments = args }
        }
    }
}
