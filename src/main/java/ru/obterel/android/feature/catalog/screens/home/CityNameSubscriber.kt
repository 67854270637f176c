/*
 * Receives the city-name result for HomePresenter: a name goes to the showError callback, a
 * failure passes an empty string instead, and both paths finish the CITY_NAME loading key.
 */
package ru.obterel.android.feature.catalog.screens.home

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseObserver

internal class CityNameSubscriber(
    private val showError: (city: String) -> kotlin.Unit,
    private val presenter: HomePresenter
) : UseCaseObserver<String>() {

    override fun onSuccess(city: String) {
        showError(city)
        presenter.loadingController.finishLoading(HomePresenter.LoadingKey.CITY_NAME)
    }

    override fun onError(error: Throwable) {
        showError.invoke("")
        presenter.loadingController.finishLoading(HomePresenter.LoadingKey.CITY_NAME)
    }

}
