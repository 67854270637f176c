/*
 * Loads cities on each call and tells SelectDeliveryFlowView where to go, based on how many there
 * are. The discounts that arrive alongside them are ignored.
 */
package ru.obterel.android.feature.address

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.shop.City
import delivery.SelectDeliveryFlowView
import app.discount.Discount
import ru.obterel.android.presenter.BasePresenter
import app.delivery.usecase.CitiesUseCase

class SelectDeliveryFlowPresenter(
    private val useCase: CitiesUseCase,
) : BasePresenter<SelectDeliveryFlowView>() {

    private fun fetchCities() {
        // The loading view is hidden again on both the success path and the error path.
        viewState!!.showLoading(true)

        val callback = object : UseCaseCallback<Pair<List<City>, List<Discount>>>() {
            override fun onSuccess(pair: Pair<List<City>, List<Discount>>) {
                val (cities, _) = pair

                viewState!!.showLoading(false)
                // For example, three cities open the city picker and clear any error, zero cities
                // show an error header, and exactly one city opens delivery selection directly.
                when {
                    // With a single city there is nothing to choose
                    cities.size == 1 -> {
                        viewState.openSelectDelivery()
                    }

                    cities.isEmpty() -> {
                        viewState!!.showError(Exception("SelectDeliveryFlowPresenter:empty cities"))
                    }

                    else -> {
                        viewState.showSelectCity()
                        viewState!!.showError(null)
                    }
                }
            }

            override fun onError(e: Throwable) {
                viewState!!.showLoading(false)
                viewState!!.showError(e)
            }
        }

        useCase.execute(callback, null)
    }

    /**
     * Public entry used by the fragment on first creation and on reload.
     */
    fun loadCities() {
        fetchCities()
    }
}
