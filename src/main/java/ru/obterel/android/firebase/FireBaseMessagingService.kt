/*
 * Turns each incoming push into a system notification whose tap opens MainActivity with navigation
 * extras read from the data payload, or drops the push when required ids are missing. Fields are
 * injected in onCreate before the base service starts. A new push token is saved and, while an
 * access token exists, sent by a Timer every minute until a send succeeds. Pushes with message and
 * user ids are reported as read, and onDestroy releases subscriptions and the timer.
 */
package ru.obterel.android.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.data.repository.ChatRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import credentials.CredentialStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ThreadLocalRandom
import javax.inject.Inject
import push.SendPushTokenUseCase
import usecase4.MessageReadUseCase as SendReceivedPushNotificationUseCase
import ru.obterel.android.ObterelApplication
import ru.obterel.android.MainActivity
import ru.obterel.android.MainActivity.NavigationAction
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import app.di3.MessagingServiceInjector
import servicedi.MessagingServiceInjectorFactory
import servicemodule.PushModule

class FireBaseMessagingService : FirebaseMessagingService() {
    private lateinit var serviceComponent: MessagingServiceInjector

    private var tokenTimer: Timer? = null
    /**
     * Latest token from onNewToken; the timer task reads it on every tick.
     */
    private var token: String? = null
    /**
     * Set by a successful send; while true, sendToken returns at once, and onNewToken clears it.
     */
    private var tokenSynced: Boolean = false

    @Inject
    lateinit var cache: AppCache
    @Inject
    lateinit var credentialStore: CredentialStore
    @Inject
    lateinit var sendPushTokenUseCase: SendPushTokenUseCase
    @Inject
    lateinit var sendReceivedPushNotificationUseCase: SendReceivedPushNotificationUseCase
    @Inject
    lateinit var messagesRepository: ChatRepository

    /**
     * A var because sendToken replaces it with a new container once it has been disposed.
     */
    private var disposables = CompositeDisposable()

    // Retries sending the push token until the server accepts it
    private val tokenSendTask = object : TimerTask() {
        override fun run() {
            Log.e("SEND_TOKEN", token!!)
            sendToken(token!!)
        }
    }

    override fun onCreate() {
        injectDependencies()
        serviceComponent.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MsgService", remoteMessage.from!!)

        if (remoteMessage.notification != null) {
            Log.d("MsgService", "Notification Message TITLE: ${remoteMessage.notification!!.title}")
            Log.d("MsgService", "Notification Message BODY: ${remoteMessage.notification!!.body}")
        }

        Log.d("MsgService", "Notification Message DATA: ${remoteMessage.data}")
        showNotification(remoteMessage.data, remoteMessage.notification)
    }

