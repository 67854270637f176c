package chat

import app.chat.ChatInfo

/**
 * The open support chat, kept in AppCache.rocketChat between launches: whether it is closed, the
 * rating given, whether a rating is asked for, the room and its status.
 */
data class ChatState(
    var isClosed: Boolean,
    var vote: Int,
    var closeRequest: Boolean,
    val chatInfo: ChatInfo,
    val chatStatus: String
) {
    /** The operator (the server names none) and, as token, the URL of the chat WebSocket. */
    data class Config(val name: String, val value: String, val token: String)

    /**
     * A new Config is built on every read from chatInfo.url, so it follows the current chatInfo.
     * Two reads give equal Configs, not the same object.
     */
    val config: Config get() = Config("", "", chatInfo.url)
}
