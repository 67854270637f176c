/*
 * Holds the Address being edited and turns the dialog's edits into update or delete calls.
 * setModel must be called first, because every setter and action reads the lateinit model. The
 * setters write trimmed text straight onto it, and a null value stays null. saveAddress validates
 * the required fields, normalises a private house, then runs the update use case. deleteAddress
 * removes the address by id. Both report success through onAddressSaved and failure through
 * showError.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import address.edit.EditAddressesView
import app.shop.Address
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import domain.usecase.DeleteAddressByIdUseCase
import usecases.UpdateUserAddressUseCase

@InjectViewState
class EditAddressesPresenter(
    private val updateUserAddressUseCase: UpdateUserAddressUseCase,
    private val deleteAddressByIdUseCase: DeleteAddressByIdUseCase
) : BasePresenter<EditAddressesView>() {

    private lateinit var model: Address

    fun setHouse(house: String?) {
        model.house = house?.trim()
    }

    fun setEntrance(entrance: String?) {
        model.entrance = entrance?.trim()
    }

    fun setFlat(flat: String?) {
        model.flat = flat?.trim()
    }

    fun setFloor(floor: String?) {
        model.floor = floor?.trim()
    }

    fun setStreet(street: String?) {
        model.street = street?.trim()
    }

    fun setPrivateHouse(isPrivateHouse: Boolean) {
        model.privateHouse = isPrivateHouse
    }

    /**
     * Throws on a null address, which is what the dialog passes when its arguments hold no
     * Address.
     */
    fun setModel(address: Address?) {
        model = address!!
    }

    fun deleteAddress() {
        val callback = object : UseCaseCallback<Boolean>() {
            override fun onError(e: Throwable) = viewState.showError(e)

            override fun onSuccess(success: Boolean) {
                // A false result leaves the dialog open and shows nothing.
                if (success) {
                    viewState.onAddressSaved()
                }
            }
        }
        // An address without an id is sent as id 0.
        deleteAddressByIdUseCase.execute(callback, DeleteAddressByIdUseCase.CardIdParams(model.id ?: 0))
    }

    fun saveAddress() {
        // A blank street with a blank flat on a non-private house reports both errors and then
        // stops. A blank street alone reports only MissingHouseError.
        if (model.street.isNullOrBlank()) {
            viewState.showInputError(AddressEditError.MissingHouseError)
            if (model.flat.isNullOrBlank() && !model.privateHouse) {
                viewState.showInputError(AddressEditError.MissingFieldsError)
            }
            return
        }

        if (model.flat.isNullOrBlank() && !model.privateHouse) {
            viewState.showInputError(AddressEditError.MissingFieldsError)
            return
        }

        // A private house has no entrance or floor; "ч/д" stands in for the flat
        if (model.privateHouse) {
            model.entrance = null
            model.floor = null
            model.flat = "ч/д"
        }

        val callback = object : UseCaseCallback<Boolean>() {
            override fun onError(e: Throwable) = viewState.showError(e)

            override fun onSuccess(success: Boolean) {
                if (success) {
                    viewState.onAddressSaved()
                }
            }
        }
        updateUserAddressUseCase.execute(callback, UpdateUserAddressUseCase.Params(model))
    }
}
