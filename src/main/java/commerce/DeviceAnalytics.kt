package commerce

import android.content.Context
import app.commerce.AddressAnalytics
import app.commerce.AnalyticsEvent
import io.appmetrica.analytics.AppMetrica

/** Reports screen views to AppMetrica under their AppMetrica event name. */
class DeviceAnalytics(private val context: Context) : AddressAnalytics {
    override fun track(screen: String) {
        // Every screen view is the one SHOW_SCREEN event, told apart only by its "screen"
        // parameter.
        AppMetrica.reportEvent(AnalyticsEvent.SHOW_SCREEN.getYandexName(), mapOf<String, Any>("screen" to screen))
    }

    /**
     * params go to AppMetrica as given, under the keys passed.
     */
    override fun event(event: AnalyticsEvent, params: Map<String, String>) {
        AppMetrica.reportEvent(event.getYandexName(), params)
    }
}
