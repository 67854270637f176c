/*
 * Use case that takes no input, runs the repository's getStatusChannelChat once and emits true
 * when it completes. A failure surfaces as an error rather than as false, and the schedulers go to
 * BaseUseCase.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class ObserveChatStatusUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Unit>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(unit: Unit): Single<Boolean> = observeChatStatus()

    private fun observeChatStatus(): Single<Boolean> =
        repository.getStatusChannelChat().toSingleDefault(true)
}
