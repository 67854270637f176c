package ru.obterel.android

import Ad.SendSmsCodeUseCase
import android.content.Context
import android.os.Looper
import app.di3.AppComponent2
import app.shop.User
import auth.LoginType
import domain.usecase.LoginUseCase
import backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Points the app's base URL and its fallback base (the "network" preferences) at the backend stand-in. */
fun Context.useStandIn(server: BackendServer) {
    // commit() writes synchronously, so both URLs are in place before the app reads them.
    getSharedPreferences("network", 0).edit().putString("api_base_url", server.baseUrl())
        .putString("fallback_base_url", server.baseUrl()).commit()
}

/**
 * The app (as Robolectric starts it from the manifest) with its base-URL setting pointed at a
 * backend stand-in on 127.0.0.1.
 */
class StandInApp : AutoCloseable {
    val server = BackendServer().also { it.start(0) }
    val app = RuntimeEnvironment.getApplication() as ObterelApplication

    init {
        // This runs right after the server starts and before anything uses the graph.
        app.useStandIn(server)
    }

    val graph: AppComponent2 get() = app.appComponent!!

    /** Runs the main looper until the condition holds (the app's callbacks arrive on it). */
    fun await(what: String = "the condition", condition: () -> Boolean) {
        // The wait is capped at 10 s; check then throws IllegalStateException naming what was
        // awaited.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in by an SMS code through the app's login use cases; gives the user the login returns. */
    fun login(phone: String = "9001234567"): User = with(graph) {
        // The code must be requested first; issuedCode is read only after the server issued it.
        SendSmsCodeUseCase(config, ioScheduler, mainScheduler).buildSingle(SendSmsCodeUseCase.Params(phone, LoginType.SMS)).blockingGet()
        LoginUseCase(config, ioScheduler, mainScheduler)
            .buildSingle(LoginUseCase.LoginParams(phone, server.issuedCode(phone), null)).blockingGet()
    }

    /**
     * With this flag, a second close leaves the stopped server alone.
     */
    private var closed = false

    /** Stops the stand-in (once). */
    override fun close() {
        if (!closed) server.stop()
        closed = true
    }
}
