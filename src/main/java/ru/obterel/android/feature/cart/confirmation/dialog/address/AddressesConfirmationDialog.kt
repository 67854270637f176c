/*
 * Shows a dialog where the user confirms the cart's delivery address and fills in flat, entrance,
 * floor, intercom, comment and a private-house switch. The Address given to newInstance travels in
 * the arguments bundle: providePresenter hands it to the presenter as its model, and bindFields
 * uses it to prefill the form. Each text edit and each toggle of the switch is pushed to a
 * presenter setter, clicks on the fields only send analytics events, and the action button
 * submits. The presenter calls back through the view interface to show the cart's address, clear
 * fields, report errors or close the dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import app.commerce.ActionLabel
import app.commerce.AddressAnalytics
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import ui.base.BaseDialogFragment
import databinding.DialogAddressesConfirmationBinding
import app.ui.binding.FormSettingsBinding
import app.di3.CartInjector
import app.cart.format.CountryLocale
import app.shop.Address
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError
import app.ui.SnackbarHelper
import app.ui.ViewUtils
import app.address.view.AddressesConfirmationView
import by.kirich1409.viewbindingdelegate.viewBinding

class AddressesConfirmationDialog : BaseDialogFragment(), AddressesConfirmationView {

    companion object Factory {

        /**
         * Stores the address under the same bundle key that providePresenter and bindFields read,
         * so all three keys must stay identical.
         */
        fun newInstance(
            address: Address
        ): AddressesConfirmationDialog {
            return AddressesConfirmationDialog().also {
                it.arguments = bundleOf(
                    "ru.goulash.yoyu.addresses_confirmation_dialog.extra_addresses" to address
                )
            }
        }
    }

    override val layoutResId: Int?
        get() = R.layout.dialog_addresses_confirmation

    /**
     * Filled by the DI component in onCreate and then returned from providePresenter instead of
     * being constructed by Moxy.
     */
    @InjectPresenter
    lateinit var presenter: AddressesConfirmationPresenter

    @ProvidePresenter
    fun providePresenter(): AddressesConfirmationPresenter {
        // The address is read back from the arguments and set as the presenter's model before the
        // presenter is used; initModel throws on a null address, so the dialog has to be created
        // through newInstance.
        presenter.initModel(arguments?.get("ru.goulash.yoyu.addresses_confirmation_dialog.extra_addresses") as? Address)
        return presenter
    }

    private val binding: DialogAddressesConfirmationBinding by viewBinding(DialogAddressesConfirmationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter reads the injected
        // presenter field when the presenter is created.
        getComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Queries the last cart again on every resume, not only the first time the dialog is
        // shown.
        presenter.loadAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFields()
    }

    /**
     * Called by the presenter on first attach with the current locale. For AE the private-house
     * switch, its title and all four building fields are hidden, leaving the address and the
     * comment; other locales change nothing here, so visibility is left to bindFields and the
     * toggle.
     */
    override fun onLocaleChanged(locale: CountryLocale) {
        val fields = binding.buttonBar
        if (locale == CountryLocale.AE) {
            ViewUtils.hide(fields.toggle)
            ViewUtils.hide(fields.titleText)
            ViewUtils.hide(fields.editAddressFlatTil)
            ViewUtils.hide(fields.editAddressIntercomTil)
            ViewUtils.hide(fields.editAddressEntranceTil)
            ViewUtils.hide(fields.editAddressFloorTil)
        }
    }

    /**
     * Shows the address taken from the last cart; the subtitle view is hidden when the subtitle is
     * null or empty.
     */
    override fun showAddress(address: Address) {
        binding.rightText.text = address.title
        if (address.subtitle.isNullOrEmpty()) {
            ViewUtils.hide(binding.subtitle)
        } else {
            binding.subtitle.text = address.subtitle
        }
    }

    /**
     * Empties the four building fields when the presenter switches to a different address; the
     * comment field and the private-house switch keep their values.
     */
    override fun clearFields() {
        val buttonPanel = binding.buttonBar
        buttonPanel.editAddressIntercomTil.setText("")
        buttonPanel.editAddressFlatTil.setText("")
        buttonPanel.editAddressEntranceTil.setText("")
        buttonPanel.editAddressFloorTil.setText("")
    }

    /**
     * Prefills the form from the argument address and wires every listener; with no address in the
     * arguments it returns before any listener is set, so no edit would reach the presenter.
     */
    private fun bindFields() {
        val address = (arguments?.get("ru.goulash.yoyu.addresses_confirmation_dialog.extra_addresses") as? Address) ?: return
        val settings = binding.buttonBar

        settings.toggle.apply {
            // Set before the listener is attached, so the prefill does not call
            // onPrivateHouseToggled.
            isChecked = address.isPrivateHouse
            // Checked changes update the model and the field visibility; the click listener below
            // only records analytics.
            setOnCheckedChangeListener { compoundButton, checked ->
                onPrivateHouseToggled(settings, compoundButton, checked)
            }
            setOnClickListener { trackPrivateHouseClick(it) }
        }

        with(settings.editAddressFlatTil) {
            val flat = address.flat
            // "ч/д" is the private house placeholder, not a real flat number
            if (flat != "ч/д") {
                setText(flat)
            }
            // Here and in the fields below the listener is attached after setText, so prefilled
            // values are not sent back to the presenter; every later change overwrites the
            // matching model field.
            setOnTextChanged { s, start, before, count ->
                onFlatTextChanged(
                    s,
                    start,
                    before,
                    count
                )
            }
            setOnClickListener {
                trackFlatClick(
                    it
                )
            }
        }

        with(settings.editAddressIntercomTil) {
            setText(address.intercom)
            setOnTextChanged { s, start, before, count ->
                onIntercomTextChanged(
                    s,
                    start,
                    before,
                    count
                )
            }
            setOnClickListener {
                trackIntercomClick(
                    it
                )
            }
        }

        with(settings.editAddressEntranceTil) {
            setText(address.entrance)
            setOnTextChanged { s, start, before, count ->
                onEntranceTextChanged(
                    s,
                    start,
                    before,
                    count
                )
            }
            setOnClickListener {
                trackEntranceClick(
                    it
                )
            }
        }

        with(settings.editAddressFloorTil) {
            setText(address.floor)
            setOnTextChanged { s, start, before, count ->
                onFloorTextChanged(
                    s,
                    start,
                    before,
                    count
                )
            }
            setOnClickListener {
                trackFloorClick(
                    it
                )
            }
        }

        // firstInput holds the comment, which stays visible for private houses and for the AE
        // locale.
        with(settings.firstInput) {
            setText(address.comment)
            setOnTextChanged { s, start, before, count ->
                onCommentTextChanged(
                    s,
                    start,
                    before,
                    count
                )
            }
            setOnClickListener {
                trackCommentClick(
                    it
                )
            }
        }

        // The only control that sends data; the dialog closes only once the presenter's submit
        // succeeds.
        binding.actionButton.setOnClickListener {
            onEditAddressClick(it)
        }

        // Same hiding as onPrivateHouseToggled with checked true, applied here for the initial
        // state because the prefill did not trigger the toggle listener.
        if (address.isPrivateHouse) {
            ViewUtils.hide(settings.editAddressEntranceTil)
            ViewUtils.hide(settings.editAddressFloorTil)
            ViewUtils.hide(settings.editAddressIntercomTil)
            ViewUtils.hide(settings.editAddressFlatTil)
        }

        // The argument's title and subtitle stay on screen until loadAddress shows the address
        // from the last cart.
        binding.rightText.text = address.title
        binding.rightText.setOnClickListener { onTitleClick(it) }
        binding.subtitle.text = address.subtitle
    }

    /**
     * Only MissingFieldsError is handled: it shows the missing-fields message and marks the flat
     * field, the one field submit requires when the address is not a private house.
     */
    override fun showError(error: AddressEditError) {
        if (error == AddressEditError.MissingFieldsError) {
            SnackbarHelper.showSuccess(this, R.string.error_edit_address_missing_fields, 0)
            val fields = binding.buttonBar
            fields.editAddressFlatTil.setErrorState(true)
        }
    }

    override fun closeDialog() {
        dismiss()
    }

    /** The sheet has no progress of its own: loading the cart keeps the fields as they are. */
    override fun showProgress() {
    }

    /**
     * Failures from the presenter go through showError and showMessage; an exception with no
     * message ends in the default error text.
     */
    override fun handleError(e: Throwable) {
        showError(e)
    }

    override fun showDefaultError() {
        showMessage(R.string.error_default)
    }

    override fun showMessage(@StringRes messageResId: Int) {
        SnackbarHelper.showSuccess(this, messageResId, 0)
    }

    /**
     * A null message falls back to R.string.error_default, so callers may pass a Throwable's
     * message without checking it.
     */
    override fun showMessage(message: String?) {
        if (message == null) {
            showDefaultError()
        } else {
            SnackbarHelper.showError(this, message, 0)
        }
    }

    override fun showError(e: Throwable) {
        showMessage(e.message)
    }

    /**
     * The edit-address event is recorded before submitting, so it is sent even when validation
     * fails.
     */
    private fun onEditAddressClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.EDIT_ADDRESS_INFO
        )
        presenter.submit()
    }

    private fun onTitleClick(view: View) {

    }

    /**
     * Each track method sends one ActionLabel with analyticsSource; none of them change the model.
     */
    private fun trackCommentClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.INPUT_COMMENT_ADDRESS
        )
    }

    /**
     * Text handlers ignore start, before and count and pass the whole current text, so the model
     * holds the full field value.
     */
    private fun onCommentTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setComment(s.toString())
    }

    /**
     * Updates the presenter first, then hides the four building fields for a private house or
     * shows them again when unchecked. This method does not clear them; for private houses submit
     * drops entrance and floor and replaces flat.
     */
    private fun onPrivateHouseToggled(settings: FormSettingsBinding, button: CompoundButton, checked: Boolean) {
        presenter.setPrivateHouse(checked)
        val fields = settings
        if (checked) {
            ViewUtils.hide(fields.editAddressEntranceTil)
            ViewUtils.hide(fields.editAddressFloorTil)
            ViewUtils.hide(fields.editAddressFlatTil)
            ViewUtils.hide(fields.editAddressIntercomTil)
        } else {
            ViewUtils.show(fields.editAddressEntranceTil)
            ViewUtils.show(fields.editAddressFloorTil)
            ViewUtils.show(fields.editAddressFlatTil)
            ViewUtils.show(fields.editAddressIntercomTil)
        }
    }

    private fun trackPrivateHouseClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.SWITCH_PRIVATE_HOUSE
        )
    }

    private fun trackEntranceClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.INPUT_ENTRANCE
        )
    }

    private fun onEntranceTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setEntrance(s.toString())
    }

    private fun onIntercomTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setIntercom(s.toString())
    }

    private fun trackIntercomClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.INPUT_INTERCOM
        )
    }

    private fun onFlatTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        presenter.setFlat(s.toString())
    }

    private fun onFloorTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.setFloor(s.toString())
    }

    private fun trackFlatClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.INPUT_FLAT
        )
    }

    private fun trackFloorClick(view: View) {
        AddressAnalytics.AddressEventTracker.track(
            analyticsSource,
            ActionLabel.INPUT_FLOOR
        )
    }
}
