/*
 * Derives a key from the server's X-Api-Key response header, attaches it to later requests, and
 * retries once on a 418 answer.
 */
package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
        private val uuid:String
) : Interceptor {
    /**
     * Stays null until a response first carries the header, so requests before that go out without
     * X-Api-Key.
     */
    private var apiKey : Int? = null
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        apiKey?.run {
            request.addHeader("X-Api-Key", this.toString())
        }
        val aResponse = chain.proceed(request.build())
        aResponse.header("X-Api-Key", null)?.run {
            // Any response carrying the header replaces the stored key, whatever its status code.
            this@ApiKeyInterceptor.apiKey = SignatureBuilder().sign(this, uuid)
            // On 418 the request is sent once more with the newly computed key
            if (aResponse.code == 418) {
                aResponse.close()
                request.header("X-Api-Key", apiKey.toString())
                // The retried response is returned as is, so a second 418 is not retried.
                return chain.proceed(request.build())
            }
        }
        return aResponse
    }
}
