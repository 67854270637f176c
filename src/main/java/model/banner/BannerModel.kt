/*
 * Carries one banner's display data and its tap target, and can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order, and equals, hashCode and toString cover every constructor field, including the
 * private title and text.
 */
package model.banner

import android.os.Parcel
import android.os.Parcelable

class BannerModel(
    val id: Int,
    val imageUrl: String?,
    private val title: String?,
    private val text: String?,
    val color: String?,
    val bannerType: String?,
    val destinationType: DestinationType,
    val categoryId: Int,
    val productId: Int,
    val url: String?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the wire format: createFromParcel reads ints and strings back by
     * position, so adding or moving a field requires the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(color)
        dest.writeString(bannerType)
        // The enum travels as its constant name; reading it back with valueOf throws
        // IllegalArgumentException if the name is not a current DestinationType constant.
        dest.writeString(destinationType.name)
        dest.writeInt(categoryId)
        dest.writeInt(productId)
        dest.writeString(url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerModel) return false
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
     * Null strings contribute 0; e.g. id 5, every string null, destinationType hash h and
     * categoryId and productId 0 give 31^9·5 + 31^3·h folded through Int overflow, matching equals
     * field for field.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (bannerType?.hashCode() ?: 0)
        result = 31 * result + destinationType.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + productId
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerModel(" +
                "id=$id, " +
                "imageUrl=$imageUrl, " +
                "title=$title, " +
                "text=$text, " +
                "color=$color, " +
                "bannerType=$bannerType, " +
                "destinationType=$destinationType, " +
                "categoryId=$categoryId, " +
                "productId=$productId, " +
                "url=$url)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on BannerModel, which is where the Android
         * Parcelable mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BannerModel> = object : Parcelable.Creator<BannerModel> {
            override fun createFromParcel(source: Parcel) = BannerModel(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                DestinationType.valueOf(source.readString()!!),
                source.readInt(),
                source.readInt(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<BannerModel>(size)
        }
    }

    enum class DestinationType {
        PAGE,
        CATEGORY,
        PRODUCT,
        BONUS_CARD,
        UNDEFINED;
    }
}
