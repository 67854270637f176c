/*
 * Suspends a coroutine until an RxJava SingleSource emits its value or error and resumes with it.
 * Through bindDisposable, cancelling the coroutine disposes the Rx subscription.
 */
package quasarex

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> SingleSource<T>.awaitSingle(): T = suspendCancellableCoroutine { continuation ->
    subscribe(object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) {
            continuation.bindDisposable(d)
        }

        override fun onSuccess(t: T) {
            continuation.resume(t)
        }

        override fun onError(e: Throwable) {
            continuation.resumeWithException(e)
        }
    })
}

/**
 * Registers a cancellation handler, so cancelling the waiting coroutine disposes the subscription.
 * The cancellation cause is received but ignored.
 */
fun CancellableContinuation<*>.bindDisposable(disposable: Disposable) {
    invokeOnCancellation { cause -> disposable.disposeOnCancel(cause) }
}

private fun Disposable.disposeOnCancel(@Suppress("UNUSED_PARAMETER") cause: Throwable?) {
    dispose()
}
