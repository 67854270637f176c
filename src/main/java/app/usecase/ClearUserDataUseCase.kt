/*
 * Exposes the current-user fetch as a Completable that runs on the execution scheduler.
 */
package app.usecase

import app.data.repository.UserRepository2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

class ClearUserDataUseCase(private val repository: UserRepository2,
                           private val executionScheduler: Scheduler) {
    fun execute(): Completable {
        // fromSingle discards the fetched user and signals only completion or error.
        return Completable.fromSingle(repository.fetchCurrentUser()).subscribeOn(executionScheduler)
    }
}
