package bonus

import app.data.repository.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class IsBonusEnabledUseCase(
    private val repository: SettingsRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Void?>(
    executionScheduler = executionScheduler,
    postExecutionScheduler = postExecutionScheduler
) {
    /**
     * Single.just reads isLoggedIn as soon as buildSingle runs, not at subscription. The result is
     * that logged-in flag, not any stored bonus setting.
     */
    override fun buildSingle(params: Void?): Single<Boolean> = Single.just(repository.isLoggedIn())
}
