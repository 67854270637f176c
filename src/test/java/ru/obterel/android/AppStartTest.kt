package ru.obterel.android

import android.app.NotificationManager
import androidx.work.WorkManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Robolectric creates ObterelApplication from the manifest and its onCreate runs through. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsFromTheManifest() {
        // The cast holds only because no @Config replaces the application named in the manifest.
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(R.string.default_notification_channel_id))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // onCreate must have installed an RxJava error handler.
        assertNotNull(RxJavaPlugins.getErrorHandler())
        // The store the app holds must be the one its component gives out.
        assertEquals(app.credentialStore, app.appComponent!!.credentialStore)
        // WorkManager initialises on demand from the app's Configuration.Provider
        assertNotNull(WorkManager.getInstance(app))
    }
}
