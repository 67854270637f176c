package ru.obterel.android.feature.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ui.binding.DrawerScreenBinding
import android.app.NotificationManager
import backend.chatMessages
import backend.supportWrites
import databinding.FragmentMessagesBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.order.OrdersStandIn.Companion.withText
import ru.obterel.android.firebase.FireBaseMessagingService
import java.io.ByteArrayInputStream

/**
 * From the start: the support chat opened from the burger menu sends a typed message and a picked
 * image to the backend stand-in, and the list shows them as the chat WebSocket brings them back. A chat push's
 * notification opens the chat on support's answer.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesScreenTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aTypedMessageAndAPickedImageReachSupportAndShowInTheChat() {
        val activity = standIn.startMain()
        // The drawer's switch2 item is the entry that opens the chat here.
        DrawerScreenBinding.bind(shown(activity, MainTabsFragment::class.java)!!.requireView()).switch2.root.performClick()
        fun chat() = shown(activity, MessagesFragment::class.java)
        awaitMain { chat()?.view != null }
        val screen = FragmentMessagesBinding.bind(chat()!!.requireView())
        // The input row shows up later than the view, so typing waits for it.
        awaitMain { screen.sendMessageLayout.visibility == android.view.View.VISIBLE }

        screen.etMessage.setText("Где мой заказ?")
        screen.btnSend.performClick()
        // An item in the list and a cleared field mean the send finished on screen. The server's
        // copy is checked only after that.
        awaitMain { (screen.recycler.adapter?.itemCount ?: 0) > 0 && screen.etMessage.text.isEmpty() }
        assertEquals("Где мой заказ?", chatMessages(standIn.server, OrdersStandIn.PHONE).single().get("text").asString)

        // The gallery's image, as its content provider serves it.
        val image = Uri.parse("content://media/external/images/media/1")
        // Registered before the pick, so reading the Uri returns these bytes.
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        screen.btnAttach.performClick()
        screen.btnGallery.performClick()
        // The gallery is started for a result, and the test answers it itself with the registered
        // Uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        awaitMain { chatMessages(standIn.server, OrdersStandIn.PHONE).size == 2 }
        // The second message is the image, sent as attachments.
        assertTrue(chatMessages(standIn.server, OrdersStandIn.PHONE).last().has("attachments"))
        awaitMain { (screen.recycler.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun aChatPushOpensTheChatWithSupportsAnswer() {
        // The answer exists on the server before the push, so the push's id refers to it.
        supportWrites(standIn.server, OrdersStandIn.PHONE, "Курьер уже в пути")
        val answer = chatMessages(standIn.server, OrdersStandIn.PHONE).single()
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        // The push's data travels as extras: id is the answer's id, and action picks the chat.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "0:2")
            putExtra("from", "1234567890")
            putExtra("message_id", "m-2")
            putExtra("user_id", "42")
            putExtra("id", answer.get("id").asString)
            putExtra("action", "show_messages")
        })
        val notifications = shadowOf(standIn.app.getSystemService(NotificationManager::class.java))
        // Exactly one notification is posted for the push.
        val notification = notifications.allNotifications.single()

        // The app is started from the notification's own intent and is expected to show the chat.
        val activity = standIn.startMain(shadowOf(notification.contentIntent).savedIntent, MessagesFragment::class.java)
        val screen = FragmentMessagesBinding.bind(shown(activity, MessagesFragment::class.java)!!.requireView())
        awaitMain { withText(screen.recycler, "Курьер уже в пути") != null }
        // Showing the answer marks it read on the server.
        assertTrue(answer.get("is_read").asBoolean)
        // The answer shown, its push's notification goes.
        awaitMain { notifications.allNotifications.isEmpty() }
    }
}
