/*
 * Uploads the device's Firebase push token and notification state to the server as a WorkManager
 * job. createWork returns failure when no user token is stored. Otherwise it reads whether
 * notifications are enabled, fetches the FCM token, saves the token and flag locally, and sends
 * both through SendPushTokenUseCase. Two mapper objects turn the upload outcome into success,
 * retry or failure. Because the constructor takes extra dependencies, WorkManager can create this
 * worker only through a custom worker factory such as the one ObterelApplication registers.
 */
package ru.obterel.android

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.firebase.messaging.FirebaseMessaging
import credentials.CredentialStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import app.network.ApiException
import ru.obterel.android.data.cache.AppCache
import push.SendPushTokenUseCase

class SendPushTokenWorker constructor(
    private val sendPushTokenUseCase: SendPushTokenUseCase,
    private val cache: AppCache,
    private val credentialStore: CredentialStore,
    appContext: Context,
    workerParams: WorkerParameters,
) : RxWorker(appContext, workerParams) {

    /**
     * Same rule as the application's check: the app-wide switch comes first, then on O and later
     * any channel with importance NONE makes the result false.
     */
    private fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        if (notificationManager.areNotificationsEnabled().not()) return false

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = notificationManager.notificationChannels
            channels.firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
        } else true
    }

    /**
     * The Task is requested immediately, while the Single attaches its listeners only when
     * subscribed. The first success, cancellation or failure ends it, and a cancellation becomes
     * an IOException.
     */
    private fun fetchFcmToken(): Single<String> {
        val currentToken = FirebaseMessaging.getInstance().token
        return Single.create(
            { emitter: SingleEmitter<String> ->
                currentToken.addOnSuccessListener { result ->
                    emitter.onSuccess(result)
                }
                currentToken.addOnCanceledListener {
                    Log.e("Worker", "get token error")
                    emitter.onError(IOException())
                }
                currentToken.addOnFailureListener { exception ->
                    Log.e("Worker", "get token error")
                    emitter.onError(exception)
                }
            }
        )
    }

    private fun persistToken(fcmToken: String, notificationsEnabled: Boolean) {
        saveCredentialToken(fcmToken)
        saveNotificationSetting(notificationsEnabled)
    }

    private fun saveNotificationSetting(notificationsEnabled: Boolean) {
        // Writes only when the value has changed, leaving the cache untouched on repeated runs
        // with the same state.
        if (cache.isNotificationEnabled != notificationsEnabled) {
            cache.isNotificationEnabled = notificationsEnabled
        }
    }

    private fun saveCredentialToken(fcmToken: String) {
        val storedToken = credentialStore.getPushToken()
        // The token is written only when it is missing or differs from the stored one.
        if (storedToken == null || storedToken != fcmToken) {
            credentialStore.setPushToken(fcmToken)
        }
    }

    /**
     * Any Boolean from the use case, true or false, maps to success, so only an error can produce
     * retry or failure.
     */
    private fun sendTokenToServer(token: String, notificationsEnabled: Boolean): Single<ListenableWorker.Result> {
        return sendPushTokenUseCase.execute(token, notificationsEnabled)
            .map(SuccessResultMapper)
            .onErrorReturn(ErrorResultMapper)
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        if (credentialStore.getUserToken() == null) {
            Log.e("Worker", "No user token")
            return Single.just(ListenableWorker.Result.failure())
        }

        // Read once before the chain, so the same value is both saved locally and sent to the
        // server.
        val notificationsEnabled = areNotificationsEnabled()

        return fetchFcmToken()
            .flatMap(object : Function<String, SingleSource<out ListenableWorker.Result>> {
                override fun apply(it: String): SingleSource<out ListenableWorker.Result> {
                    persistToken(it, notificationsEnabled)
                    return sendTokenToServer(it, notificationsEnabled)
                }
            })
    }

    private object SuccessResultMapper : Function<Boolean, ListenableWorker.Result> {
        override fun apply(incomingValue: Boolean): ListenableWorker.Result = ListenableWorker.Result.success()
    }

    private object ErrorResultMapper : Function<Throwable, ListenableWorker.Result> {
        override fun apply(incomingValue: Throwable): ListenableWorker.Result =
            if (incomingValue is ApiException) {
                Log.e("Worker", incomingValue.message.toString())
                // An ApiException asks WorkManager to retry with the backoff set where the work is
                // scheduled. Any other error, such as the IOException from a canceled token fetch,
                // ends this run as failure, and for periodic work the next period still runs.
                ListenableWorker.Result.retry()
            } else {
                Log.e("Worker", incomingValue.message.toString())
                ListenableWorker.Result.failure()
            }
    }
}
