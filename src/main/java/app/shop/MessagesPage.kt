/*
 * Wraps one page of chat messages together with its page number and page size.
 */
package app.shop

import app.chat.model.Message

class MessagesPage(
    val messages: List<Message>,
    private val page: Int,
    private val pageSize: Int,
)
