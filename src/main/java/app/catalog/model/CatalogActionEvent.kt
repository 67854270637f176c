/*
 * Pairs a catalog item model with a requested add, remove or show-card action.
 */
package app.catalog.model

import app.catalog.CatalogItemModel

class CatalogActionEvent(val model: CatalogItemModel, val action: CatalogAction) {
    enum class CatalogAction{ADD, REMOVE, SHOW_CARD,}
}
