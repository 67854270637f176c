/*
 * Bundles a cart response with an optional stop list of offers.
 */
package data.model

import annotations.Marker

@Marker
data class SuccessRepeatOrderEntity(
    val cart: ApiResponse,
    val stopListEntity: List<OfferResponse>?
)
