/*
 * Declares the chat data contract for the RxJava layer: one-shot Single and Completable calls that
 * page history, send text or images and change chat state. Message and status updates reach
 * callers through Observers they pass in.
 */
package app.data.repository

import app.chat.model.Chat
import app.chat.model.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import app.shop.MessagesPage

interface ChatRepository {
    fun getRating(order: Int, times: Int): Single<MessagesPage>
    fun stopChat(): Completable
    fun sendMessage(randomFile: String): Completable
    fun markRead(orderId: Int?): Completable
    fun setChatEnabled(enabled: Boolean): Completable
    fun sendImage(data: ByteArray): Completable
    fun loadMessages(skip: Int): Completable
    fun getStatusChannelChat(): Completable
    fun disconnectChat(): Completable
    /**
     * Takes a caller-supplied Observer instead of returning a stream, so the implementation
     * decides when to push each message list.
     */
    fun observeMessages(observer: Observer<List<Message>>)
    fun observeStatus(observer: Observer<Chat>)
}
