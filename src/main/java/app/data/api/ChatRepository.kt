package app.data.api

import app.chat.model2.ChatInfo
import data.model.MessagesPage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import chatsession.ChatState

/**
 * Calls returning Completable report only success or failure. getChatSettings and chatStart return
 * data.
 */
interface ChatRepository {
    fun getStatusChannelChat(): Completable
    fun getChatSettings(): Single<ChatInfo>
    /**
     * printMessages, sendStatus and printRaiting all take a ChatInfo, the type getChatSettings
     * returns.
     */
    fun printMessages(message: String, chatInfo: ChatInfo): Completable
    fun chatStart(): Single<ChatState>
    fun getChatHistory(
        start: Int, offset: Int
    ): Single<MessagesPage>

    fun sendFile(
        chatId: ByteArray, params: ChatInfo
    ): Completable

    fun sendStatus(
        isTyping: Boolean, chatInfo: ChatInfo
    ): Completable

    fun printRaiting(
        rating: Int, chatInfo: ChatInfo
    ): Completable
}
