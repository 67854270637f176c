package R

import markers.Uninitialized

/** Neighbours of an element in insertion order; [Uninitialized] marks a missing neighbour. */
internal class Link(
    private val previous: Any? = Uninitialized,
    private val next: Any? = Uninitialized
) {
    /**
     * Compared by identity with the marker, so a null neighbour still counts as present.
     */
    fun hasNext(): Boolean = next !== Uninitialized
    fun hasPrevious(): Boolean = previous !== Uninitialized

    fun getNext(): Any? = next
    fun getPrevious(): Any? = previous

    /**
     * Links are immutable; each update returns a new Link that keeps the other neighbour.
     */
    fun withNext(newNext: Any?): Link = Link(previous, newNext)
    fun withPrevious(newPrevious: Any?): Link = Link(newPrevious, next)
}
