package network

import android.content.Context
import app.network.AuthInterceptor
import app.network.TimeService
import app.network.TimeSyncInterceptor
import com.google.gson.GsonBuilder
import credentials.CredentialStore
import factory.ClientFactory
import holder.ClientHolder
import okhttp3.Call
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.obterel.android.R
import ru.obterel.android.network.util.DateTypeAdapter
import ru.obterel.android.network.util.NullableTypeAdapterFactory
import java.util.Date

/**
 * The Retrofit client of the backend API. The base URL is the string resource api_base_url unless
 * the "network" preferences hold another one under the same name. Each call goes through the
 * client in ClientHolder (one with the app's headers if none is set yet) plus the user's
 * Authorization header and the server clock sync.
 */
class NetworkApi(
    private val context: Context,
    private val credentialStore: CredentialStore,
    private val timeService: TimeService,
) {
    private var base: OkHttpClient? = null
    private var client: OkHttpClient? = null

    /**
     * Built on the first create(), so the base URL is read once. Changing the preference later has
     * no effect on this instance.
     */
    private val retrofit: Retrofit by lazy {
        // client() is asked on every request, so a client placed in ClientHolder after this point
        // is still used.
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .callFactory(Call.Factory { request -> client().newCall(request) })
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                        .registerTypeAdapterFactory(NullableTypeAdapterFactory())
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    private fun baseUrl(): String {
        val default = context.getString(R.string.api_base_url)
        return context.getSharedPreferences("network", Context.MODE_PRIVATE).getString("api_base_url", default) ?: default
    }

    /**
     * Synchronized because base and client are read and replaced together by requests from several
     * threads.
     */
    @Synchronized
    private fun client(): OkHttpClient {
        val current = ClientHolder.get() ?: base ?: ClientFactory.create(context, OkHttpClient())
        // The client is rebuilt only when the underlying client changed (by reference) or none is
        // built yet. If ClientHolder later returns null, the last base is kept.
        if (current !== base || client == null) {
            base = current
            client = current.newBuilder()
                .addInterceptor(AuthInterceptor(credentialStore))
                .addInterceptor(TimeSyncInterceptor(timeService))
                .build()
        }
        // client is never null here, because the branch above sets it whenever it was null.
        return client!!
    }
}
