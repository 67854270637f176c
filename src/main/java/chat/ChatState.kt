package chat

import app.chat.ChatInfo

/**
 * The open support chat, kept in AppCache.rocketChat between launches: whether the user is asked to
 * rate it (closeRequest), the rating given (vote), whether it was finished (closed), its room
 * (chatInfo) and the status the backend gave (chatStatus).
 */
data class ChatState(
    var closeRequest: Boolean,
    var vote: Int,
    var closed: Boolean,
    val chatInfo: ChatInfo,
    val chatStatus: String
) {
    val isClosed: Boolean
        get() = closed || chatStatus == "closed"

    /** The chat WebSocket the room talks through: its URL (token) comes with the room. */
    val config: Config
        get() = Config(chatInfo.url)

    /** The operator's name and avatar (value) are not sent by the backend, so they stay empty. */
    data class Config(val token: String, val name: String = "", val value: String = "")
}
