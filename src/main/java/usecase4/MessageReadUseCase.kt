/*
 * Marks a message as read through the repository's login call with the message and user ids. It
 * returns that call's Boolean result.
 */
package usecase4

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class MessageReadUseCase(
        private val repository: UserRepository2,
        private val executionScheduler: Scheduler,
        private val postExecutionScheduler: Scheduler
) {

    fun markRead(messageId: String, userId: String): Single<Boolean> {

        // The repository work runs on executionScheduler and results arrive on
        // postExecutionScheduler. Errors become false.
        return repository.login(messageId, userId)
                .subscribeOn(executionScheduler)
                .observeOn(postExecutionScheduler)
                .onErrorReturnItem(false)
    }


}
