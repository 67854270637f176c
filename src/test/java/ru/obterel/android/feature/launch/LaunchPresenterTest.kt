package ru.obterel.android.feature.launch

import android.os.Looper
import app.data.repository.CheckoutRepository
import backend.BackendServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.useStandIn
import usecase.GetSettingsUseCase
import usecase2.ObtainCartUseCase
import java.lang.reflect.Proxy

/** The launch presenter loads the settings from the backend stand-in and picks the route. */
@RunWith(RobolectricTestRunner::class)
class LaunchPresenterTest {
    private val server = BackendServer()
    private lateinit var app: ObterelApplication

    @Before
    fun start() {
        server.start(0)
        app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Settings and the tutorial decide without the cart, so any cart call fails the test. */
    private fun launch(): LaunchState {
        val graph = app.appComponent!!
        // A proxy whose every method throws, naming the method, so a launch that touches the cart
        // fails the test.
        val noCart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutRepository::class.java)) { _, m, _ ->
            throw AssertionError("cart asked for: ${m.name}")
        } as CheckoutRepository
        val presenter = LaunchPresenter(
            graph.appCache,
            GetSettingsUseCase(graph.orderRepository, graph.ioScheduler, graph.mainScheduler),
            ObtainCartUseCase(noCart, graph.ioScheduler, graph.mainScheduler),
        )
        val view = object : LaunchView {}
        presenter.attachView(view)
        // Bounded at 30 s. A timeout leaves state null, and the !! below fails on it.
        val deadline = System.currentTimeMillis() + 30_000
        while (presenter.state == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        presenter.detachView(view)
        return presenter.state!!
    }

    @Test
    fun routesToTheTutorialWhenItWasNeverShown() {
        // A fresh app has never shown the tutorial, and the served settings have both programmes
        // on.
        assertEquals(LaunchState.Tutorial(hasReferralProgram = true, hasBonusProgram = true), launch())
    }

    @Test
    fun anUpdateRequirementWinsOverTheTutorial() {
        // The server's seed is private, so reflection reaches it to change the settings served in
        // this test only.
        val seed = BackendServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject
        // Set before launch(), so the presenter's settings load sees it.
        seed.getAsJsonObject("settings").addProperty("is_lock_version", true)
        // The update dialog wins even though the tutorial was never shown.
        assertEquals(LaunchState.UpdateDialog, launch())
    }
}
