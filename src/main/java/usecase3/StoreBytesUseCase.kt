/*
 * Use case that sends a byte array through the repository's sendImage and maps completion to true.
 * Failures propagate as errors instead of false, and the schedulers go to BaseUseCase.
 */
package usecase3

import app.data.repository.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class StoreBytesUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, ByteArray>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: ByteArray): Single<Boolean> = sendImage(params)

    private fun sendImage(imageByteArray: ByteArray): Single<Boolean> =
        repository.sendImage(imageByteArray).toSingleDefault(true)
}
