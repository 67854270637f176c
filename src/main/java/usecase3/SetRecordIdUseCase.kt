/*
 * Use case that hands the given id to the repository's loadMessages and emits true once that
 * completes. No loaded data is returned to the caller, and failures propagate as errors.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SetRecordIdUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Int>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: Int): Single<Boolean> = setRecordId(params)

    private fun setRecordId(initialRecordId: Int): Single<Boolean> =
        repository.loadMessages(initialRecordId).toSingleDefault(true)
}
