package util

import android.content.Context
import android.content.Intent
import ru.obterel.android.ObterelApplication

/** Ends the user's session on this device. */
object SessionManager {

    /** Forgets the user's token and the cached session (user, temporary phone and name, chat). */
    fun logout(context: Context) {
        // The cast throws unless the application class is ObterelApplication.
        val app = context.applicationContext as ObterelApplication
        // Token first, then the cached session. Nothing here refreshes open screens; restart does
        // that.
        app.credentialStore.token = null
        app.appCache.clearSession()
    }

    /** Starts the app over from its launch screen, in a fresh task, so every screen loads anew. */
    fun restart(context: Context) {
        // With no launch intent for the package, nothing is started.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // CLEAR_TASK works only with NEW_TASK: together they drop the current back stack before
        // the launch screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
