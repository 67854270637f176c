/*
 * Holds a banner payload: an optional order id, a lock flag, an unread-message count, a list of
 * Banner entries and a list of promo pages. Both Banners and its nested Banner define equals,
 * hashCode and toString by hand over every constructor property. Banners compares its lists with
 * List.equals, which calls Banner.equals on each element in order.
 */
package app.shop

class Banners(
    private val orderId: Int?,
    private val isLockVersion: Boolean,
    val unreadMessageCount: Int?,
    private val banners: List<Banner>?,
    val promoPages: List<PromoPage>?
) {
    class Banner(
        val id: Int,
        val imageUrl: String?,
        val title: String?,
        val text: String?,
        val color: String?,
        val bannerType: String?,
        val destinationType: String?,
        val categoryId: String?,
        val productId: String?,
        val url: String?
    ) {

        /**
         * Compares field by field with ==, which in Kotlin is null-safe: two null titles are
         * equal, a null and a non-null title are not, and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false

            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (text != other.text) return false
            if (color != other.color) return false
            if (bannerType != other.bannerType) return false
            if (destinationType != other.destinationType) return false
            if (categoryId != other.categoryId) return false
            if (productId != other.productId) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Starts from id and folds in each field as 31 * result + hash, with null counting as 0,
         * and Int overflow wraps silently. It must stay in step with equals, so any field added to
         * one must be added to the other.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (bannerType?.hashCode() ?: 0)
            result = 31 * result + (destinationType?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            result = 31 * result + (productId?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Banner(id=" + id + ", imageUrl=" + imageUrl + ", title=" + title + ", text=" + text + ", color=" + color + ", bannerType=" + bannerType + ", destinationType=" + destinationType + ", categoryId=" + categoryId + ", productId=" + productId + ", url=" + url + ")"
        }
    }

    /**
     * Lists match only when they hold the same elements in the same order, so two Banners with the
     * same banners in a different order are not equal, and a null list equals only another null
     * list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banners) return false

        if (orderId != other.orderId) return false
        if (isLockVersion != other.isLockVersion) return false
        if (unreadMessageCount != other.unreadMessageCount) return false
        if (banners != other.banners) return false
        if (promoPages != other.promoPages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        // isLockVersion is a non-null Boolean, so it is hashed directly with no null fallback.
        result = 31 * result + isLockVersion.hashCode()
        result = 31 * result + (unreadMessageCount?.hashCode() ?: 0)
        result = 31 * result + (banners?.hashCode() ?: 0)
        result = 31 * result + (promoPages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Banners(orderId=" + orderId + ", isLockVersion=" + isLockVersion + ", unreadMessageCount=" + unreadMessageCount + ", banners=" + banners + ", promoPages=" + promoPages + ")"
    }
}
