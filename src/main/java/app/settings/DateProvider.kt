/*
 * Loads the last sync date from SettingsRepository as a Single, with the repository call
 * subscribed on the injected scheduler.
 */
package app.settings

import app.data.repository.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.Date

class DateProvider(
    private val settingsRepository: SettingsRepository,
    private val executionScheduler: Scheduler
) {

    fun loadDate(): Single<Date> = settingsRepository
        .getLastSyncDate()
        .subscribeOn(executionScheduler)
}
