package app.mapper

import app.shop.Banners
import app.shop.PromoPage
import data.model.PageContent

/**
 * Banners and promo pages (GET info/banners, GET info/promoPage/{id}) as the home screen shows them; the pages of
 * info/banners are also its stories row.
 */
class BannersMapper {
    /**
     * Missing pages give no banners and no stories. A missing title becomes an empty story title,
     * while the banner keeps it null.
     */
    fun toBanners(entity: PageContent): Banners =
        Banners(null, false, null, toPromoPages(entity.pages.orEmpty()),
            entity.pages.orEmpty().map { PromoPage(it.id, it.imageUrl, it.title.orEmpty()) })

    fun toPromoPages(pages: List<PageContent.Page>): List<Banners.Banner> = pages.map {
        Banners.Banner(it.id, it.imageUrl, it.title, it.text, it.color, it.bannerType, it.destinationType,
            it.categoryId, it.productId, it.url)
    }
}
