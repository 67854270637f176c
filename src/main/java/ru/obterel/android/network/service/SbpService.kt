/*
 * Declares a Retrofit GET whose absolute URL overrides the configured base URL.
 */
package ru.obterel.android.network.service

import io.reactivex.rxjava3.core.Single

import sbp.SbpMembersResponse

import retrofit2.http.GET

interface SbpService {
    @GET("https://qr.nspk.ru/proxyapp/c2bmembers.json")
    fun getSbpMembers(): Single<SbpMembersResponse>
}
