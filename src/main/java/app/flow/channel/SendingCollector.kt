package app.flow.channel

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A utility wrapper over [channel] implementing the [FlowCollector] interface.
 */
internal class SendingCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {

    /**
     * Suspends while the channel is full, so collection is backpressured by the channel.
     */
    override suspend fun emit(value: T) = channel.send(value)
}
