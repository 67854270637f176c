package factory

import android.content.Context
import app.network.ApiKeyInterceptor
import app.network.AppHeadersInterceptor
import app.network.FallbackHostInterceptor
import okhttp3.OkHttpClient
import java.util.UUID

/**
 * Adds the app's request headers (device uuid, language, app version, platform), the API key
 * exchange and the fallback host to a base client.
 */
object ClientFactory {

    fun create(context: Context, client: OkHttpClient): OkHttpClient {
        val uuid = deviceUuid(context)
        // newBuilder shares the base client's pool and dispatcher; interceptors run in the order
        // added, headers first and fallback host last.
        return client.newBuilder()
            .addInterceptor(AppHeadersInterceptor(uuid, appVersion(context)))
            .addInterceptor(ApiKeyInterceptor(uuid))
            .addInterceptor(FallbackHostInterceptor(context))
            .build()
    }

    /** A random id made on the first request and kept for the install. */
    private fun deviceUuid(context: Context): String {
        val prefs = context.getSharedPreferences("client", Context.MODE_PRIVATE)
        // apply saves in the background, but the new id reads back at once in this process.
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }

    private fun appVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0"
}
