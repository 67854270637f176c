/*
 * Fetches application settings, imported under the alias BonusProgram, from the settings
 * repository. The Void? parameter carries nothing, so callers pass null.
 */
package usecase

import app.settings.AppSettings as BonusProgram
import app.data.repository.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetSettingsUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<BonusProgram, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<BonusProgram> {
        return repository.getSettings()
    }
}
