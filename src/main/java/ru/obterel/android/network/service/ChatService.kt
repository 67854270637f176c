/*
 * Declares the chat endpoints as Retrofit calls returning RxJava Singles, covering starting and
 * finishing a chat, sending messages and files, voting, reading state and paging through stored
 * messages.
 */
package ru.obterel.android.network.service

import io.reactivex.rxjava3.core.Single

import chat.ChatFinishRequest
import chat.ChatMessageRequest
import chat.ChatVoteRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody

import response.ChatResult
import response.ChatStateResponse
import response.MessagesResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ChatService {
    @POST("chat/start")
    fun chatStart(): Single<ChatStateResponse>

    @POST("chat/sendMessage")
    fun chatSendMessage(@Body message: ChatMessageRequest): Single<ChatResult>

    /**
     * Sent as multipart form data: chatInfo becomes the part named chat_info, while imageFile has
     * no name in its annotation, so the MultipartBody.Part must carry its own name and filename.
     */
    @Multipart
    @POST("chat/sendFile")
    fun chatSendFile(
        @Part("chat_info") chatInfo: RequestBody,
        @Part
        imageFile: MultipartBody.Part,
    ): Single<ChatResult>

    @GET("chat/getOpenedChat")
    fun getOpenedChat(): Single<ChatStateResponse>

    @POST("chat/vote")
    fun chatVote(@Body vote: ChatVoteRequest): Single<ChatResult>

    @POST("chat/finish")
    fun chatFinish(@Body finishChatRequest: ChatFinishRequest): Single<ChatResult>

    /**
     * Lives under user/ rather than chat/; a null paging argument is dropped from the query.
     */
    @GET("user/getMessages")
    fun getMessages(
        @Query("max_records") maxRecords: Int?,
        @Query("offset") offset: Int?,
    ): Single<MessagesResponse>

    @POST("chat/getStatusChannelChat")
    fun getStatusChannelChat(): Single<ChatResult>
}
