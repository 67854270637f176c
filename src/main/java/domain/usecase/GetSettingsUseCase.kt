/*
 * Returns the AppSettings from SettingsRepository.getSettings with no input. The null Void?
 * argument is ignored, and the schedulers are handed unchanged to BaseUseCase.
 */
package domain.usecase

import app.data.repository.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetSettingsUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<app.settings.AppSettings, Void?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Void?): Single<app.settings.AppSettings> {
        return repository.getSettings()
    }
}
