/*
 * Lists the kinds of row that a catalog adapter model can report.
 */
package app.catalog.model

enum class CatalogViewType {
        CATEGORY, ITEM,NEW,HORIZONTAL,SUBCATEGORY,BANNER_CARD
    }
