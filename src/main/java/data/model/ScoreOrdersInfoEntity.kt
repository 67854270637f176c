package data.model

import annotations.Marker
import serialization.Json

/**
 * The orders info sits under the "data" key and may be null.
 */
@Marker
data class ScoreOrdersInfoEntity(
    @Json("data") val ordersInfo: OrdersInfoEntity?
)
