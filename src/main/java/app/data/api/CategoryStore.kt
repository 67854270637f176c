/*
 * Declares remote calls for server date, bonus program, settings, promo pages, a catalog group per
 * delivery time and type, and menu categories. Promo items are fetched in pages by start and
 * limit.
 */
package app.data.api

import data.model.BonusProgram
import data.model.InfoPage
import data.model.PageContent
import data.model.SettingsEntity
import data.model.BurgerMenuItem
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface CategoryStore {
    fun getServerDate(): Single<Date>
    fun bonusProgram(): Single<BonusProgram>
    fun getSettings(): Single<SettingsEntity>
    fun getPromoItems(
        start: Int, limit: Int
    ): Single<PageContent>

    fun getPromoPage(id: Int): Single<PageContent>
    fun getCatalogGroup(timeDelivery: String, deliveryType: Int): Single<InfoPage>
    fun getCategories(): Single<List<BurgerMenuItem>>
}
