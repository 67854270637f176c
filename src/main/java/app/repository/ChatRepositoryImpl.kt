/*
 * Adapts ChatService network calls into the repository's Rx types for a support chat. Most calls
 * check the BaseResponse success flag through checkResponse, then either drop the body to yield a
 * Completable or map it into a domain value. Failures, including unsuccessful responses, reach
 * subscribers as errors; only history loading turns a forbidden error into an empty page. The
 * send, vote and finish calls each take a ChatInfo, the type that chatStart and getChatSettings
 * produce.
 */
package app.repository

import chat.ChatFinishRequest
import app.chat.ChatInfo
import chat.ChatMessageRequest
import chat.ChatState
import chat.ChatVoteRequest
import app.data.api.ChatRepository
import app.network.ApiException
import api.response.BaseResponse
import com.google.gson.Gson
import data.model.MessagesPage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.obterel.android.network.service.ChatService

class ChatRepositoryImpl(
    private val methods: ChatService
) : ChatRepository {
    /**
     * Error recovery is attached after the map, so it also sees failures raised while mapping.
     */
    override fun getChatHistory(page: Int, size: Int): Single<MessagesPage> {
        return methods.getMessages(page, size)
            .map { MessagesPage(messages = it.messages, total = it.total, latestFl = it.latestFl) }
            .onErrorResumeNext { error ->
                // A forbidden response yields an empty page instead of an error
                if ((error as? ApiException)?.code == ApiException.ApiErrorCode.FORBIDDEN) {
                    Single.just(MessagesPage(0, null, null))
                } else {
                    // Throwing inside onErrorResumeNext fails the Single with the same error, so
                    // every code other than FORBIDDEN still reaches the subscriber.
                    throw error
                }
            }
    }

    /**
     * Called from doOnSuccess, the throw turns a response with success false into a stream error
     * carrying the server's message.
     */
    private fun checkResponse(response: BaseResponse) {
        if (!response.success) {
            throw ApiException.fromThrowable(Throwable(response.message))
        }
    }

    override fun finishChat(finished: Boolean, info: ChatInfo): Completable {
        return methods.chatFinish(ChatFinishRequest(finished, info))
            .doOnSuccess { checkResponse(it) }
            .flatMapCompletable { Completable.complete() }
    }

    override fun sendFile(data: ByteArray, info: ChatInfo): Completable {
        val requestFile = data.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        // Wraps the raw bytes as a form part named file with the fixed file name test.
        val body = MultipartBody.Part.createFormData("file", "test", requestFile)
        // The ChatInfo is serialized to JSON and sent as a separate form-typed part next to the
        // file.
        val some = Gson().toJson(info).toRequestBody(MultipartBody.FORM)
        return methods.chatSendFile(some, body)
            .doOnSuccess { checkResponse(it) }
            .flatMapCompletable { Completable.complete() }
    }

    override fun chatStart(): Single<ChatState> {
        return methods.chatStart()
            .doOnSuccess { checkResponse(it) }
            .map {
                // A started chat always begins open with no vote or close request; if chatInfo or
                // chatStatus is absent, the !! assertions fail the stream with a
                // NullPointerException.
                ChatState(
                    isClosed = false,
                    vote = 0,
                    closeRequest = false,
                    chatInfo = it.chatInfo!!,
                    chatStatus = it.chatStatus!!
                )
            }
    }

    override fun sendMessage(message: String, info: ChatInfo): Completable {
        val body = ChatMessageRequest(message, info)
        return methods.chatSendMessage(body)
            .doOnSuccess { checkResponse(it) }
            .flatMapCompletable { Completable.complete() }
    }

    override fun getChatSettings(): Single<ChatInfo> {
        return methods.getOpenedChat()
            .doOnSuccess { checkResponse(it) }
            .map { it.chatInfo ?: ChatInfo("", "", "") }
    }

    override fun vote(answer: Int, info: ChatInfo): Completable {
        return methods.chatVote(ChatVoteRequest(answer, info))
            .doOnSuccess { checkResponse(it) }
            .flatMapCompletable { Completable.complete() }
    }

    override fun getStatusChannelChat(): Completable {
        return methods.getStatusChannelChat()
            .doOnSuccess { checkResponse(it) }
            .flatMapCompletable { Completable.complete() }
    }
}
