package app.flow.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * A flow which supports fusing with other operators by providing a custom used dispatcher, channel capacity,
 * and overflow strategy.
 */
interface FusibleFlow<out T : Any?> : Flow<T> {

    /**
     * Returns a flow fused with the given [context], [capacity] and [onBufferOverflow].
     */
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
