package data.model

import slot.SlotEntity

/**
 * A page of the user's messages as the chat data source hands it on.
 */
data class MessagesPage(
    val total: Int,
    val messages: List<SlotEntity>?,
    val latestFl: Boolean?
)
