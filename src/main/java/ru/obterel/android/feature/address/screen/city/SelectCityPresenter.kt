package ru.obterel.android.feature.address.screen.city

import app.catalog.CityModel
import app.delivery.usecase.CitiesUseCase
import app.discount.Discount
import app.mapping.CityMapper
import app.shop.Cart
import app.shop.City
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import ui.selectaddress.SelectAddressView
import usecase2.GetItemById as SaveCityUseCase

/**
 * Lists the cities (GET cities/list), filters them by the typed name and sets the chosen one as the
 * cart's city (POST cart/city). Opened without a current city (the entry flow) it asks for the
 * location permission and goes on to the location screen once a city is set; opened with one it
 * hands the chosen city back.
 */
@InjectViewState
class SelectCityPresenter(
    private val citiesUseCase: CitiesUseCase,
    private val mapper: CityMapper,
    private val saveCityUseCase: SaveCityUseCase,
) : BasePresenter<SelectAddressView>() {

    /**
     * -1 means there is no current city, and onCitySelected then takes the entry-flow branch.
     */
    private var currentCityId = -1
    /**
     * Stays empty until the first successful load. A failed load keeps the previous list.
     */
    private var cities: List<CityModel> = emptyList()
    private var query = ""

    fun setCurrentCityId(id: Int) {
        currentCityId = id
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.hideDialog()
        loadCities()
    }

    fun reloadCities() = loadCities()

    private fun loadCities() {
        viewState.showProgress(true)
        viewState.setRefreshing(false)
        citiesUseCase.execute(object : DisposableSingleObserver<Pair<List<City>, List<Discount>>>() {
            override fun onSuccess(result: Pair<List<City>, List<Discount>>) {
                // The current query is applied again to the new list by showFiltered below.
                cities = mapper.mapCities(result.first)
                viewState.showProgress(false)
                // Null clears a fatal error left by an earlier failed load.
                viewState.showFatalError(null)
                viewState.setRefreshing(true)
                viewState.showSelectedAddress(currentCityId)
                showFiltered()
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.showFatalError(e)
            }
        }, null)
    }

    fun onSearchQueryChanged(query: String) {
        // The query is trimmed, so "  mos " matches "Moscow" just as "mos" does. An empty query
        // matches every name.
        this.query = query.trim()
        showFiltered()
    }

    private fun showFiltered() {
        viewState.showAddresses(cities.filter { it.name.contains(query, ignoreCase = true) })
    }

    fun onCitySelected(cityId: Int) {
        viewState.showProgress(true)
        saveCityUseCase.execute(object : DisposableSingleObserver<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.showProgress(false)
                // This checks the id given by setCurrentCityId, not the city that was just chosen.
                if (currentCityId == -1) {
                    viewState.setLoading(true)
                } else {
                    viewState.showMessageResource(cityId)
                }
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.showError(e)
            }
        }, cityId)
    }
}
