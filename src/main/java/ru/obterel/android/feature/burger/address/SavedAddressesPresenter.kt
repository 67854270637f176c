/*
 * Keeps the user's saved addresses in a local list, reloading it on request and deleting entries,
 * and pushes each outcome to the Moxy view state. Loading starts on every view attach. Deleting
 * relies on that list and on the row position the view passes in. Both paths refresh the view from
 * the same list.
 */
package ru.obterel.android.feature.burger.address

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.shop.Address as GeoAddress
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import savedaddresses.SavedAddressesView
import domain.usecase.DeleteAddressByIdUseCase
import domain.usecase.GetAddressesUseCase

@InjectViewState
class SavedAddressesPresenter(
    private val getAddresses: GetAddressesUseCase,
    private val deleteAddressByIdUseCase: DeleteAddressByIdUseCase,
) : BasePresenter<SavedAddressesView>() {

    /**
     * Cache of the last loaded result, replaced on each successful load and shrunk on each
     * successful delete.
     */
    private val addresses: MutableList<GeoAddress> = mutableListOf()

    override fun attachView(view: SavedAddressesView) {
        super.attachView(view)

        loadAddresses()
    }

    fun loadAddresses(addressId: Int? = null) {
        // The progress view is not shown when the list is reloaded after an existing address was edited
        if (addressId == null) {
            viewState.showProgress(true)
        }

        getAddresses.execute(
            object : UseCaseCallback<List<GeoAddress>>() {
                override fun onSuccess(result: List<GeoAddress>) {
                    viewState.showProgress(false)
                    // Clearing before adding makes the cache mirror the latest result instead of
                    // piling up duplicates across reloads.
                    addresses.clear()
                    addresses.addAll(result)

                    if (addressId != null) {
                        // After an edit, the position of the edited address goes to the view so it
                        // can redraw that single row.
                        val index = addresses.indexOfFirst { it.id == addressId }
                        viewState.showAddresses(addresses, index)
                    } else {
                        viewState.showAddresses(addresses, null)
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showError(e)
                }
            },
            GetAddressesUseCase.AddressesParams(null, null)
        )
    }

    fun deleteAddress(address: GeoAddress?, position: Int) {
        // A null address ends the call without sending any request.
        val id = address?.id ?: return

        deleteAddressByIdUseCase.execute(
            object : UseCaseCallback<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    if (result) {
                        addresses.remove(address)

                        viewState.showAddresses(addresses, null)
                    } else {
                        // When deletion reports false, the row at the given position is redrawn so
                        // the swiped-away item shows again.
                        viewState.notifyItemChanged(position)
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.showError(e)
                    viewState.notifyItemChanged(position)
                }
            },
            DeleteAddressByIdUseCase.CardIdParams(id)
        )
    }
}