    /**
     * Builds an auto-cancelling, grouped notification on the default channel; only a body over 40
     * characters gets the expandable big-text style, so a 41-character body expands while a
     * 40-character one stays plain.
     */
    private fun buildNotification(
        title: String?,
        message: String?,
        operationIntent: PendingIntent
    ): Notification {
        val builder = NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_chat_notification)
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setGroup("ru.obterel.android.push.group.MESSAGE")
            .setContentIntent(operationIntent)
        if (!message.isNullOrEmpty() && message.length > 40) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder.build()
    }

    /**
     * Nests department_url in a bundle; a missing key is stored as a null value.
     */
    private fun buildFeedbackExtras(payload: Map<String, String>): Bundle {
        return bundleOf("ru.goulash.yoyu.extra.FEEDBACK_PUSH.URL" to payload["department_url"])
    }

    private fun createPushModule(): PushModule {
        return PushModule(this)
    }

    override fun onNewToken(token: String) {
        this.token = token
        Log.e("NEW_TOKEN", token)
        credentialStore.saveToken(token)
        // Without an access token the token is only saved: no timer starts and super.onNewToken is
        // skipped.
        if (credentialStore.getAccessToken() == null) return
        tokenSynced = false
        tokenTimer?.cancel()
        tokenTimer = null
        tokenTimer = Timer()
        // A new wrapper TimerTask is made per timer because a TimerTask can be scheduled only
        // once; it fires at once (delay 0), then every 60000 ms, until a successful send cancels
        // the timer.
        tokenTimer!!.schedule(object : TimerTask() {
            override fun run() {
                tokenSendTask.run()
            }
        }, 0, 60000)
        super.onNewToken(token)
    }

    private fun showNotification(
        payload: Map<String, String>,
        notificationPayload: RemoteMessage.Notification?
    ) {
        payload.forEach {
            Log.d("PUSH   ", "${it.key}:${it.value}")
        }
        val action = NavigationAction.fromPushAction(payload["action"])
            ?: NavigationAction.APP_LAUNCH

        val messageId = payload["message_id"]

        // Equal message_id values give equal ids, so a repeated push replaces its earlier
        // notification under the shared tag.
        val id = messageId?.hashCode()

        val contentIntent = createContentIntent(payload)

        // Null means required ids were missing, so the push is dropped without a notification.
        if (contentIntent == null) {
            return
        }

        val build = buildNotification(
            title = notificationPayload?.title,
            message = notificationPayload?.body,
            operationIntent = contentIntent
        )
        // Without message_id a random id in [0, Integer.MAX_VALUE) is drawn, so such pushes stack
        // rather than replace each other.
        val notificationId =
            id ?: ThreadLocalRandom.current().nextInt(0, Integer.MAX_VALUE)

        // Chat pushes disconnect the chat and cache the notification id under the payload's id.
        if (action == NavigationAction.SHOW_CHAT) {
            messagesRepository.disconnectChat()
                .subscribe()
            cache.putPushValue(payload["id"], notificationId)
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify("ru.obterel.android.push.TAG", notificationId, build)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the top, clearing activities
     * above it, and delivers the intent to it instead of creating another copy.
     */
    private fun createContentIntent(payload: Map<String, String>): PendingIntent? {
        val intent = Intent(applicationContext, MainActivity::class.java)
        val intentFlags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = intentFlags
        val action = NavigationAction.fromPushAction(payload["action"])
            ?: NavigationAction.APP_LAUNCH
        intent.putExtra("ru.goulash.yoyu.extra.NAVIGATION.ACTION", action.pushAction)
        // Add data params
        when (action) {
            // A missing order_id returns null, so no notification is shown; an order_id of "15"
            // becomes the int extra 15.
            NavigationAction.SCORE_ORDER,
            NavigationAction.SHOW_ORDER -> {
                intent.putExtra(
                    "ru.goulash.yoyu.extra.NAVIGATION.ORDER_ID",
                    Integer.valueOf(payload["order_id"] ?: return null).toInt()
                )
            }
            NavigationAction.SHOW_CATEGORY -> {
                intent.putExtra(
                    "ru.goulash.yoyu.extra.NAVIGATION.CATEGORY_ID",
                    Integer.valueOf(payload["category_id"] ?: return null).toInt()
                )
            }
            NavigationAction.SHOW_PRODUCT -> {
                val categoryId = payload["category_id"] ?: return null
                val productId = payload["product_id"] ?: return null
                intent.putExtra(
                    "ru.goulash.yoyu.extra.NAVIGATION.CATEGORY_ID",
                    Integer.valueOf(categoryId).toInt()
                )
                intent.putExtra(
                    "ru.goulash.yoyu.extra.NAVIGATION.PRODUCT_ID",
                    Integer.valueOf(productId).toInt()
                )
            }
            // The feedback data goes in as a nested bundle; other actions add only the action
            // extra.
            NavigationAction.SHOW_PUSH_FEEDBACK -> {
                intent.putExtra(
                    "ru.goulash.yoyu.extra.NAVIGATION.FEEDBACK_PUSH",
                    buildFeedbackExtras(payload)
                )
            }
            else -> {
            }
        }
        // Request code follows the message_id (random without one), so each notification keeps
        // its own pending intent and FLAG_UPDATE_CURRENT only refreshes a repeat of the same push.
        return PendingIntent.getActivity(
            this,
            payload["message_id"]?.hashCode() ?: ThreadLocalRandom.current().nextInt(0, Integer.MAX_VALUE),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun sendToken(token: String) {
        if (tokenSynced) return
        if (credentialStore.getAccessToken() == null) return
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is made first.
        if (disposables.isDisposed) {
            disposables.clear()
            disposables = CompositeDisposable()
        }
        disposables.add(
            sendPushTokenUseCase.execute(token, cache.isNotificationEnabled)
                .subscribe(
                    {
                        // Success stores the server's boolean and cancels the timer either way, so
                        // a false result also ends the retries; only an error keeps the timer
                        // running.
                        tokenSynced = it
                        tokenTimer!!.cancel()
                        tokenTimer = null
                    },
                    {
                        tokenSynced = false
                    }
                )
        )
    }

    private fun injectDependencies() {
        serviceComponent = MessagingServiceInjectorFactory.builder()
            .appComponent((this.application as ObterelApplication).appComponent)
            .pushModule(createPushModule())
            .build()
        serviceComponent.inject(this)
    }

    /**
     * A push carrying both message_id and user_id extras is reported as read before the base class
     * handles the intent.
     */
    override fun handleIntent(intent: Intent?) {
        val messageId = intent?.extras?.getString("message_id")
        val userId = intent?.extras?.getString("user_id")
        if (messageId != null && userId != null) {
            disposables.add(
                sendReceivedPushNotificationUseCase
                    .markRead(messageId, userId)
                    .subscribe()
            )
        }
        super.handleIntent(intent)
    }

    /**
     * Stops pending sends and the retry timer so neither outlives the service.
     */
    override fun onDestroy() {
        if (disposables.isDisposed.not()) disposables.dispose()
        tokenTimer?.cancel()
        tokenTimer = null
        super.onDestroy()
    }

    companion object
}
