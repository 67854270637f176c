package app.flow.channel

import kotlinx.coroutines.flow.FlowCollector

/**
 * An implementation of [FlowCollector] that ignores every emitted value.
 */
internal object NullCollector : FlowCollector<Any?> {

    /**
     * Values are discarded, so collecting into this only runs the upstream.
     */
    override suspend fun emit(value: Any?) {
        // nothing
    }
}
