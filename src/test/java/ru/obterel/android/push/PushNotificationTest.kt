package ru.obterel.android.push

import android.app.NotificationManager
import android.content.Intent
import app.dialogs.PushFeedbackFragment
import app.ui.binding.FragmentPushFeedbackBinding
import backend.pushesReceived
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.firebase.FireBaseMessagingService

/**
 * A data push handed to the app's messaging service as Firebase hands it over is acknowledged to
 * the backend stand-in and shown as a notification; its tap opens MainActivity on the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aRateDepartmentPushIsAcknowledgedAndItsNotificationOpensTheFeedbackScreen() {
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        val url = "https://feedback.example/department/1"
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("google.message_id", "0:1")
            putExtra("from", "1234567890")
            putExtra("message_id", "m-1")
            putExtra("user_id", "42")
            putExtra("action", "rate_department")
            putExtra("department_url", url)
        })
        awaitMain { pushesReceived(standIn.server)["m-1"] == "42" }

        // single() fails on none or several: the push must yield exactly one notification.
        val notification = shadowOf(standIn.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)

        // Starts MainActivity with the notification's own intent, so only its extras choose the
        // feedback screen.
        val activity = standIn.startMain(opened, PushFeedbackFragment::class.java)
        val screen = FragmentPushFeedbackBinding.bind(shown(activity, PushFeedbackFragment::class.java)!!.requireView())
        assertEquals(activity.getString(R.string.push_feedback_title), screen.title.text.toString())
        screen.btnLeaveFeedback.performClick()
        // The button must open the department_url the push carried.
        assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)
    }
}
