/*
 * Lets a coroutine suspend until a Play services Task finishes, then returns its result, throws
 * its exception, or cancels the coroutine when the task was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitWithCancellation(null)

private suspend fun <T> Task<T>.awaitWithCancellation(
    cancellationTokenSource: CancellationTokenSource?
): T {
    // A task that has already finished is read at once without suspending; a cancelled task with
    // no exception becomes a CancellationException.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            else result
        } else {
            throw e
        }
    }

    // DirectExecutor runs the listener on whichever thread completes the task.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })

        // await passes null, so cancelling the coroutine leaves the task running.
        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
