package commerce

import app.commerce.AddressAnalytics
import app.commerce.AnalyticsEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import credentials.CredentialStore

/** Leaves the screens the user went through, and whether they were logged in, in crash reports. */
class AccountAnalytics(private val credentialStore: CredentialStore) : AddressAnalytics {
    /**
     * The authorized key is overwritten on each tracked screen. A crash report therefore shows the
     * login state as of the last screen, not as of the crash.
     */
    override fun track(screen: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("authorized", credentialStore.token != null)
        crashlytics.log("screen: $screen")
    }

    /**
     * params go in as Map.toString, for example "name: {id=5}".
     */
    override fun event(event: AnalyticsEvent, params: Map<String, String>) {
        FirebaseCrashlytics.getInstance().log("${event.getFirebaseName()}: $params")
    }
}
