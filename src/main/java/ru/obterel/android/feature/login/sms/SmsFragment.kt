/*
 * Drives the confirmation-code step of login: four single-character cells collect a code, which is
 * joined and handed to SmsCodePresenter once every cell is filled. The presenter calls back
 * through SmsView to set texts, error styling, the resend countdown and progress. The arguments
 * written by newInstance set the login type. That type chooses between a code-entry layout (SMS,
 * call, WhatsApp-SMS) and a layout with only an image, a subtitle and an open-app button
 * (WhatsApp, Telegram). Focus moves forward as cells fill and back on backspace in an empty cell,
 * and the outcome reaches the parent as a fragment result under REQUEST_KEY.
 */
package ru.obterel.android.feature.login.sms

import app.commerce.ActionLabel as AnalyticsEvent
import auth.LoginType
import ui.base.BaseFragment2 as BaseFragment
import app.di3.LoginInjector
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import ru.tinkoff.decoro.MaskImpl as BonusPromotionSpanBuilder
import com.github.terrakok.cicerone.Router
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog.TypefaceSpan as CustomTypefaceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.setFragmentResult
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import utils.KeyboardUtils.hideKeyboard
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSmsCodeBinding
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import utils.KeyboardUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

/**
 * Screen where the user enters the four-digit confirmation code received
 * by SMS, call, WhatsApp or Telegram.
 */
class SmsFragment : BaseFragment(), SmsView {

    @Inject
    lateinit var navigator: Router

    /**
     * The back button calls exit() on this router to leave the screen.
     */
    @Inject
    lateinit var router: Router

    private val binding by viewBinding(FragmentSmsCodeBinding::bind)

    @InjectPresenter
    lateinit var presenter: SmsCodePresenter

    /**
     * Stored as an ordinal by newInstance and mapped back through LoginType.values(), falling back
     * to SMS when the key is absent. An int outside the enum's range makes values()[...] throw on
     * first access.
     */
    private val authType: LoginType by lazy {
        LoginType.values()[requireArguments().getInt(ARG_AUTH_TYPE, LoginType.SMS.ordinal)]
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_sms_code

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate runs.
        requireComponent(LoginInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setKeyboardInsetsEnabled(true)
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    @ProvidePresenter
    fun createPresenterWithArguments(): SmsCodePresenter {
        // Forwards the phone (may be null), the boolean stored under ARG_SMS (false if absent) and
        // the resolved login type. With no arguments at all, configure is not called.
        val currentArguments = arguments
        if (currentArguments != null) {
            presenter.configure(
                currentArguments.getString(ARG_PHONE, null),
                currentArguments.getBoolean(ARG_SMS, false),
                authType)
        }
        return presenter
    }

    private fun setupListeners() {
        binding.button.setOnClickListener { router.exit() }
        binding.repeatBtn.setOnClickListener { presenter.resend() }
        // Cells 1 to 3 share one pattern: any non-blank text moves focus to the next cell, while
        // clearing a cell leaves focus in place. Every change, including a clear, goes through
        // submitCodeIfComplete, so any edit also resets the error styling.
        binding.editCode1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || TextUtils.getTrimmedLength(s) != 0) {
                    binding.editCode2.requestFocus()
                }

                submitCodeIfComplete()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.editCode2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || TextUtils.getTrimmedLength(s) != 0) {
                    binding.editCode3.requestFocus()
                }

                submitCodeIfComplete()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.editCode3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || TextUtils.getTrimmedLength(s) != 0) {
                    binding.editCode4.requestFocus()
                }

