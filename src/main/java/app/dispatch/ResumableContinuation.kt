/*
 * Scoped coroutine that keeps the caller's continuation and hands it the coroutine's final state,
 * converted by recoverResult. afterCompletion resumes the caller through its interceptor with
 * cancellable resumption. afterResume calls resumeWith directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult

open class ResumableContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    @JvmField
    val continuation: Continuation<T> = uCont
    /**
     * Non-null only when the caller's continuation is itself a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        continuation.intercepted()
            .resumeCancellableWith( recoverResult(state, continuation))
    }
    override fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }
}
