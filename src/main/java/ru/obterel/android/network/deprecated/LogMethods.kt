/*
 * Declares a Retrofit POST to mobile-log that sends an error-report body and emits one reply.
 */
package ru.obterel.android.network.deprecated

import io.reactivex.rxjava3.core.Single

import kotlin.Unit

import api.request.LogInternalServerErrorBody

import retrofit2.http.Body
import retrofit2.http.POST

interface LogMethods {
    @POST("mobile-log")
    fun logInternalServerError(
        @Body body: LogInternalServerErrorBody
    ): Single<Unit>
}
