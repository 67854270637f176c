/*
 * Serves cities, discounts and stores by fetching from the remote CartStore and the local factory
 * and converting raw models through the mapper. The mapped cities and discounts from the last
 * successful remote fetch are held in cachedPair. getReviewsAndBrands fills that pair and
 * getAllStores reads it, and nothing clears it. A cache hit needs a non-empty city list, so an
 * empty city result is fetched again on every call.
 */
package app.di.providers

import app.data.repository.ItemRepository
import app.mapper.BonusCardRepository
import app.shop.Brand
import app.shop.City
import app.shop.Department
import database.BonusApi
import app.discount.Discount
import data.model.District
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.data.api.CartStore
import ru.obterel.android.data.cache.AppCache

class CityRepository(
    private val factory: BonusApi,
    private val geoRemoteDataSource: CartStore,
    private val mapper: BonusCardRepository,
    private val cache: AppCache
) : ItemRepository {

    /**
     * Set only after a successful remote fetch and before the cities are saved, so it stays set
     * even if saving then fails.
     */
    private var cachedPair: Pair<List<City>, List<Discount>>? = null

    override fun findStore(id: Int): Maybe<Department> {
        return factory.getStore(id).map { mapper.storeMapper().map(it) }
    }

    override fun getReviewsAndBrands(): Single<Pair<List<City>, List<Discount>>> {
        return when {
            cachedPair != null && cachedPair!!.first.isNotEmpty() -> Single.just(cachedPair!!)
            // Loads from the remote source, stores the cities locally and
            // falls back to the stored cities when the request fails.
            else -> geoRemoteDataSource.cities()
                .doOnSuccess {
                    cachedPair = Pair(mapper.mapCities(it.first), mapper.mapDiscounts(it.second))
                }.flatMap {
                    // The Boolean from saveCities is ignored, and ConstantPairFunction passes the
                    // fetched raw pair on unchanged.
                    factory.saveCities(it.first).map(ConstantPairFunction(it))
                }.onErrorResumeNext {
                    // Any error, from the fetch or from the save, ends up here, and the stored
                    // cities come back paired with an empty discount list.
                    factory.getCities().map(EmptyPairFunction)
                }.map {
                    Pair(mapper.mapCities(it.first), mapper.mapDiscounts(it.second))
                }
        }
    }

    override fun getStoresByRegion(regionId: Int): Single<List<Department>> {
        return factory.getStores(regionId).map { mapper.storeMapper().mapList(it) }
    }

    override fun getAppVersion(): Single<String> {
        // Emits the first hotline phone of the city whose id is cache.city, or an empty string if
        // that city has none.
        return factory.getCity(cache.city).map { mapper.mapCity(it).phonesHotline.firstOrNull() ?: "" }
    }

    override fun getBrands(id: Int): Single<List<Brand>> {
        return geoRemoteDataSource.getDepartments(id).map { mapper.brandMapper().mapList(it) }
    }

    override fun getAllStores(): Single<List<Department>> {
        val id = cache.city
        return when {
            // With a cached list, the stores come from the cached city whose id equals cache.city.
            // If no city matches, first in CityFinder throws NoSuchElementException, which map
            // emits as an error.
            cachedPair != null && cachedPair!!.first.isNotEmpty() ->
                getReviewsAndBrands().map(CityFinder(id))
            else -> factory.getStores(id).map { mapper.storeMapper().mapList(it) }
        }
    }

    private class CityFinder(private val id: Int) :
        Function<Pair<List<City>, List<Discount>>, List<Department>> {
        override fun apply(res: Pair<List<City>, List<Discount>>): List<Department> {
            return res.first.first { it.id == id }.departments
        }
    }

    private class ConstantPairFunction(private val pair: Pair<List<data.model.City>, List<District>>) :
        Function<Boolean, Pair<List<data.model.City>, List<District>>> {
        override fun apply(t: Boolean): Pair<List<data.model.City>, List<District>> {
            return pair
        }
    }

    private object EmptyPairFunction :
        Function<List<data.model.City>, Pair<List<data.model.City>, List<District>>> {
        override fun apply(t: List<data.model.City>): Pair<List<data.model.City>, List<District>> {
            return Pair(t, emptyList())
        }
    }
}
