/*
 * Pairs one sort field with a sort direction as a Serializable value.
 */
package app.shop

import java.io.Serializable

data class CatalogSortModel(
    val type: SortField,
    val order: SortOrder
) : Serializable {

    enum class SortOrder {
        ASK, DESC
    }

    enum class SortField {
        PRICE, NEWS, TOP, RATING, PREFERENCE, DEFAULT
    }
}
