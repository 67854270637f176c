/*
 * Builds SendPushTokenWorker for WorkManager, passing in the cache, credential store and use case
 * that this factory's constructor receives. Any other worker class name returns null, so
 * WorkManager falls back to its default way of creating workers.
 */
package app.main

import credentials.CredentialStore
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.WorkerFactory
import ru.obterel.android.SendPushTokenWorker
import ru.obterel.android.data.cache.AppCache
import push.SendPushTokenUseCase

class SendPushTokenWorkerFactory(
    private val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val sendPushTokenUseCase: SendPushTokenUseCase
) : WorkerFactory() {


    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        return when (workerClassName) {
            // Compares against the JVM class name taken from the class literal, which is the same
            // form WorkManager records for a queued worker.
            SendPushTokenWorker::class.java.name -> {
                SendPushTokenWorker(
                    sendPushTokenUseCase = sendPushTokenUseCase,
                    cache = appCache,
                    credentialStore = credentialStore,
                    appContext = appContext,
                    workerParams = workerParameters
                )
            }

            else -> {
                null
            }
        }
    }
}
