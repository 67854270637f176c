/*
 * Returns the app config from the settings repository without change. It takes no input, so
 * callers pass null. Both schedulers are handed to BaseUseCase.
 */
package bonus

import app.data.repository.SettingsRepository
import app.settings.AppConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetBonusSettingsUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler
) :
    BaseUseCase<AppConfig, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<AppConfig> {
        return repository.getConfig()
    }
}
