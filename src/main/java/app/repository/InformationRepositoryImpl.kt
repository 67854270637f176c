/*
 * Exposes information content (info pages, bonus program, banners, promo pages, settings and the
 * burger menu) as Singles, mostly passing InformationService results straight through. Two calls
 * add logic: the server date comes from TimeService's current state, and menu sections are
 * flattened into one item list.
 */
package app.repository

import app.data.api.CategoryStore
import app.network.TimeService
import app.network.TimeState
import data.model.BonusProgram
import data.model.BurgerMenuItem
import menu.BurgerMenuSection
import data.model.InfoPage
import data.model.PageContent
import data.model.SettingsEntity
import io.reactivex.rxjava3.core.Single
import java.util.Date
import ru.obterel.android.network.service.InformationService

class InformationRepositoryImpl(
    private val methods: InformationService,
    private val timeService: TimeService
) : CategoryStore {

    /**
     * fromCallable reads timeService.state on each subscription, not when the Single is built.
     * Subscribing before initialization therefore fails with an Exception, while a later
     * subscription can succeed.
     */
    override fun getServerDate(): Single<Date> = Single.fromCallable {
        when(val state = timeService.state) {
            is TimeState.Initialized -> state.date
            TimeState.Uninitialized -> throw Exception("Time not initialized")
        }
    }

    override fun getCatalogGroup(infoPageType: String, id: Int): Single<InfoPage> {
        return methods.infoPage(
            id = id,
            type = infoPageType,
        )
    }

    override fun bonusProgram(): Single<BonusProgram> {
        return methods.bonusProgram()
    }

    override fun getPromoItems(page: Int, pageSize: Int): Single<PageContent> {
        return methods.getBanners(page, pageSize)
    }

    override fun getCategories(): Single<List<BurgerMenuItem>> {
        return methods.getBurgerMenuNavigationItems()
            .map { sections: List<BurgerMenuSection> ->
                val result: MutableList<BurgerMenuItem> = mutableListOf()
                // Items are appended section by section in server order; sections without items
                // add nothing, and no sections gives an empty list.
                for (section in sections) {
                    result += section.items
                }

                result
            }
    }

    override fun getPromoPage(promoPageId: Int): Single<PageContent> {
        return methods.getPromoPage(promoPageId)
    }

    override fun getSettings(): Single<SettingsEntity> {
        return methods.getSettings()
    }
}
