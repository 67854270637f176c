/*
 * An Rx Function that turns any result into a DeliveryAddressModel. It passes the result to the
 * presenter's mapResolved, together with the fixed payload given at construction.
 */
package address.view

import app.address.AddressModel
import io.reactivex.rxjava3.functions.Function
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter

class PresenterResultMapper<T : Any>(
    private val presenter: SelectAddressOnMapPresenter,
    private val resultPayload: AddressModel.DeliveryAddressModel
) : Function<T, AddressModel.DeliveryAddressModel> {

    override fun apply(result: T): AddressModel.DeliveryAddressModel =
        presenter.mapResolved(resultPayload, result)
}
