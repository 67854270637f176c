/*
 * Rewrites the host of every request from the stored subdomain, keeping scheme, port, path and
 * query.
 */
package app.network

import credentials.CredentialStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor(private val credentialStore: CredentialStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The subdomain is read per request, so a changed value applies from the next call.
        val redirectUrl = credentialStore.subdomain + ".backend.example"
        val url = chain.request().url.newBuilder().host(redirectUrl).build()
        val request = chain.request().newBuilder().url(url).build()
        return chain.proceed(request)
    }
}
