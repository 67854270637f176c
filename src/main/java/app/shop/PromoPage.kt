package app.shop

/**
 * Title is private, so only id and image are exposed.
 */
data class PromoPage(
    val id: Int,
    /**
     * Ссылка на картинку
     *
     */
    val image: String?,
    private val title: String,
)
