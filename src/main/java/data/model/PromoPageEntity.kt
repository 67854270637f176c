package data.model

import serialization.Json

/**
 * The image may be absent, while the id and title are always required.
 */
data class PromoPageEntity(
    @Json("id") var id: Int,
    @Json("image_url") var image: String?,
    @Json("title") var title: String
)
