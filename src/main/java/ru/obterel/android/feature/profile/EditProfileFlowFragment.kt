/*
 * Shows the user's profile on an editable screen and acts as the view for an EditProfilePresenter.
 * Taps, text edits and switch changes go straight to the presenter. The presenter answers through
 * the show and navigate callbacks, which fill fields, flag validation errors and swap between the
 * loading, progress and error layers. Choices from the gender and remove-profile dialogs come back
 * as fragment results, and a Compose error overlay can retry loading through the presenter. The
 * injection component must be built in onCreate before any other call that reads it.
 */
package ru.obterel.android.feature.profile

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.BidiFormatter
import android.view.View
import android.widget.DatePicker
import androidx.core.view.isVisible
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.di.ComponentProvider
import confirmation.ConfirmationRemoveProfileDialog
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import dev.chrisbanes.insetter.applyInsetter
import app.di3.AppComponent
import app.di3.ScreensInjector
import app.ui.hide
import app.ui.show
import app.dialogs.SelectGenderDialog
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import ru.tinkoff.decoro.MaskImpl as BonusPromotionSpanBuilder
import ru.tinkoff.decoro.Mask as SpanBuilder
import app.shop.User
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import app.catalog.RegistrationDraft
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentRegistrationBinding
import ru.obterel.android.feature.profile.EditProfileView.ValidationError
import ru.obterel.android.view.component.design_system.GoulashButton
import ru.tinkoff.decoro.slots.PredefinedSlots
import utils.DateFormatter
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneFormatWatcher
import ru.tinkoff.decoro.watchers.FormatWatcher as PhoneTextWatcher

/**
 * Hosts nested navigation through getContainerId, the router and the navigator holder. It also
 * serves as the ComponentProvider for its own screens.
 */
class EditProfileFlowFragment : BaseFragment(), EditProfileView, ComponentProvider<ScreensInjector> {

    private lateinit var componentNetworkConnection: NetworkConnectionContract

    @Inject
    lateinit var holder: FragmentHolder

    @InjectPresenter
    lateinit var presenter: EditProfilePresenter

    @Inject
    lateinit var router: Router

    /**
     * Stays null until initComponent runs in onCreate. Any earlier call to getComponent throws.
     */
    private var component: ScreensInjector? = null

    private val binding by viewBinding(FragmentRegistrationBinding::bind)

