package util

import android.content.Context
import ru.obterel.android.ObterelApplication

/** Ends the user's session on this device. */
object SessionManager {

    /** Forgets the user's token and the cached session (user, temporary phone and name, chat). */
    fun logout(context: Context) {
        val app = context.applicationContext as ObterelApplication
        app.credentialStore.token = null
        app.appCache.clearSession()
    }
}
