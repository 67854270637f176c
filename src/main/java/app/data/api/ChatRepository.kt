/*
 * Declares chat calls: channel status, chat settings, starting and finishing a chat, paged
 * history, sending text or file bytes, and a rating vote. Most calls after setup take the ChatInfo
 * that getChatSettings returns.
 */
package app.data.api

import app.chat.ChatInfo
import data.model.MessagesPage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import chat.ChatState

interface ChatRepository {
    fun getStatusChannelChat(): Completable
    fun getChatSettings(): Single<ChatInfo>
    fun sendMessage(message: String, chatInfo: ChatInfo): Completable
    fun chatStart(): Single<ChatState>
    fun getChatHistory(
        start: Int, offset: Int
    ): Single<MessagesPage>

    fun sendFile(
        chatId: ByteArray, params: ChatInfo
    ): Completable

    fun finishChat(
        isTyping: Boolean, chatInfo: ChatInfo
    ): Completable

    fun vote(
        rating: Int, chatInfo: ChatInfo
    ): Completable
}
