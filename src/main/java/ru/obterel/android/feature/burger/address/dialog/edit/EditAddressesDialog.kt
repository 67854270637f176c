/*
 * Shows an existing address in a full-height bottom sheet where the user can edit the street,
 * house, flat, entrance, floor and private-house flag, then save or delete it. The Address given
 * to newInstance travels in the arguments bundle. providePresenter hands it to the injected
 * presenter, and bindAddress fills the inputs from it. Each text listener pushes edits into the
 * presenter's model as the user types, and the buttons trigger saving or deleting. The presenter
 * answers through onAddressSaved, which reports a result to the parent and closes the sheet, or
 * through showInputError, which marks the missing field.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import address.edit.EditAddressesView
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.di3.ScreensInjector
import app.shop.Address
import app.ui.ViewUtils
import app.ui.binding.DialogEditAddressesBinding
import removeaddress.RemoveAddressDialogFactory
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat as HtmlUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class EditAddressesDialog : FullHeightBottomSheet(), EditAddressesView {

    private val binding by viewBinding(DialogEditAddressesBinding::bind)

    @InjectPresenter
    lateinit var presenter: EditAddressesPresenter

    /**
     * Returns the injected presenter instead of building one, so the presenter must already be
     * set. If the argument is missing, the as? cast yields null and setModel rejects it.
     */
    @ProvidePresenter
    fun providePresenter(): EditAddressesPresenter {
        val model = arguments?.get("ru.goulash.yoyu.ADDRESSES") as? Address
        presenter.setModel(model)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.dialog_edit_addresses

    override fun getTopGapDp(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is already set when
        // providePresenter reads it.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAddress()
    }

    private fun bindAddress() {
        val contactsBinding = binding.settingsForm
        val addresses = arguments?.get("ru.goulash.yoyu.ADDRESSES") as? Address
        if (addresses != null) {
            val city = addresses.city

            contactsBinding.apply {
                // The checked state is set before the listener is attached, so this line fires no
                // callback. The fields are hidden for a private house further down.
                toggle.isChecked = addresses.privateHouse

                toggle.setOnCheckedChangeListener { _, isChecked ->
                    presenter.setPrivateHouse(isChecked)
                    if (isChecked) {
                        ViewUtils.hide(editAddressEntranceTil)
                        ViewUtils.hide(editAddressFloorTil)
                        ViewUtils.hide(editAddressFlatTil)
                    } else {
                        ViewUtils.show(editAddressEntranceTil)
                        ViewUtils.show(editAddressFloorTil)
                        ViewUtils.show(editAddressFlatTil)
                        // Unchecking copies the visible flat text back into the model. For
                        // example, an address loaded as a private house keeps "ч/д" in the model
                        // but shows an empty field, so the flat becomes "" and the next save
                        // reports MissingFieldsError.
                        presenter.setFlat(editAddressFlatTil.text.toString())
                    }
                }

                sixthInput.setText(city)
                // The city is shown read-only and has no listener, so this dialog never changes
                // it.
                sixthInput.isEnabled = false

                // The starred hints mark the street and flat, the two fields that saveAddress
                // requires.
                fifthInput.hint = HtmlUtils.fromHtml("${getString(R.string.edit_address_street)}<font color=#FF8795>*</font>", 0)
                fifthInput.setText(addresses.street)
                fifthInput.setOnTextChanged { text, _, _, _ ->
                    presenter.setStreet(
                        text.toString()
                    )
                }

                editAddressFlatTil.hint = HtmlUtils.fromHtml("${getString(R.string.edit_address_flat)}<font color=#FF8795>*</font>", 0)
                // Leaves the field empty when the flat holds the placeholder that saveAddress
                // stores for private houses.
                if (addresses.flat != "ч/д") {
                    editAddressFlatTil.setText(addresses.flat)
                }
                editAddressFlatTil.setOnTextChanged { text, _, _, _ ->
                    presenter.setFlat(
                        text.toString()
                    )
                }

                editAddressEntranceTil.setText(addresses.entrance)
                editAddressEntranceTil.setOnTextChanged { text, _, _, _ ->
                    presenter.setEntrance(
                        text.toString()
                    )
                }

                editAddressFloorTil.setText(addresses.floor)
                editAddressFloorTil.setOnTextChanged { text, _, _, _ ->
                    presenter.setFloor(
                        text.toString()
                    )
                }

                firstInput.setText(addresses.house)
                firstInput.setOnTextChanged { text, _, _, _ ->
                    presenter.setHouse(
                        text.toString()
                    )
                }

                binding.saveButton.setOnClickListener { presenter.saveAddress() }

                if (addresses.privateHouse) {
                    ViewUtils.hide(editAddressEntranceTil)
                    ViewUtils.hide(editAddressFloorTil)
                    ViewUtils.hide(editAddressFlatTil)
                }
                binding.removeButton.setOnClickListener { showRemoveAddressDialog() }
            }
        }
    }

    private fun showRemoveAddressDialog() {
        val removeAddressDialog = RemoveAddressDialogFactory.newInstance()

        // The listener is tied to this dialog's lifecycle and runs only when the child dialog
        // reports true under the result key.
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.remove_address.request_key", this
        ) { _, result ->
            if (result.getBoolean("ru.goulash.yoyu.remove_address.result_key")) {
                presenter.deleteAddress()
            }
        }

        removeAddressDialog.show(childFragmentManager, "RemoveAddressDialog")
    }

    /**
     * Both a successful save and a successful delete end here, so the parent receives true under
     * the edit_address key either way.
     */
    override fun onAddressSaved() {
        setFragmentResult(
            "ru.goulash.yoyu.edit_address.request_key",
            bundleOf("ru.goulash.yoyu.edit_address.result_key" to true)
        )

        dismiss()
    }

    override fun showInputError(error: AddressEditError) {
        when (error) {
            // MissingFieldsError marks the flat field, and MissingHouseError marks fifthInput, the
            // street field.
            AddressEditError.MissingFieldsError -> binding.settingsForm.editAddressFlatTil.setErrorState(true)
            AddressEditError.MissingHouseError -> binding.settingsForm.fifthInput.setErrorState(true)
        }
    }

    companion object {
        /**
         * Stores the address under the same key that providePresenter and bindAddress read back.
         */
        fun newInstance(item: Address) = EditAddressesDialog().apply {
            arguments = bundleOf(
                "ru.goulash.yoyu.ADDRESSES" to item,
            )
        }
    }
}
