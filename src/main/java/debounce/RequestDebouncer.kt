/*
 * Debounces Rx requests by key. Each subscription waits a delay on the io scheduler before it
 * invokes the action. A new subscription with the same requestId disposes the pending one for that
 * id. The shared map tracks each id's live Disposable, and doFinally removes the entry when a
 * request ends.
 */
package debounce

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Helper for debouncing requests
 */
class RequestDebouncer {

    /**
     * Same as executeDebounced with the 750 ms default delay.
     */
    fun <T : Any> execute(requestId: Any, action: () -> Single<out T>): Single<T> {
        return executeDebounced(requestId, DEFAULT_DELAY, action)
    }

    private val requests by lazy { HashMap<Any, Disposable>() }

    fun <T : Any> executeDebounced(
        requestId: Any,
        delay: Long,
        action: () -> Single<out T>
    ): Single<T> {
        return Single.just<Unit>(Unit)
            .subscribeOn(RxSchedulers.io())
            .delay(delay, TimeUnit.MILLISECONDS)
            .flatMap { action.invoke() }
            .doFinally { removeRequest(requestId) }
            .doOnSubscribe {
                // Disposing the earlier request cancels its delay or action and fires its
                // doFinally, which removes the old entry before the new one is stored.
                if (requests.containsKey(requestId)) {
                    requests[requestId]?.dispose()
                }
                requests[requestId] = it
            }
    }

    private fun removeRequest(requestId: Any) {
        requests.remove(requestId)
    }

    companion object {
        private const val DEFAULT_DELAY = 750L  // ms
    }

}
