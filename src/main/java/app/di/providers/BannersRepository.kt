/*
 * Fetches promo banners from the remote store, sized by the screen width and height held in the
 * app cache, and maps them into a Banners model. A successful load is kept in a field and pushed
 * into a behavior subject. Promo pages are fetched by index, and a missing page list is treated as
 * empty before mapping.
 */
package app.di.providers

import app.data.api.CategoryStore
import app.data.repository.HomeApi
import app.mapper.BannersMapper
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import app.shop.Banners
import data.model.PageContent
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache

class BannersRepository(
    private val infoRemoteDataSource: CategoryStore,
    private val mapper: BannersMapper,
    private val cache: AppCache
) : HomeApi {

    private val bannersSubject: BehaviorValue<Banners> = BehaviorValue.create()
    private var banners: Banners? = null
    private val showWelcome = !cache.isTutorialShown()

    override fun getHomeData(): Single<Banners> =
        infoRemoteDataSource.getPromoItems(
            cache.screenWidth,
            cache.screenHeight
        ).map { entity -> mapper.toBanners(entity) }
            .doOnSuccess { value ->
                setBanners(value)
                // The behavior subject keeps this latest result for anyone who subscribes later.
                bannersSubject.onNext(value)
            }

    override fun getPromoPage(pageIndex: Int): Single<List<Banners.Banner>> =
        infoRemoteDataSource.getPromoPage(pageIndex).map { extractPromos(it) }
            .map(mapper::toPromoPages)

    /**
     * A null page list becomes an empty list, so the mapper always receives a list.
     */
    private fun extractPromos(res: PageContent): List<PageContent.Page> =
        res.pages ?: emptyList()

    private fun setBanners(value: Banners) {
        banners = value
    }
}
