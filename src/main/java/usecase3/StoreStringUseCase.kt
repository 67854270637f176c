/*
 * Use case that sends a string through the repository's sendMessage and maps completion to true.
 * Failures propagate as errors instead of false, and the schedulers go to BaseUseCase.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class StoreStringUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, String>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: String): Single<Boolean> = sendMessage(params)

    private fun sendMessage(message: String): Single<Boolean> =
        repository.sendMessage(message).toSingleDefault(true)
}
