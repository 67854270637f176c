/*
 * Sends a flag update through the repository and reports the outcome as a Boolean. The work is
 * subscribed on one scheduler and observed on another.
 */
package usecase4

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class FlagUseCase(
        private val repository: UserRepository2,
        private val executionScheduler: Scheduler,
        private val postExecutionScheduler: Scheduler
) {

    fun updateFlag(email: String?, isFlagged: Boolean): Single<Boolean> {

        return repository.updateEmail(email, isFlagged)
                .subscribeOn(executionScheduler)
                .observeOn(postExecutionScheduler)
                .toSingleDefault(true)
                .onErrorReturnItem(false)
    }

}
