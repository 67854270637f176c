/*
 * Placeholder Main dispatcher type, also a Delay, that hasMissingDispatcher checks for.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal class MissingMainDispatcher(
) : MainCoroutineDispatcher(), Delay
