/*
 * Holds the Address being edited as a mutable model and turns the dialog's edits into a checkout
 * request. The dialog sets the model through initModel first, then each setter overwrites one
 * field as the user types. loadAddress reads the last cart and may swap the model for the cart's
 * delivery address; submit validates the model, adjusts it for private houses, sends it through
 * the checkout use case and, on success, caches it and closes the dialog. Errors from both use
 * cases go to the view's handleError.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import locale.LocaleProvider
import app.shop.Address
import app.shop.Cart
import app.shop.OrderType
import moxy.InjectViewState
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.burger.address.dialog.edit.AddressEditError
import ru.obterel.android.presenter.BasePresenter
import usecase2.CheckoutCart
import usecase2.GetLastCartUseCase
import app.address.view.AddressesConfirmationView

@InjectViewState
class AddressesConfirmationPresenter(
        private val appCache: AppCache,
        private val getLastObtainedCartUseCase: GetLastCartUseCase,
        private val updateDeliveryInfoUseCase: CheckoutCart
) : BasePresenter<AddressesConfirmationView>() {

    /**
     * Must be set by initModel before loadAddress, any setter or submit runs, or the lateinit
     * access throws.
     */
    private lateinit var model: Address

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Sent once on first attach so the view can hide fields that the current locale does not
        // use.
        viewState.onLocaleChanged(LocaleProvider.current())
    }

    fun initModel(address: Address?) {
        model = address!!
    }

    /**
     * This presenter writes the cache only after checkout succeeds.
     */
    private fun saveModel() {
        appCache.cartAddress = model
    }

    fun loadAddress() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                val address = result.delivery
                // Only a delivery-type cart with an address is used; any other cart leaves the
                // model and the fields as they are.
                if (result.type == OrderType.Mode.DELIVERY && address != null) {
                    viewState.showAddress(address)
                    // The model is replaced only when both id and title differ: model id 5 titled
                    // A against cart id 7 titled B clears the fields and takes the cart address,
                    // while cart id 7 titled A keeps the model and its edits.
                    if (model.id != address.id) {
                        if (model.title != address.title) {
                            viewState.clearFields()
                            model = address
                        }
                    }
                    // The model is replaced only together with clearing the fields, so unsent
                    // edits still shown on screen stay in the model.
                }
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    fun setFlat(value: String?) {
        model.flat = value
    }

    fun setEntrance(string: String?) {
        model.entrance = string
    }

    fun setFloor(value: String?) {
        model.floor = value
    }

    fun setIntercom(value: String) {
        model.intercom = value
    }

    fun setPrivateHouse(value: Boolean) {
        model.isPrivateHouse = value
    }

    fun setComment(value: String?) {
        model.comment = value
    }

    fun submit() {
        // Flat is the one required field and only for non-private houses: a null or empty flat
        // with isPrivateHouse false stops here with MissingFieldsError.
        if ((model.flat.isNullOrEmpty() && !model.isPrivateHouse)) {
            viewState.showError(AddressEditError.MissingFieldsError)
            return
        }
        // Entrance and floor are dropped for private houses, while intercom and comment are still
        // sent.
        if (model.isPrivateHouse) {
            model.entrance = null
            model.floor = null
            // private houses are sent with the "ч/д" placeholder instead of a flat number
            model.flat = "ч/д"
        }
        // The request carries only the five editable fields, taken from the model after the
        // private-house adjustment.
        val filter = Address.AddressFilter(model.flat, model.entrance, model.floor, model.intercom, model.comment)
        updateDeliveryInfoUseCase.execute(
                object : UseCaseCallback<Cart>() {
                    override fun onSuccess(t: Cart) {
                        // The model as sent, including the private-house placeholder, is cached
                        // before the dialog is closed.
                        saveModel()
                        viewState.closeDialog()
                    }

                    override fun onError(e: Throwable) {
                        viewState.handleError(e)
                    }
                },
                filter
        )
    }
}
