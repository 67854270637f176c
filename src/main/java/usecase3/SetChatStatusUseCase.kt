/*
 * Use case that passes the requested flag to the repository's setChatEnabled. It emits true once
 * that completes, whichever flag was sent. Errors propagate as errors, and the schedulers go to
 * BaseUseCase.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SetChatStatusUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Boolean>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: Boolean): Single<Boolean> = setChatStatus(params)

    private fun setChatStatus(status: Boolean): Single<Boolean> =
        repository.setChatEnabled(status).toSingleDefault(true)
}
