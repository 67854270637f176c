package app.flow.channel

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Object used to prevent allocation of a [Continuation] when a real [Continuation] is not required.
 */
@Suppress("UNCHECKED_CAST")
internal object NoOpContinuation : Continuation<Any?> {
    /**
     * Carries no dispatcher, job or other elements, so nothing resumed through it can look up
     * context.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Any result, including a failure, is dropped without being rethrown.
     */
    override fun resumeWith(result: Result<Any?>) = Unit
}
