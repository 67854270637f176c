/*
 * Use case that takes a record id, asks the repository's markRead to process it and emits true
 * once that completes. A failure arrives as an error, never as false. The schedulers are passed
 * through to BaseUseCase.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class CheckRecordIdUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Int>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: Int): Single<Boolean> = checkRecordId(params)
    private fun checkRecordId(recordId: Int): Single<Boolean> =
        repository.markRead(recordId).toSingleDefault(true)
}
