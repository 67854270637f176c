@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.channel

import kotlinx.coroutines.internal.Symbol

/**
 * Marker values used in place of real values.
 */
internal object ChannelSymbols {
    @JvmField
    val nullSymbol = Symbol("NULL")

    @JvmField
    val uninitializedSymbol = Symbol("UNINITIALIZED")

    /**
     * Marks completion, distinct from any emitted value.
     */
    @JvmField
    val doneSymbol = Symbol("DONE")
}
