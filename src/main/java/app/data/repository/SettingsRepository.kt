/*
 * Declares access to app settings, config and sync state, mostly as one-shot Singles.
 */
package app.data.repository

import io.reactivex.rxjava3.core.Single
import app.settings.AppConfig
import app.settings.AppSettings
import java.util.Date

interface SettingsRepository {
    fun getLastSyncDate(): Single<Date>
    fun setNotificationsEnabled(iHashtag: Boolean)
    fun getConfig(): Single<AppConfig>
    /**
     * Returns synchronously rather than through a Single, so implementations must answer without
     * blocking on I/O.
     */
    fun isLoggedIn(): Boolean
    fun getSettings(): Single<AppSettings>
}
