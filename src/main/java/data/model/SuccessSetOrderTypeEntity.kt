/*
 * Bundles a cart response with an optional stop list and catalog.
 */
package data.model

import annotations.Marker

@Marker
data class SuccessSetOrderTypeEntity(
        val cartEntity: ApiResponse,
        val stopListEntity: List<OfferResponse>?,
        val catalogEntity: CatalogEntity?
)
