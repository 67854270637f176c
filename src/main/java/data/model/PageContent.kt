package data.model

import com.google.gson.annotations.SerializedName

/**
 * Promo banners (GET info/banners) or the pages of a promo (GET info/promoPage/{id}).
 */
data class PageContent(
    @field:SerializedName("pages") val pages: List<Page>?
) {
    /**
     * One banner or page; destinationType says what a tap opens ("category", "product", "url").
     */
    data class Page(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("image_url") val imageUrl: String?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("text") val text: String?,
        @field:SerializedName("color") val color: String?,
        @field:SerializedName("banner_type") val bannerType: String?,
        @field:SerializedName("destination_type") val destinationType: String?,
        @field:SerializedName("category_id") val categoryId: String?,
        @field:SerializedName("product_id") val productId: String?,
        @field:SerializedName("url") val url: String?
    )
}
