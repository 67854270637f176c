/*
 * Declares user account calls: profile read, update and removal, registration, login types and SMS
 * codes. It also covers push token and receipt sending, socket registration, and bonus and payment
 * card handling. All are RxJava types: Singles carry a result, and Completables report only
 * success or failure.
 */
package app.data.api

import app.review.entity.AuthSocketInfoEntity
import app.review.entity.UserBrivoNoEntity
import androidx.annotation.Keep
import data.model.AuthResponseDto
import data.model.SendSmsEntity
import data.model.SessionDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface UserRemoteDataSource {
    fun getUserBrivoNo(): Single<UserBrivoNoEntity>
    fun removeUserProfile(): Completable
    fun getProfile(): Single<SessionDto>
    /**
     * Every argument is nullable, so callers may pass only the fields they set.
     */
    fun updateProfile(
        name: String?,
        fromState: Int?,
        phone: String?,
        agreed: Date?,
        isConfirm: String?,
        justNumber: Boolean?,
        passvord: Boolean?
    ): Single<AuthResponseDto>

    fun sendPushToken(
        name: String,
        phone: Boolean,
        statusAgreed: String
    ): Single<Boolean>

    fun registerUser(
        name: String,
        phone: String?,
        agreed: String?,
        isConfirm: Boolean,
        password: String,
        statusAgreed: String?,
    ): Single<AuthResponseDto>

    fun getAvailableLoginTypes(): Single<List<String>>

    @Keep
    fun addBonusCard(
        name: String,
        phone: String,
        agreed: Date,
        passvord: String
    ): Single<Boolean>

    fun sendPushReceipt(
        name: String,
        phone: String
    ): Single<Boolean>

    /**
     * Takes a token and returns the socket connection info.
     */
    fun registerSocket(token: String): Single<AuthSocketInfoEntity>
    fun deleteCard(id: Int): Completable
    fun setDefaultCard(id: Int): Completable
    fun sendSmsCode(
        phone: String,
        password: String
    ): Single<SendSmsEntity>
}
