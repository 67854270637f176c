/*
 * Runs an undelivered-element handler and gathers its failures into one
 * UndeliveredElementException. The exception is either returned to the caller or reported through
 * the context's exception handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException

internal fun <T> ((T) -> Unit).callUndeliveredElement(element: T, context: CoroutineContext) {
    callUndeliveredElementCatching(element)?.let { ex ->
        handleCoroutineException(context, ex)
    }
}

internal fun <T> ((T) -> Unit).callUndeliveredElementCatching(
    element: T,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        return when {
            // A new exception wraps ex unless an earlier one exists with a different cause. In
            // that case ex is added to the earlier one as suppressed, and that one is returned.
            undeliveredElementException == null || undeliveredElementException.cause === ex ->
                UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            else -> {
                undeliveredElementException.addSuppressed(ex)
                undeliveredElementException
            }
        }
    }
    return undeliveredElementException
}
