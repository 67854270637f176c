package app.repository

import app.network.ApiKeyInterceptor
import app.network.AppHeadersInterceptor
import app.network.TimeService
import app.network.TimeSyncInterceptor
import backend.BackendServer
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.obterel.android.network.service.UserService
import ru.obterel.android.network.util.DateTypeAdapter
import ru.obterel.android.network.util.NullableTypeAdapterFactory
import java.util.Date

/**
 * The backend stand-in on 127.0.0.1 and a Retrofit client for it built as the app builds one: its Gson
 * type adapters, the RxJava 3 call adapter and its interceptors (headers, X-Api-Key signing, server
 * clock). The Authorization header stands in for AuthInterceptor (its CredentialStore is not in the
 * build), and the absolute SBP URL is sent to the stand-in's copy of the bank list.
 */
class StandIn : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port; baseUrl reports the port actually bound.
     */
    val server = BackendServer().also { it.start(0) }
    val timeService = TimeService()
    var token: String? = null

    /**
     * Interceptors run in the order added, so the URL and token are final before ApiKeyInterceptor
     * signs the request.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val base = server.baseUrl().toHttpUrl()
            // Only requests to another host (the absolute SBP URL) are redirected; requests to the
            // base host keep their URL.
            val url = if (request.url.host == base.host) request.url else server.sbpMembersUrl().toHttpUrl()
            val builder = request.newBuilder().url(url)
            // Until login sets a token, requests go without an Authorization header.
            token?.let { builder.header("Authorization", it) }
            chain.proceed(builder.build())
        }
        .addInterceptor(AppHeadersInterceptor("test-device", "5.1.0"))
        .addInterceptor(ApiKeyInterceptor("test-device"))
        .addInterceptor(TimeSyncInterceptor(timeService))
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(client)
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

    /**
     * The function must be inline so that T is reified and T::class.java can be read at the call
     * site.
     */
    inline fun <reified T> service(): T = retrofit.create(T::class.java)

    /** Logs in by SMS code through the app's UserRepository and keeps the token it gets. */
    fun login(phone: String = PHONE) {
        val users = UserRepository(service<UserService>())
        users.sendSmsCode(phone, "sms").blockingGet()
        // issuedCode reads the code the server issued for this phone, so no SMS is needed.
        token = users.registerUser(phone, server.issuedCode(phone), null, false, "gms", null).blockingGet().token
    }

    override fun close() = server.stop()

    companion object {
        const val PHONE = "+79001234567"
    }
}
