package ru.obterel.android.feature.address

import android.os.Looper
import app.catalog.CityModel
import app.data.repository.CheckoutRepository
import app.delivery.usecase.CitiesUseCase
import app.mapping.CityMapper
import backend.BackendServer
import delivery.SelectDeliveryFlowView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter
import ru.obterel.android.useStandIn
import ui.selectaddress.SelectAddressView
import usecase.GetRestaurantsForCityUseCase
import usecase2.GetItemById
import java.lang.reflect.Proxy

/** The cities of the backend stand-in reach the city choice through the app's graph and Retrofit client. */
@RunWith(RobolectricTestRunner::class)
class CityChoiceTest {
    private val server = BackendServer()
    private lateinit var app: ObterelApplication

    @Before
    fun start() {
        server.start(0)
        app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls the main looper, because the io scheduler's work ends on other threads and posts its
     * results there. It gives up after 30 s and leaves the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A view that records the calls made on it. */
    private inline fun <reified V> recorder(calls: MutableList<Pair<String, List<Any?>>>): V =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(V::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "toString" -> "view"
                else -> { calls += m.name to (args?.toList() ?: emptyList()); null }
            }
        } as V

    private fun citiesUseCase() = app.appComponent!!.let { CitiesUseCase(it.cartRepository, it.ioScheduler, it.mainScheduler) }

    @Test
    fun theFlowOffersTheCityListWhenTheBackendHasSeveralCities() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = SelectDeliveryFlowPresenter(citiesUseCase())
        val view = recorder<SelectDeliveryFlowView>(calls)
        presenter.attachView(view)
        presenter.loadCities()
        // showError is the last call expected, so waiting for it waits for the whole flow.
        idleUntil { calls.any { it.first == "showError" } }
        // With two cities the flow shows the city choice. showLoading is called twice, the first
        // time with true.
        assertEquals(listOf("showLoading", "showLoading", "showSelectCity", "showError"), calls.map { it.first })
        assertEquals(listOf(true), calls[0].second)
        assertEquals(listOf(null), calls.last().second)
        presenter.detachView(view)
    }

    @Test
    fun theCityListShowsTheBackendsCitiesAndFiltersThemByTheTypedName() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val graph = app.appComponent!!
        // Choosing is not asked for here, so the cart is never reached.
        val noCart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutRepository::class.java)) { _, m, _ ->
            throw AssertionError("cart asked for: ${m.name}")
        } as CheckoutRepository
        // Any call on noCart throws, so listing or filtering must not touch the cart.
        val presenter = SelectCityPresenter(citiesUseCase(), CityMapper(), GetItemById(noCart, graph.ioScheduler, graph.mainScheduler))
        val view = recorder<SelectAddressView>(calls)
        presenter.attachView(view)
        idleUntil { calls.any { it.first == "showAddresses" } }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (calls.last { it.first == "showAddresses" }.second[0] as List<CityModel>).map { it.name }
        assertEquals(listOf("Екатеринбург", "Челябинск"), shown())
        // No idling between typing and checking: filtering is expected to call showAddresses at
        // once. It ignores case, so "челя" finds Челябинск.
        presenter.onSearchQueryChanged("челя")
        assertEquals(listOf("Челябинск"), shown())
        presenter.onSearchQueryChanged("Москва")
        // A query that matches nothing still calls showAddresses, with an empty list.
        assertEquals(emptyList<String>(), shown())
        presenter.detachView(view)
    }

    @Test
    fun citiesAndTheirRestaurantsAreKeptInLocalDbAndServedWhenTheBackendIsDown() {
        val graph = app.appComponent!!
        // Cities are loaded while the server is up, so local.db holds them for the read after it
        // stops.
        graph.cartRepository.getReviewsAndBrands().subscribeOn(Schedulers.io()).blockingGet()
        val pickupPoints = GetRestaurantsForCityUseCase(graph.cartRepository, graph.ioScheduler, graph.mainScheduler)
            .loadRestaurants(1).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Обтерель на Ленина", "Обтерель на Уралмаше"), pickupPoints.map { it.name }.sorted())
        assertEquals(setOf(1), pickupPoints.map { it.cityId }.toSet())

        server.stop()
        // A new graph has no cities in memory, so it reads them from local.db.
        app.initAppComponent()
        val (cities, _) = app.appComponent!!.cartRepository.getReviewsAndBrands().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Екатеринбург", "Челябинск"), cities.map { it.name })
        // Restarted so the @After stop finds a running server.
        server.start(0)
    }
}
