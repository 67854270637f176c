package ru.obterel.android.push

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.pushToken
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.obterel.android.ObterelApplication
import ru.obterel.android.SendPushTokenWorker
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain

/**
 * The push-token worker as the app's WorkManager builds it (the application's configuration and
 * SendPushTokenWorkerFactory), and from the start: MainActivity schedules it and it sends the token.
 */
@RunWith(RobolectricTestRunner::class)
class SendPushTokenWorkerTest {
    /** WorkManager's instance is static and outlives a test's application: each test's app gets its own. */
    @Before
    fun freshWorkManager() {
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        // Built from the app's own configuration, so the work gets the app's worker factory.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    }

    @Test
    fun withNoSignedInUserTheWorkFailsWithoutAskingFirebaseForAToken() {
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        // This request sets no constraints, so it runs without the network and battery set-up of
        // the other test.
        val request = OneTimeWorkRequest.Builder(SendPushTokenWorker::class.java).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)

        // WorkManager runs the work on its own threads. This loop idles the main looper so posted
        // work proceeds, and gives up after 15 s. The state is null until WorkManager knows the
        // id, and it stays unfinished if time runs out, which fails the assertion.
        val deadline = System.currentTimeMillis() + 15_000
        var state: WorkInfo.State? = null
        while (state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state = work.getWorkInfoById(request.id).get()?.state
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.FAILED, state)
        assertNull(app.credentialStore.pushToken)
    }

    @Test
    fun theSignedInStartSendsTheDevicesPushTokenToTheBackend() {
        val standIn = OrdersStandIn()
        try {
            val app = standIn.app
            deviceHasFcmToken(app, "fcm-token-1")
            // WorkManager reads battery state from the sticky ACTION_BATTERY_CHANGED: 90 of 100 is
            // 90%, so a battery-not-low constraint holds.
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100))
            standIn.startMain()

            awaitMain {
                // Repeated on each poll: callbacks WorkManager registers only after MainActivity
                // schedules the work would miss a single earlier call.
                deviceIsOnline(app)
                pushToken(standIn.server, OrdersStandIn.PHONE) != null
            }
            assertEquals("fcm-token-1", pushToken(standIn.server, OrdersStandIn.PHONE))
            assertEquals("fcm-token-1", app.credentialStore.pushToken)
        } finally {
            // Firebase outlives the test too: it forgets the token, so that no later start finds it.
            fcmTokens().edit().clear().commit()
            standIn.close()
        }
    }

    /**
     * Where Firebase Messaging keeps the device's token: its token store, a static that outlives a test's
     * application (as FirebaseApp does), opened here as Firebase opens it if no start has yet.
     */
    private fun fcmTokens(): SharedPreferences {
        // Reflection on Firebase's private members: a rename in Firebase breaks this helper, not
        // the app.
        val getStore = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }
        val store = getStore.invoke(null, FirebaseApp.getInstance().applicationContext)
        return store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences
    }

    /** The token FCM gave this device earlier, where Firebase Messaging keeps it. */
    private fun deviceHasFcmToken(app: ObterelApplication, token: String) {
        val options = FirebaseApp.getInstance().options
        // Falls back to the second ':'-separated field of the application id, e.g.
        // "1:1234:android:abc" gives "1234"; an id without ':' throws.
        val sender = options.gcmSenderId ?: options.applicationId.split(":")[1]
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        fcmTokens().edit()
            .putString("|T|$sender|*", """{"token":"$token","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""")
            .commit()
    }

    /** The connectivity callbacks WorkManager registered hear of a validated internet connection. */
    private fun deviceIsOnline(app: ObterelApplication) {
        // Any network id will do: it only has to be the same one in every callback below.
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // The list is broad so the network meets whatever network request WorkManager's
            // constraint built.
            for (c in intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                    NetworkCapabilities.NET_CAPABILITY_FOREGROUND))
                shadowOf(caps).addCapability(c)
        }
        // WorkManager's shared network callback is a static registered once, with the first test's
        // ConnectivityManager: it hears of the network as the others do.
        val shared = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback").getField("INSTANCE")
            .apply { isAccessible = true }.get(null) as ConnectivityManager.NetworkCallback
        for (callback in shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks + shared) {
            callback.onCapabilitiesChanged(network, capabilities)
            // The network is also reported as not blocked.
            callback.onBlockedStatusChanged(network, false)
        }
    }
}
