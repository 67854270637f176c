package chat

import app.chat.ChatInfo

/**
 * The open support chat, kept in AppCache.rocketChat between launches.
 */
data class ChatState(
    val businessHour: Boolean,
    val queueNumber: Int,
    val showRating: Boolean,
    val chatInfo: ChatInfo,
    val chatStatus: String
)
