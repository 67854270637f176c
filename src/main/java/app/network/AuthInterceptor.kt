/*
 * Adds the stored auth header as Authorization, unless that value is null or empty or the request
 * already has its own Authorization header, which then takes precedence.
 */
package app.network

import credentials.CredentialStore
import android.text.TextUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val credentialStore: CredentialStore): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val headerValue = credentialStore.authHeader
        if (!TextUtils.isEmpty(headerValue) && headerValue != null &&
                TextUtils.isEmpty(chain.request().headers["Authorization"])) {
            requestBuilder.addHeader("Authorization", headerValue)
        }
        return chain.proceed(requestBuilder.build())
    }
}
