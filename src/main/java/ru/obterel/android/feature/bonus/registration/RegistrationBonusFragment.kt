/*
 * Shows the bonus card registration form and forwards its input to RegistrationBonusPresenter. The
 * presenter calls back through the BonusRegistrationView methods to fill fields, mark errors and
 * open dialogs. onCreate builds a ScreensInjector and injects the presenter, holder and router
 * before the base class runs. onViewCreated then wires the inputs so each edit or pick updates the
 * presenter's draft. Gender comes back from SelectGenderDialog as a fragment result, and the
 * birthday is picked in a bottom sheet that the presenter asks for. Submitting leaves all checks
 * to the presenter; this class only reflects the outcome.
 */
package ru.obterel.android.feature.bonus.registration

import auth.InfoPageType
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.DatePicker
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.di.ComponentProvider
import dev.chrisbanes.insetter.applyInsetter
import app.di3.AppComponent
import app.di3.ScreensInjector
import app.dialogs.SelectGenderDialog
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import app.shop.User
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentRegistrationBonusBinding
import ru.obterel.android.view.component.design_system.GoulashButton
import ru.tinkoff.decoro.Mask
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import android.text.style.ClickableSpan
import utils.DateFormatter
import app.bonus.view.BonusRegistrationView

class RegistrationBonusFragment : BaseFragment(), BonusRegistrationView, ComponentProvider<ScreensInjector> {

    @Inject
    @InjectPresenter
    lateinit var presenter: RegistrationBonusPresenter

    @Inject
    lateinit var holder: FragmentHolder

    @Inject
    lateinit var router: Router

    private val binding: FragmentRegistrationBonusBinding by viewBinding(FragmentRegistrationBonusBinding::bind)

    private var component: ScreensInjector? = null

    override fun getLayoutResId(): Int = R.layout.fragment_bonus_registration

    override fun getParentRouter(): Router = router

    /**
     * Throws a NullPointerException if called before onCreate has run initComponent.
     */
    override fun getComponent(): ScreensInjector = component!!

    override fun getContainerId(): Int = R.id.bonus_container

    override fun getNavigatorHolder(): FragmentHolder = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter, which createPresenter
        // hands to the presenter binder, is already set whatever the base class's onCreate does.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the container by the navigation bar height and the toolbar by the status bar
        // height, so content stays clear of the system bars.
        binding.parentContainer.applyInsetter {
            type(navigationBars = true) { padding() }
        }
        binding.toolbar.applyInsetter { type(statusBars = true) { padding() } }
        // A tap anywhere on the toolbar leaves the screen through the parent router.
        binding.toolbar.setOnClickListener { getParentRouter().exit() }

        // Name and email push every change into the presenter's draft. The phone input has no
        // listener, so the draft's phone comes only from the loaded user.
        binding.nameInput.doAfterTextChanged { text ->
            presenter.setName(text.toString())
        }

        binding.emailInput.doAfterTextChanged { text ->
            presenter.setEmail(text.toString())
        }

        binding.genderInput.setOnClickListener {
            SelectGenderDialog.newInstance().show(childFragmentManager, "ru.goulash.yoyu.SelectGenderDialog")
        }
        // Registered on each view creation and tied to viewLifecycleOwner, so the listener goes
        // away with the view. The request and result keys it reads must match the ones the gender
        // dialog uses.
        registerGenderResultListener()

        binding.birthdayInput.setOnClickListener {
            presenter.showBirthdayPicker()
        }

