/*
 * Resends a request once to a fallback host when the call fails with an IOException.
 */
package app.network

import android.content.Context
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.obterel.android.R

class FallbackHostInterceptor(context: Context) : Interceptor {
    /**
     * Read once at construction. The string resource is the default, and a value saved under
     * fallback_base_url in the network preferences overrides it. If the result cannot be parsed,
     * this is null and the fallback is disabled.
     */
    private val baseUrl = context.getString(R.string.fallback_base_url)
        .let { context.getSharedPreferences("network", Context.MODE_PRIVATE).getString("fallback_base_url", it) ?: it }.toHttpUrlOrNull()
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // Cancelled calls are rethrown instead of being sent to the fallback host.
            if (e.message == "Canceled") {
                throw e
            }
            // Retry the same request against the fallback host
            baseUrl?.run {
                // Only scheme, host and port change; path, query, headers and body stay the same.
                // A failure of this second attempt propagates to the caller.
                val urlBuilder = chain.request().url.newBuilder().scheme(scheme)
                val url = urlBuilder
                        .host(toUrl().toURI().host)
                        .port(port)
                        .build()
                val newRequest: Request = chain.request().newBuilder().url(url).build()
                chain.proceed(newRequest)
            } ?: throw e
        }
        return response
    }
}
