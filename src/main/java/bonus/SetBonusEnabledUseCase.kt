/*
 * Writes the notifications-enabled flag to the settings repository. It can run through BaseUseCase
 * with a Boolean parameter, or through setEnabled directly.
 */
package bonus

import app.data.repository.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SetBonusEnabledUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler,
) : BaseUseCase<Unit, Boolean>(
    executionScheduler = executionScheduler,
    postExecutionScheduler = postExecutionScheduler
) {
    override fun buildSingle(params: Boolean): Single<Unit> = setEnabled(params)

    fun setEnabled(enabled: Boolean): Single<Unit> {
        // fromCallable delays the write until subscription, and an exception thrown by the
        // repository arrives as onError.
        return Single.fromCallable { repository.setNotificationsEnabled(enabled) }
    }
}
