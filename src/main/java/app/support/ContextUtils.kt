/*
 * Returns the scope's context if it is NonCancellable, otherwise NonCancellable itself.
 */
package app.support

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineScope

inline val CoroutineScope.jobOrDefault: NonCancellable
    get() = (coroutineContext as? NonCancellable) ?: NonCancellable
