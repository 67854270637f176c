package app.feature.connection

import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.ui.binding.DrawerScreenBinding
import databinding.FragmentMessagesBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import java.net.URI
import java.time.Duration

/**
 * From the start: with the backend stand-in down, the support chat opened from the menu shows the
 * network-error banner; once the backend is back, its retry button loads the chat and the banner goes.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkBannerScreenTest {
    /**
     * A new instance is made for each test, so every test starts its own app and server.
     */
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * The ComposeView's first child is its composition root. Before anything is composed there is
     * none, so the list is empty.
     */
    private fun ComposeView.nodes(): List<SemanticsNode> =
        (getChildAt(0) as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

    /** Runs the main looper with its clock moving, so that Compose's frames come, until [done] holds. */
    private fun awaitFrames(done: () -> Boolean) = awaitMain {
        // The clock is moved 16 ms at a time. Plain idling leaves time still, and Compose would
        // draw no new frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        done()
    }

    /**
     * A node without text gives null. Several texts on one node are joined with ", ".
     */
    private fun SemanticsNode.text() = config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString { it.text }

    @Test
    fun theBannerTellsTheBackendIsDownAndItsRetryLoadsTheChatOnceItIsBack() {
        val activity = standIn.startMain()
        // The port is read before stopping, so the server can come back where the app already
        // points.
        val port = URI(standIn.server.baseUrl()).port
        // Stopped before the chat opens, so its first load fails.
        standIn.server.stop()

        DrawerScreenBinding.bind(shown(activity, MainTabsFragment::class.java)!!.requireView()).switch2.root.performClick()
        fun chat() = shown(activity, MessagesFragment::class.java)
        // The fragment's view is created on a later pass of the main looper.
        awaitMain { chat()?.view != null }
        val screen = FragmentMessagesBinding.bind(chat()!!.requireView())
        val banner = screen.connectionError.root as ComposeView
        val retryText = activity.getString(R.string.network_error_retry)
        // The banner's text appears only after frames are drawn, so the test waits on both
        // visibility and the retry text.
        awaitFrames { banner.visibility == View.VISIBLE && banner.nodes().any { it.text() == retryText } }
        // Exactly one backend-error text: with the device online, the failure is put down to the
        // backend.
        assertEquals(1, banner.nodes().count { it.text() == activity.getString(R.string.network_error_backend) })

        // Restarted on the same port, so the retry reaches the same address.
        standIn.server.start(port)
        // Calls the semantics click action directly, with no touch event.
        banner.nodes().first { it.text() == retryText }.config[SemanticsActions.OnClick].action!!.invoke()
        // Here the empty layout showing is what marks the chat as loaded after the retry.
        awaitMain { banner.visibility == View.GONE && screen.layoutEmpty.emptyLayout.visibility == View.VISIBLE }
    }
}
