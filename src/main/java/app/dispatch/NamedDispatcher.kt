/*
 * Wraps a coroutine dispatcher so that toString gives a fixed name, while dispatch checks and
 * submitted work go straight to the wrapped dispatcher. Timed work goes to the wrapped dispatcher
 * when it implements Delay. Otherwise it goes to the library's DefaultDelay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle

internal class NamedDispatcher(
    private val dispatcher: CoroutineDispatcher, private val name: String
) : CoroutineDispatcher(),
    Delay {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        dispatcher.isDispatchNeeded(context)

    override fun dispatch(
        context: CoroutineContext, block: Runnable
    ) = dispatcher.dispatch(context, block)

    override fun dispatchYield(
        context: CoroutineContext, block: Runnable
    ) = dispatcher.dispatchYield(context, block)

    override fun toString(): String = name

    /**
     * Chosen once at construction, so a wrapped dispatcher without Delay support still gets
     * timeouts and delayed resumes through DefaultDelay.
     */
    private val delegate = dispatcher as? Delay ?: DefaultDelay

    override fun invokeOnTimeout(
        timeMillis: Long, block: Runnable,
        context: CoroutineContext
    ): DisposableHandle =
        delegate.invokeOnTimeout(timeMillis, block, context)

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) = delegate.scheduleResumeAfterDelay(timeMillis, continuation)
}
