/*
 * Reads home screen content as one-shot Singles of banner data.
 */
package app.data.repository

import io.reactivex.rxjava3.core.Single
import app.shop.Banners

interface HomeApi {
    fun getHomeData(): Single<Banners>

    fun getPromoPage(id: Int): Single<List<Banners.Banner>>
}
