package push

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider

/**
 * Sends the FCM push token and whether notifications are on to the backend (POST user/push).
 * The repository is looked up when a token is sent, so the worker factory built at app start
 * does not build the user repository.
 */
class SendPushTokenUseCase(
    private val repository: Provider<UserRepository2>,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    /**
     * defer postpones repository.get() until subscription, so building this use case never builds
     * the repository. The Single emits true once the call completes, and errors pass through.
     */
    fun execute(token: String, notificationsEnabled: Boolean): Single<Boolean> =
        Single.defer { repository.get().updateEmail(token, notificationsEnabled).toSingleDefault(true) }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
}
