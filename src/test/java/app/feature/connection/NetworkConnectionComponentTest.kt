package app.feature.connection

import android.net.ConnectivityManager
import android.os.Looper
import app.origin.Origin
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.UnknownHostException

/**
 * The network-error banner's component as a screen embeds it (the app started, so its graph
 * gives the component its connection manager): what it puts a failure down to, and retry.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkConnectionComponentTest {
    /**
     * Records the callbacks in the order they run.
     */
    private val calls = mutableListOf<String>()
    /**
     * The lifecycle is resumed before the component is built. The two lambdas are the retry and
     * close callbacks, in that order.
     */
    private val component = NetworkConnectionComponent(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }),
        { calls += "retry" },
        { calls += "close" },
    )

    /**
     * The callbacks are posted to the main looper and run only when it idles.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFailureWhileOnlineIsTheBackendsAndRetryReloadsThenClosesTheBanner() {
        // The default connectivity reports an active network, so an IOException is put down to the
        // backend.
        component.setErrorType(IOException("timeout"))
        assertEquals(Origin.FROM_BACKEND, component.state.value.networkErrorType)

        component.refresh()
        idle()
        // Retry must run before close.
        assertEquals(listOf("retry", "close"), calls)
    }

    @Test
    fun aFailureWhileOfflineIsTheDevices() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Having no active network info makes the device count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        component.setErrorType(IOException("no route"))
        assertEquals(Origin.FROM_DEVICE, component.state.value.networkErrorType)
    }

    @Test
    fun noErrorBlamesNothingAndWithCheckCauseTheCauseIsBlamed() {
        // With no error, no origin is set.
        component.setErrorType(null)
        assertNull(component.state.value.networkErrorType)
        // checkCause makes the cause, an UnknownHostException, decide the origin instead of the
        // wrapping IOException.
        component.setErrorType(IOException(UnknownHostException()), checkCause = true)
        assertEquals(Origin.FROM_DEVICE, component.state.value.networkErrorType)
    }
}
