package app.chat.model

/**
 * Класс, моделирующий сообщение.
 */
data class Message(
    val id: String,
    val dt: Long,
    val date: String,
    val time: String,
    val message: String,
    val isOutgoing: Boolean,
    val attachments: List<Attachment>?,
    val isRead: Boolean,
) {
    /**
     * Класс, моделирующий вложение сообщения.
     */
    data class Attachment(
        val title: String,
        val description: String?,
        val url: String,
        val isImage: Boolean,
    )
}
