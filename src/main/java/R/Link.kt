/*
 * Immutable pair of neighbour references for one element of an ordered set, with EndOfChain
 * standing for no neighbour; the with methods build new links instead of changing this one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

/** Neighbours of an element in insertion order; [Uninitialized] marks a missing neighbour. */
internal class Link(
    private val previous: Any? = EndOfChain,
    private val next: Any? = EndOfChain
) {
    fun hasNext(): Boolean = next !== EndOfChain
    fun hasPrevious(): Boolean = previous !== EndOfChain

    fun getNext(): Any? = next
    fun getPrevious(): Any? = previous

    /**
     * The fields are read-only, so older set versions that share this Link keep their neighbours.
     */
    fun withNext(newNext: Any?): Link = Link(previous, newNext)
    fun withPrevious(newPrevious: Any?): Link = Link(newPrevious, next)
}