                submitCodeIfComplete()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The last cell has no next cell to focus, so it only checks for a complete code.
        binding.editCode4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                submitCodeIfComplete()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Backspace in an empty cell clears the previous cell and moves focus back to it.
        binding.editCode2.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.editCode2.text.isNullOrBlank()
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                // Clearing the previous cell fires that cell's TextWatcher with empty text, so
                // focus is not pushed forward again and no code is submitted.
                binding.editCode1.text?.clear()
                binding.editCode1.requestFocus()
            }
            // Returning false leaves the key event unconsumed, so normal delete handling still
            // runs in the focused cell.
            false
        })
        binding.editCode3.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.editCode3.text.isNullOrBlank()
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                binding.editCode2.text?.clear()
                binding.editCode2.requestFocus()
            }
            false
        })
        binding.editCode4.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.editCode4.text.isNullOrBlank()
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                binding.editCode3.text?.clear()
                binding.editCode3.requestFocus()
            }
            false
        })
    }

    override fun setupInsets() {
        super.setupInsets()
        // Replaces the scroll view's inset handling with applyWindowInsets after the base setup
        // has run.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, ::applyWindowInsets)
    }

    /**
     * Publishes the step's outcome to whoever listens on REQUEST_KEY: hasCourierSelected goes
     * under RESULT_IS_SKIPPED and the login type under RESULT_LOGIN_TYPE as a Serializable.
     */
    override fun setButtonEnabled(
        hasCourierSelected: Boolean,
        loginType: LoginType,
    ) {
        val resultBundle = Bundle(2)
        resultBundle.putBoolean(RESULT_IS_SKIPPED, hasCourierSelected)
        resultBundle.putSerializable(RESULT_LOGIN_TYPE, loginType)
        setFragmentResult(REQUEST_KEY, resultBundle)
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // The bottom padding takes the larger of the system-bar and keyboard insets. For example,
        // a 48px navigation bar and a 300px keyboard give 300. With the keyboard hidden the IME
        // inset is 0, so the padding is 48.
        binding.scrollView.updatePaddingRelative(
            top = topInset,
            bottom = maxOf(bottomInset, imeBottomInset))

        // Scrolls so the code cells sit at the top of the visible area after each inset change,
        // keeping them above the keyboard.
        binding.scrollView.scrollTo(0, binding.groupTilCode.top)
        // The insets are returned unconsumed, so dispatch continues past this view.
        return insets
    }

    private fun submitCodeIfComplete() {
        binding.smsCodeErrorLabel.hide()
        binding.smsCodeBoldLabel.show()
        updateErrors()
        // The code is submitted only when all four cells hold non-blank text. Each cell is trimmed
        // before joining, so cells "1", "2", "3", "4" send "1234".
        if (!binding.editCode1.text.toString().isBlank()
            && !binding.editCode2.text.toString().isBlank()
            && !binding.editCode3.text.toString().isBlank()
            && !binding.editCode4.text.toString().isBlank()
        ) {
            presenter.onCodeEntered(
                binding.editCode1.text.toString().trim() +
                        binding.editCode2.text.toString().trim() +
                        binding.editCode3.text.toString().trim() +
                        binding.editCode4.text.toString().trim()
            )
        }
    }

    /**
     * Formats the raw phone through the terminated RUS_PHONE_NUMBER slot mask, so extra characters
     * beyond the mask are not kept. It then picks a layout from the authType parameter rather than
     * the field.
     */
    override fun showPhoneNumber(phone: String, authType: LoginType) {
        val formattedPhone = BonusPromotionSpanBuilder.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER).apply {
            insertFront(phone)
        }.toString()

        when (authType) {
            LoginType.SMS -> showSmsAuth(formattedPhone)
            LoginType.WhatsApp -> showWhatsAppAuth()
            LoginType.WhatsAppSms -> showWhatsAppSmsAuth(formattedPhone)
            LoginType.Telegram -> showTelegramAuth(formattedPhone)
            LoginType.Call -> showCallAuth(formattedPhone)
        }
        // Ends every layout change in the non-error state.
        updateErrors()
    }

    private fun showSmsAuth(phone: String) = with(binding) {
        smsCodeLabel.text = buildCallMessage(LoginType.SMS, phone)
        repeat.text = getString(R.string.button_send_again)
        smsCodeErrorLabel.text = getString(R.string.title_bad_code)
        smsCodeBoldLabel.text = getString(R.string.title_enter_code)
    }

    private fun showCallAuth(phone: String) = with(binding) {
        smsCodeLabel.text = buildCallMessage(LoginType.Call, phone)
        repeat.text = getString(R.string.cbtn_action_call_again)
        smsCodeErrorLabel.text = getString(R.string.title_enter_code_from_call)
        smsCodeBoldLabel.text = getString(R.string.title_enter_code_from_missed_call)
    }

    /**
     * Turns the screen into an info card: the code cells, header, label and resend text are
     * hidden, and repeatBtn is relabelled to open Telegram. Its click listener from setupListeners
     * still calls presenter.resend().
     */
    private fun showTelegramAuth(phone: String) = with(binding) {
        groupTilCode.hide()
        imgHeader.hide()
        smsCodeLabel.hide()
        groupSmsCode.hide()
        repeat.hide()
        iconView.setImageResource(R.drawable.img_auth_telegram)
        imageSubtitle.text = buildWhatsAppSubtitle(phone)
        button.text = getString(R.string.action_back)
        repeatBtn.text = getString(R.string.action_open_telegram)
        imageSubtitle.show()
        imgCallContainer.show()
        repeatBtn.show()
    }

    /**
     * Same info-card switch as Telegram, but with a fixed subtitle string instead of one
     * containing the phone. It leaves smsCodeLabel's visibility unchanged and sets repeatBtn's
     * click listener again to presenter.resend().
     */
    private fun showWhatsAppAuth() = with(binding) {
        groupTilCode.hide()
        imgHeader.hide()
        groupSmsCode.hide()
        repeat.hide()
        iconView.setImageResource(R.drawable.img_auth_whatsapp)
        imageSubtitle.setText(R.string.community_support)
        button.text = getString(R.string.action_back)
        repeatBtn.text = getString(R.string.action_open_whatsapp)
        repeatBtn.setOnClickListener { presenter.resend() }
        imageSubtitle.show()
        imgCallContainer.show()
        repeatBtn.show()
    }

    private fun showWhatsAppSmsAuth(phone: String) = with(binding) {
        // Same code-entry layout as SMS; the only difference is the label, built by
        // buildSmsMessage, which marks the phone in bold style rather than with a font span.
        smsCodeLabel.text = buildSmsMessage(phone)
        smsCodeErrorLabel.text = getString(R.string.title_bad_code)
        smsCodeBoldLabel.text = getString(R.string.title_enter_code)
        repeat.text = getString(R.string.button_send_again)
    }

    /**
     * Treats message as a URI to open with ACTION_VIEW. An empty or null message opens fallback
     * directly. If starting the activity for message throws, fallback is opened instead.
     */
    override fun showErrorMessage(message: String?, fallback: String?) {
        if (message.isNullOrEmpty()) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(fallback))
            )
        } else {
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(message))
                )
            } catch (_: Exception) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(fallback))
                )
            }
        }
    }

    override fun showProgress(showProgress: Boolean) {
        // Shows or removes the progress overlay; GONE also removes it from layout.
        binding.summaryBinding.root.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * Builds a fresh rounded white drawable each call: 12dp corners, plus a 1dp error-colored
     * stroke only in the error state.
     */
    private fun createCodeBackground(errorState: Boolean): Drawable {
        val drawable = GradientDrawable()
        drawable.mutate()
        drawable.cornerRadius = dpToPx(CODE_BACKGROUND_RADIUS).toFloat()

        if (errorState) {
            drawable.setStroke(dpToPx(CODE_BACKGROUND_STROKE_WIDTH), ContextCompat.getColor(requireContext(), R.color.colorError))
        }

        drawable.setColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        return drawable
    }

    /**
     * The same drawable instance is assigned to all four cells, so their backgrounds always match.
     */
    override fun updateErrors(errorState: Boolean) {
        val codeBackground = createCodeBackground(errorState)
        if (errorState) {
            // In the error state the keyboard is hidden, the error label replaces the bold prompt,
            // and the code group plays the shake animation.
            hideKeyboard(requireActivity())

            binding.editCode1.background = codeBackground
            binding.editCode2.background = codeBackground
            binding.editCode3.background = codeBackground
            binding.editCode4.background = codeBackground

            binding.smsCodeErrorLabel.show()
            binding.smsCodeBoldLabel.hide()

            binding.groupTilCode.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.shake
                )
            )
        } else {
            binding.editCode1.background = codeBackground
            binding.editCode2.background = codeBackground
            binding.editCode3.background = codeBackground
            binding.editCode4.background = codeBackground

            binding.smsCodeErrorLabel.hide()
            binding.smsCodeBoldLabel.show()
        }
    }

    override fun showResendResult(secondsRemaining: Int, authType: LoginType) {
        // At zero or below, the resend text becomes clickable, logs REPEAT_CALL_OR_SMS and asks
        // the presenter to resend. For example, 0 shows the button, while 45 hides it and shows
        // the timer with "45".
        if (secondsRemaining <= 0) {
            binding.repeat.setOnClickListener {
                analytics.logEvent(AnalyticsEvent.REPEAT_CALL_OR_SMS)
                presenter.resend()
            }
            binding.repeat.show()
            binding.repeatTimer.hide()
        } else {
            // Clears the listener so taps during the countdown do nothing while the text is
            // hidden.
            binding.repeat.setOnClickListener(null)
            binding.repeat.hide()
            binding.repeatTimer.show()

            // Only SMS, WhatsApp-SMS and call types get timer text; other types leave whatever
            // text the timer already had.
            when (authType) {
                LoginType.SMS, LoginType.WhatsAppSms ->
                    binding.repeatTimer.text =
                        getString(R.string.resend_sms_timeout, secondsRemaining.toString())

                LoginType.Call -> binding.repeatTimer.text =
                    getString(R.string.resend_call_timeout, secondsRemaining.toString())

                else -> {}
            }
        }
    }

    override fun showCodeSent() {
        // Picks the first blank cell in order 1 to 4. When all four are filled there is nothing to
        // focus, and the keyboard is not shown.
        val toFocus: View? = if (binding.editCode1.text.toString().isBlank()) {
            binding.editCode1
        } else if (binding.editCode2.text.toString().isBlank()) {
            binding.editCode2
        } else if (binding.editCode3.text.toString().isBlank()) {
            binding.editCode3
        } else if (binding.editCode4.text.toString().isBlank()) {
            binding.editCode4
        } else {
            null
        }

        if (toFocus?.requestFocus() == true) {
            KeyboardUtils.showKeyboard(requireActivity())
        }
    }

    private fun buildCallMessage(authType: LoginType, phone: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val text =
            getString(if (authType == LoginType.Call) R.string.subtitle_call else R.string.subtitle_sms,
                phone)
        result.append(text)

        // The phone span starts at the first '+' in the formatted string and runs for the phone's
        // length, so the string resource must place the formatted phone, starting with '+', in the
        // text. For example, '+' at index 10 with an 18-character phone spans indices 10 to 28.
        val phoneIndex = text.indexOfFirst { it == '+' }
        result.setSpan(
            DeliveryClosestSelfDialog.TypefaceSpan(
                ResourcesCompat.getFont(
                    requireContext(), R.font.roboto_medium
                )
            ), phoneIndex, phoneIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTvAddressBonusesText
                )
            ), phoneIndex, phoneIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return result
    }

    private fun buildSmsMessage(phone: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val text = getString(R.string.subtitle_whatsapp_sms, phone)
        result.append(text)

        // Same span placement rule as buildCallMessage, with a bold StyleSpan in place of the
        // medium font.
        val phoneIndex = text.indexOfFirst { it == '+' }
        result.setSpan(
            StyleSpan(Typeface.BOLD), phoneIndex, phoneIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTvAddressBonusesText
                )
            ), phoneIndex, phoneIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return result
    }

    private fun buildWhatsAppSubtitle(phone: String): CharSequence {
        val result = SpannableStringBuilder()
        result.append(getString(R.string.please_phone_is_registered_as_obterel))
        result.append(" ")

        val font = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val fontSpan = CustomTypefaceSpan(font)
        // fontStart and phoneStart are both taken after the trailing space, so the font and color
        // spans cover exactly the appended phone.
        val fontStart = result.length

        val phoneSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(), R.color.colorAsphalt
            )
        )
        val phoneStart = result.length
        // Spaces become non-breaking spaces so the phone number is never wrapped across lines.
        result.append(phone.replace(' ', '\u00a0'))

        result.setSpan(phoneSpan, phoneStart, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.setSpan(fontSpan, fontStart, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Returns an immutable copy, so later edits cannot reach the spans.
        return SpannedString(result)
    }

    companion object {
        const val REQUEST_KEY = "ru.goulash.yoyu.SmsFragment.REQUEST_KEY"
        const val RESULT_IS_SKIPPED = "ru.goulash.yoyu.SmsFragment.RESULT_IS_SKIPPED"
        const val RESULT_LOGIN_TYPE = "ru.goulash.yoyu.SmsFragment.RESULT_LOGIN_TYPE"

        private const val ARG_PHONE = "ru.goulash.yoyu.PHONE"
        private const val ARG_SMS = "ru.goulash.yoyu.SMS"
        private const val ARG_AUTH_TYPE = "ru.goulash.yoyu.TYPE"

        /**
         * authType is an ordinal of LoginType read back by the authType property, and isActivity
         * is stored under ARG_SMS and later passed to presenter.configure.
         */
        fun newInstance(
            phone: String?,
            isActivity: Boolean,
            authType: Int,
        ): SmsFragment {
            val args = Bundle()
            args.putString(ARG_PHONE, phone)
            args.putBoolean(ARG_SMS, isActivity)
            args.putInt(ARG_AUTH_TYPE, authType)
            val fragment = SmsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Both values are in dp and are converted with dpToPx in createCodeBackground.
         */
        private const val CODE_BACKGROUND_RADIUS = 12
        private const val CODE_BACKGROUND_STROKE_WIDTH = 1
    }

}
