package ru.obterel.android

import android.os.Looper
import androidx.fragment.app.Fragment
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import login.SmsFragment2

/**
 * The launcher activity, as the manifest names it, opens the launch screen; with the
 * settings from the backend stand-in a first start goes through the tutorial (its stories run to
 * their end at once under the host) to the login page that leads to the delivery choice.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val server = BackendServer().also { it.start(0) }

    @After
    fun stop() = server.stop()

    @Test
    fun firstStartOpensTheLaunchScreenThenTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        // This is set before the activity is built, so its first requests reach the server.
        app.useStandIn(server)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val screens = activity.supportFragmentManager
        fun root(): Fragment? = screens.fragments.lastOrNull()
        // The 30-second cap ends the loop; the assertion below then reports what screen was
        // reached.
        val deadline = System.currentTimeMillis() + 30_000
        while (root() !is SmsFragment2 && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers the callbacks posted from background work; the sleep
            // gives that work time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(SmsFragment2::class.java, root()?.javaClass)
        // The login page must have been opened for the delivery screen.
        assertEquals("delivery", root()!!.requireArguments().getString("ru.goulash.yoyu.LoginFlowFragment.ARG_SCREEN"))
        // launch (root) -> tutorial -> login page: the tutorial was on the way
        assertEquals(2, screens.backStackEntryCount)
    }
}
