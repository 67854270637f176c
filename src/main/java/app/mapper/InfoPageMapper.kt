package app.mapper

import app.shop.InfoPage

/** A legal page as the server gives it, to the page the app shows. */
class InfoPageMapper {
    /**
     * A missing title or content becomes an empty string.
     */
    fun toInfoPage(page: data.model.InfoPage): InfoPage = InfoPage(page.title.orEmpty(), page.content.orEmpty())
}
