/*
 * fail never returns, because it always throws an IllegalStateException with the given message.
 */
package failure

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0

private val lazyCache = ConcurrentHashMap<Function0<*>, Any>()

fun fail(message: String = "should not be called"): Nothing {
    throw IllegalStateException(message)
}