    override fun getLayoutResId(): Int = R.layout.fragment_registration
    override fun getContainerId(): Int = R.id.rs_container
    override fun getParentRouter(): Router = router
    override fun getNavigatorHolder(): FragmentHolder = holder
    override fun getComponent(): ScreensInjector = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and the fields are injected before super.onCreate, so holder and
        // router are already set when the base class's onCreate runs.
        initComponent()
        getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposableComponents()
        setupViews()
        registerDialogResults()
    }

    private fun initComposableComponents() {
        // The close lambda only hides the overlay. retryAction reloads through presenter.loadData.
        componentNetworkConnection = NetworkConnectionComponent(
            componentContext = delegate,
            retryAction = this::retryLoad,
            close = {
                binding.composeContainer.root.isVisible = false
            },
        )
        binding.composeContainer.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() = with(binding) {
        toolbar.setOnClickListener {
            getParentRouter().exit()
        }

        toolbar.setEndIconClickListener {
            presenter.logout()
        }

        saveButton.text = getString(R.string.just_save)

        saveButton.setOnClickListener {
            presenter.saveProfile()
        }

        // The phone number can't be edited here: the field is shown but disabled, and only its
        // mask formatting is set up.
        regNumberNotFoundMessage.hide()
        regPhoneInputLayout.show()
        regPhoneInputLayout.isEnabled = false
        // A terminated mask stops accepting characters once its slots are full. Hiding the
        // hardcoded head keeps the mask's fixed leading characters out of the text while nothing
        // has been typed.
        val phoneMask = BonusPromotionSpanBuilder.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        phoneMask.setHideHardcodedHead(true)
        phoneFormatter = PhoneFormatWatcher(phoneMask)
            .also(regPhoneInputLayout::setTextWatcher)

        // Every change is forwarded, so the presenter always holds the current draft values when
        // saveProfile runs.
        nameInput.setOnTextChanged {
            presenter.setName(it.toString())
        }

        emailInput.setOnTextChanged {
            presenter.setEmail(it.toString())
        }

        genderValue.setOnClickListener {
            SelectGenderDialog.newInstance()
                .show(childFragmentManager, "ru.goulash.yoyu.SelectGenderDialog")
        }

        birthdayInput.setOnClickListener {
            // The date picker opens only through the presenter, by way of openDatePicker, not
            // directly from this click.
            requestSave()
        }

        removeProfile.setOnClickListener {
            ConfirmationRemoveProfileDialog().show(childFragmentManager, "ru.goulash.yoyu.ConfirmationRemoveProfileDialog.TAG")
        }
        pushSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPushEnabled(isChecked)
        }
        newsletterSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewsletterEnabled(isChecked)
        }
        appVersion.text = getString(R.string.about_app_version, "1.54.00")
        osVersion.text = getString(R.string.about_os_version, Build.VERSION.SDK_INT.toString())
    }

    private fun registerDialogResults() {
        // Both listeners are tied to viewLifecycleOwner, so they are removed with the view. The
        // keys must match the ones the dialogs use when they set their results. A missing gender
        // key reads as 0, which genderLabel shows as unknown.
        childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.SelectGenderDialog.request_key", viewLifecycleOwner) { _, bundle ->
            val gender = bundle.getInt("ru.goulash.yoyu.SelectGenderDialog.result_key")
            presenter.setGender(gender)
            binding.genderValue.text = genderLabel(gender)
        }

        childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.ConfirmationRemoveProfileDialog.REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("ru.goulash.yoyu.ConfirmationRemoveProfileDialog.CONFIRM")) {
                presenter.deleteProfile()
            }
        }
    }

    /**
     * Maps the companion codes to labels. For example, 1 gives male, 2 gives woman, and null, 0 or
     * any other number gives unknown.
     */
    private fun genderLabel(gender: Int?): String = getString(
        when (gender) {
            MALE -> R.string.male
            FEMALE -> R.string.woman
            else -> R.string.unknown
        }
    )

    override fun onViewReady() {
        super.onViewReady()

        // The toolbar takes status-bar padding and the remove button takes navigation-bar padding,
        // so the top and bottom controls stay clear of the system bars.
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.removeProfile.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    /**
     * Fields flagged by an earlier call are not cleared here, and an empty set does nothing.
     * UNCORRECT_EMAIL shows its own message and leaves with at once. So for a set ordered
     * EMPTY_NAME, UNCORRECT_EMAIL, EMPTY_DATE_BIRTH, name and email get marked, birthday does not,
     * and the generic message is skipped.
     */
    override fun showValidationErrors(errors: Set<ValidationError>) =
        with(binding) {
            if (errors.isNotEmpty()) {
                errors.forEach {
                    when (it) {
                        ValidationError.EMPTY_NAME -> nameInput.isInvalid = true
                        ValidationError.EMPTY_EMAIL -> emailInput.isInvalid = true
                        ValidationError.UNCORRECT_EMAIL -> {
                            emailInput.isInvalid = true
                            showMessage(R.string.error_uncorrect_email)
                            return@with
                        }
                        ValidationError.EMPTY_DATE_BIRTH -> birthdayInput.isInvalid = true
                    }
                }

                showMessage(getString(R.string.descr_required_fields, ""))
            }
        }

    override fun showUser(user: User) {
        // A user with no flags can still change the birthday.
        binding.birthdayInput.isEnabled = user.flags?.canChangeBirthday ?: true
        // The required marker appears only when the field already has a value.
        if (!user.name.isNullOrBlank()) binding.nameInput.setNeedShowRequiredSymbol(true)
        if (!user.email.isNullOrBlank()) binding.emailInput.setNeedShowRequiredSymbol(true)
    }

    override fun showEditableProfile(user: RegistrationDraft) {
        if (!user.phone.isNullOrBlank()) binding.regPhoneInputLayout.hint = getString(R.string.only_admin_change_phone)
        else binding.regPhoneInputLayout.hint = getString(R.string.phone)
        // A fresh mask is built here, apart from the watcher's. insertFront fills its slots with
        // the stored phone, and toString returns the formatted number.
        val phoneMask: SpanBuilder = BonusPromotionSpanBuilder(
            PredefinedSlots.RUS_PHONE_NUMBER,
            true)
        phoneMask.insertFront(user.phone)
        // unicodeWrap adds direction marks where the context needs them, so the number keeps its
        // order in right-to-left layouts.
        binding.regPhoneInputLayout.setText(BidiFormatter.getInstance().unicodeWrap(
            phoneMask.toString()
        ))
        binding.nameInput.setText(user.name)
        binding.emailInput.setText(user.email)
        // Null flags count as off, so both switches start unchecked when the draft has no value.
        binding.pushSwitch.isChecked = user.push == true
        binding.newsletterSwitch.isChecked = user.newsletter == true
        binding.genderValue.text = genderLabel(user.gender)
    }

    override fun showBirthDate(date: Date) {
        val dateFormatString = DateFormatter.format(DateFormatter.Format.DATE_BIRTHDAY, date)
        binding.birthdayInput.setText(dateFormatString.format(date))
    }

    override fun showEmailVerified(isShow: Boolean) {
        binding.birthdayPromotion.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    override fun showLoading(isProgress: Boolean) {
        binding.apply {
            // The shimmer placeholder and the scrollable form are never visible at the same time.
            if (isProgress) {
                shimmerContainer.root.show()
                shimmerContainer.root.startShimmer()
                scrollView.hide()
            } else {
                shimmerContainer.root.hide()
                shimmerContainer.root.stopShimmer()
                scrollView.show()
            }
        }
    }

    override fun showProgress(isProgress: Boolean) {
        binding.progress.root.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    override fun showDatePicker() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_get_birthday)

        val currentDate = Calendar.getInstance()

        val datePicker = bottomSheetDialog.findViewById<DatePicker>(R.id.datePicker)
        // Setting maxDate to the current moment blocks future birthdays.
        datePicker?.maxDate = currentDate.timeInMillis

        bottomSheetDialog.findViewById<GoulashButton>(R.id.calendarOkButton)?.setOnClickListener {
            val day = datePicker!!.dayOfMonth
            val month = datePicker.month
            val year = datePicker.year
            // The time of day is fixed at 12:00:00, so only the picked day, month and year vary.
            // Milliseconds keep their value from getInstance.
            currentDate.set(year, month, day, 12, 0, 0)
            presenter.setBirthDate(currentDate.time)
            binding.emailInput.setNeedShowRequiredSymbol(true)
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    override fun showFatalError(error: Throwable?) {
        componentNetworkConnection.setErrorType(error)
        // A null error hides the overlay and any other value shows it, after the component has
        // been given the error type.
        binding.composeContainer.root.isVisible = error != null
    }

    /**
     * Both this and onProfileSaved simply leave this screen through the parent router.
     */
    fun onBackPressed() {
        getParentRouter().exit()
    }

    override fun onProfileSaved() {
        getParentRouter().exit()
    }

    override fun navigateToStart() {
        // appRouter comes from the base class. navigateToLogin goes to the same main page.
        appRouter.navigateTo(Screens.pageScreen("main", false, true))
    }

    override fun navigateToLogin() {
        navigateToStart()
    }

    fun retryLoad() {
        presenter.loadData()
    }

    private fun requestSave() {
        presenter.openDatePicker()
    }

    private fun initComponent() {
        // The component is assembled from the base class's activityCoordinator and activityHost,
        // plus an AppModule built around this fragment.
        component = AppComponent.newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
    }

    @ProvidePresenter
    fun providePresenter(): EditProfilePresenter = presenter

    private var phoneFormatter: PhoneTextWatcher? = null

    companion object {
        // Gender codes returned by the gender selection dialog
        private const val MALE = 1
        private const val FEMALE = 2
    }
}