        binding.submitButton.setOnClickListener {
            presenter.submit()
        }
    }

    /**
     * Builds the agreement line as title, space, app name, space, use text, space, message. It has
     * two clickable ranges: the app name opens the bonus program screen, and the message opens the
     * bonus card agreement page. Each range starts at the length recorded before its text was
     * appended and ends at the length right after it.
     */
    override fun showMessage(message: String, agreementId: Int) {
        val spanName = getString(R.string.app_name)
        val spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.title_bonus_program_with)).append(" ")

        val startSpan = spannable.length
        spannable.append(spanName)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                getParentRouter().navigateTo(
                    Screens.bonusProgram()
                )
            }
        }, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.append(" ").append(getString(R.string.use)).append(" ")
        val startAgreement = spannable.length
        spannable.append(message)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                getParentRouter().navigateTo(
                    Screens.agreementScreen(InfoPageType.BONUS_CARD)
                )
            }
        }, startAgreement, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.agreementText.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showLoading() {
        // Sends an empty result under REQUEST_KEY_REGISTRATION_BONUS through appRouter. The
        // presenter calls this once the remote user refresh finishes, on success and on error
        // alike.
        appRouter.sendResult("REQUEST_KEY_REGISTRATION_BONUS", "")
    }

    override fun showProgress(isLoading: Boolean) {
        binding.progress.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // Shows or hides the birthday promotion block. The presenter passes the settings'
        // hasBirthdayPromo flag, or false when the settings fail to load.
        binding.birthdayPromotion.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Fills only the fields the user already has; null or empty values leave the inputs as they
     * are.
     */
    override fun showBonusCard(bonusCard: User) {
        if (bonusCard.email.isNullOrEmpty().not()) {
            binding.emailInput.setText(bonusCard.email)
        }

        if (bonusCard.phone.isNullOrEmpty().not()) {
            // Formats the stored phone with the Russian phone mask and then locks the input, so a
            // known phone cannot be edited here.
            val p: Mask = MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true)
            p.insertFront(bonusCard.phone)
            binding.phoneInput.setText(p.toString())
            binding.phoneInput.setEnabled(false)
        }

        if (bonusCard.name.isNullOrEmpty().not()) {
            binding.nameInput.setText(bonusCard.name)
        }

        // A known birthday goes through showStartDate, which also locks the birthday input.
        bonusCard.birthday?.let { showStartDate(it) }

        // Gender stays editable only when it is unknown (null or 0); a stored 1 or 2 is shown and
        // locked.
        binding.genderInput.setEnabled(
            bonusCard.sex == null || bonusCard.sex == 0
        )
        binding.genderInput.setText(genderLabel(bonusCard.sex))
    }

    override fun showStartDate(date: Date) {
        val format = DateFormatter.format(DateFormatter.Format.DATE_BIRTHDAY, date)
        // Clears any birthday error and disables the input. Once a date is set, either loaded or
        // picked, tapping the input no longer opens the picker.
        binding.birthdayInput.showError(false)
        binding.birthdayInput.setEnabled(false)
        binding.birthdayInput.setText(String.format(format, date))
    }

    /**
     * Opens a bottom sheet date picker whose latest selectable day is now, so no future birthday
     * can be chosen. The OK button hands the picked day to presenter.setBirthday and closes the
     * sheet.
     */
    override fun showEndDate(date: Date?) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.dialog_date_picker)

        val calendar = Calendar.getInstance()
        val datePicker = dialog.findViewById<DatePicker>(R.id.datePicker)
        datePicker?.maxDate = calendar.timeInMillis

        val button = dialog.findViewById<GoulashButton>(R.id.button_ok)
        button?.setOnClickListener {
            // DatePicker months are zero based. Picking 5 March 1990 gives [5, 2, 1990], which
            // becomes calendar.set(1990, 2, 5, 12, 0, 0). Milliseconds keep the value left by
            // Calendar.getInstance.
            val dateValues = arrayOf(
                datePicker!!.dayOfMonth,
                datePicker.month,
                datePicker.year
            )
            calendar.set(
                dateValues[2],
                dateValues[1],
                dateValues[0],
                12, 0, 0
            )
            val pickedDate = calendar.time
            presenter.setBirthday(pickedDate)
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun showEmailError() {
        // The presenter calls it when email validation fails.
        binding.emailInput.showError(true)
    }

    override fun showItems(items: List<RegistrationField>) {
        // Shows one message naming every missing field, then marks each field's input with an
        // error. The order follows the presenter's list, e.g. missing Phone and Gender are named
        // in that order with ", " between.
        showMessage(getString(R.string.message_fill_in_fields, formatErrors(items)))
        for (error in items) {
            when (error) {
                is RegistrationField.Birthday -> binding.birthdayInput.showError(true)
                is RegistrationField.Email -> binding.emailInput.showError(true)
                is RegistrationField.Phone -> binding.phoneInput.showError(true)
                is RegistrationField.Name -> binding.nameInput.showError(true)
                is RegistrationField.Gender -> binding.genderInput.showError(true)
            }
        }
    }

    private fun formatErrors(candidates: List<RegistrationField>): String {
        // Maps each field to its fieldName string resource and joins the results with a comma and
        // a space; an empty list gives an empty string.
        return candidates.map { getString(it.fieldName) }
            .joinToString(", ") { it.toString() }
    }

    /**
     * 1 maps to the male label, 2 to the female label, and anything else, including null and 0, to
     * an empty label.
     */
    private fun genderLabel(sex: Int?): String = when (sex) {
        2 -> getString(R.string.female)
        1 -> getString(R.string.male)
        else -> ""
    }

    private fun registerGenderResultListener() {
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.SelectGenderDialog.request_key",
            viewLifecycleOwner
        ) { _, result ->
            val sex = result.getInt("ru.goulash.yoyu.SelectGenderDialog.result_key")
            binding.genderInput.showError(false)
            binding.genderInput.setText(genderLabel(sex))
            presenter.setGender(sex)
        }
    }

    /**
     * Hands Moxy the Dagger-injected presenter instead of letting it build a new one.
     */
    @ProvidePresenter
    fun createPresenter(): RegistrationBonusPresenter = presenter

    private fun initComponent() {
        // Builds the component from the base class's activity coordinator and host plus an
        // AppModule for this fragment, then injects this fragment's fields.
        component = AppComponent.newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this)).build()
        component!!.inject(this)
    }

    companion object {
        fun create(): RegistrationBonusFragment = RegistrationBonusFragment()
    }
}
