package data.model

import com.google.gson.annotations.SerializedName
import model.OrderEntity

/**
 * A "message" event of the orders socket.io channel: the user's current orders as they now stand.
 */
data class MessageResponse(
    @field:SerializedName("payload") val payload: Payload?
) {
    /**
     * Gson can leave items null despite its type when the key is absent.
     */
    data class Payload(
        @field:SerializedName("items") val items: List<OrderEntity>
    )
}
