package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records a handled error as the app's Rx error hook does: printed, and sent to Crashlytics as a non-fatal. */
object ErrorLogger {
    fun log(e: Throwable) {
        // Standard output is routed to logcat on Android.
        println(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
