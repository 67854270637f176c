/*
 * Records the server's Date response header in TimeService after each call and returns the
 * response unchanged.
 */
package app.network

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class TimeSyncInterceptor(
        private val timeService: TimeService
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
                .newBuilder()
        val aResponse = chain.proceed(request.build())
        // A missing header returns early without updating; a header that does not parse makes
        // SimpleDateFormat throw ParseException.
        timeService.updateServerTime(SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US).parse(aResponse.header("Date") ?: return aResponse))
        return aResponse
    }
}
