/*
 * Walks a persistent ordered set by following each element's Link to its next, counting steps
 * against the map size instead of testing for the end marker.
 */
package R

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class SetIterator<E>(private var current: Any?,  private val map: Map<E, Link>) : Iterator<E> {
    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext())
            throw NoSuchElementException()
    }

    /**
     * Stopping after map.size elements means the end marker is never cast or looked up.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        ensureHasNext()
        val current = current as E
        index++
        this.current = (map[current]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($current) has changed after it was added to the persistent set."
            )).getNext()
        return current
    }
}
