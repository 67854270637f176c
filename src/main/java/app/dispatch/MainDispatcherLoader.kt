/*
 * Asks a factory for the Main dispatcher and turns any failure into a thrown exception, so callers
 * receive either a working dispatcher or an error. It can also test whether a dispatcher is the
 * placeholder.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

// Rethrows the given cause, or reports that no module provides the Main dispatcher
private fun propagate(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    if (cause != null) throw cause
    throwMissingMain()
}

fun MainDispatcherFactory.tryCreateDispatcher(
    allFactories: List<MainDispatcherFactory>
): MainCoroutineDispatcher = try {
    createDispatcher(allFactories)
} catch (e: Throwable) {
    // Since propagate always throws, this branch never yields a value.
    propagate(e, hintOnError())
}

/**
 * True when the immediate form is the placeholder class.
 */
internal fun MainCoroutineDispatcher.hasMissingDispatcher(): Boolean =
    this.immediate is MissingMainDispatcher

fun throwMissingMain(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}
