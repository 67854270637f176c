/*
 * Gson wrapper whose only field reads the response's "data" object as orders info.
 */
package data.model

import annotations.Marker
import com.google.gson.annotations.SerializedName

@Marker
data class ScoreOrdersInfoEntity(
    @SerializedName("data") val ordersInfo: OrdersInfoEntity?
)
