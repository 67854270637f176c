/*
 * Adds the device uuid, the current locale language, an app version and a platform marker as
 * headers on every request.
 */
package app.network

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AppHeadersInterceptor(
        private val uuid: String,
        version:String
) : Interceptor {
    private val appVersion : String

    init {
        // The first version component is replaced by 1: for 3.12.5 the header carries 1.12.5, and
        // an empty version gives 1.
        val parts = version.split(".").toMutableList()
        parts[0] = "1"
        appVersion = parts.joinToString(".")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().addHeader("uuid", uuid)
        // The language is read per request, so a locale change applies from the next call.
        val language = Locale.getDefault().language
        return chain.proceed(request.addHeader("Content-Language", language)
                .addHeader("App-Version", appVersion)
                .addHeader("X-Platform", "Android")
                .build())
    }
}
