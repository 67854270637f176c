package app.chat.model

/**
 * Класс, моделирующий чат.
 */
data class Chat(
    var closeRequest: Boolean,
    var vote: Int,
    var isClosed: Boolean,
    val config: Config,
) {
    /**
     * Настройки чата.
     */
    data class Config(
        val operatorName: String,
        val operatorAvatar: String,
    )
}
