package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A restaurant as the restaurants list and map show it. distance (km) is set once the user's
 * location is known; a selected restaurant is shown expanded in the list.
 */
@Parcelize
data class Department(
    val id: Int,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val workTime: List<String>,
    val attributes: List<CatalogAttributeModel>,
    val contact: KeyValueModel,
    val contacts: List<CatalogAttributeModel> = emptyList(),
    val legalInfo: CatalogBadgeModel? = null,
    val photos: List<String> = emptyList(),
    val description: String? = null,
    val distance: Double? = null,
    val selected: Boolean = false,
) : Parcelable {

    /**
     * A restaurant is expanded in the list exactly when it is selected; to expand one, copy it
     * with selected = true.
     */
    val isExpanded: Boolean get() = selected

    /**
     * The tags shown are the attributes themselves, in the same order.
     */
    val tags: List<CatalogAttributeModel> get() = attributes

    @Parcelize
    data class KeyValueModel(val phone: String?, val telegram: String?) : Parcelable

    /** A tag or contact chip: title and an optional value, with an optional icon URL. */
    @Parcelize
    data class CatalogAttributeModel(
        val id: Int,
        val title: String,
        val value: String? = null,
        val icon: String = "",
    ) : Parcelable {
        /**
         * A chip's text is its title and its subtitle is its value, which may be null.
         */
        val text: String get() = title
        val subtitle: String? get() = value
    }

    /** The restaurant's legal details in four lines. */
    @Parcelize
    data class CatalogBadgeModel(
        val firstLine: String,
        val secondLine: String,
        val thirdLine: String,
        val fourthLine: String,
    ) : Parcelable
}
