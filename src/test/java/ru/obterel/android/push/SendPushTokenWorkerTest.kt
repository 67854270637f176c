package ru.obterel.android.push

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.SendPushTokenWorker

/**
 * J34: the push-token worker as the app's WorkManager builds it (the application's configuration and
 * SendPushTokenWorkerFactory).
 */
@RunWith(RobolectricTestRunner::class)
class SendPushTokenWorkerTest {
    @Test
    fun withNoSignedInUserTheWorkFailsWithoutAskingFirebaseForAToken() {
        val app = RuntimeEnvironment.getApplication() as ObterelApplication
        val request = OneTimeWorkRequest.Builder(SendPushTokenWorker::class.java).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)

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
}
