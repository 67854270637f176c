/*
 * Declares account endpoints as Retrofit calls returning RxJava Singles, covering SMS registration
 * and check, login, profile reads and updates, push tokens, bonus and payment cards, and profile
 * removal. Replies come in several shapes, from typed responses and status-only Response<Void> to
 * untyped Any.
 */
package ru.obterel.android.network.service

import annotations.Marker

import data.model.SessionDto

import io.reactivex.rxjava3.core.Single

import api.request.SendReceivedPushNotificationBody
import api.request.SendSmsBody
import api.request.UpdateUserEntity
import api.request.ChangeCardByIdBody
import api.request.CheckSmsBody
import api.request.CreateBonusCardBody
import request.PushTokenBody

import response.AuthResponse
import response.CardResponse
import response.AvailableLoginTypesResponse
import response.ClientAuthSocketResponse
import response.SendSmsResponse
import response.ChatResult
import response.YearReviewResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {
    @GET("user/status")
    fun getUserStatus(@Query("phone") phone: String): Single<Any>

    @GET("user/getAvailableRegisterTypes")
    fun getAvailableLoginTypes(): Single<AvailableLoginTypesResponse>

    @POST("user/register")
    fun sendSmsCode(@Body body: SendSmsBody): Single<SendSmsResponse>

    @POST("user/registerCheck")
    fun checkSmsCode(@Body body: CheckSmsBody): Single<AuthResponse>

    /**
     * Response<Void> means only the status is used; a successful reply carries no body.
     */
    @POST("user/push")
    fun sendPushToken(@Body body: PushTokenBody): Single<Response<Void>>

    @POST("user/pushReceived")
    fun sendReceivedPushNotification(@Body body: SendReceivedPushNotificationBody): Single<Response<Void>>

    /**
     * credentials is a raw RequestBody, so no converter runs and the caller chooses its content
     * type and encoding.
     */
    @POST("user/login")
    fun login(@Body credentials: RequestBody): Single<AuthResponse>

    @GET("user/profile")
    fun getProfile(): Single<SessionDto>

    @POST("user/profile")
    fun updateProfile(@Body body: UpdateUserEntity): Single<AuthResponse>

    @GET("user/bingo")
    fun bingoTickets(): Single<Any>

    /**
     * A null token leaves the token query out of the request.
     */
    @Marker
    @GET("wallet/personalCard")
    fun getWalletCardToken(@Query("token") token: String?): Single<Any>

    /**
     * Posts to the same user/register path as sendSmsCode, differing in body type and expected
     * reply.
     */
    @POST("user/register")
    fun createBonusCard(@Body body: CreateBonusCardBody): Single<ChatResult>

    @POST("user/addBonusCard")
    fun addBonusCard(@Body body: CreateBonusCardBody): Single<ChatResult>

    @POST("user/setDefaultCardId")
    fun setDefaultCard(@Body body: ChangeCardByIdBody): Single<CardResponse>

    @POST("user/deleteCardToken")
    fun deleteCard(@Body body: ChangeCardByIdBody): Single<CardResponse>

    /**
     * Has no body parameter, so Retrofit sends this POST with an empty body.
     */
    @POST("user/removeProfile")
    fun removeUserProfile(): Single<ChatResult>

    /**
     * phone travels in the query string even though this is a POST, whose body is therefore empty.
     */
    @POST("user/clientAuthSocket")
    fun registerSocket(@Query("phone") phone: String): Single<ClientAuthSocketResponse>

    @GET("user/brivoNo")
    fun getUserBrivoNo(): Single<YearReviewResponse>
}
