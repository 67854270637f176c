/*
 * Keeps a set that remembers insertion order without mutation: a persistent hash map ties each
 * element to a Link naming its neighbours, while first and last hold the two ends, or EndOfChain
 * when the set is empty. add and remove return a new set that shares the rest of the map and
 * rewrites only the affected neighbours' links. Iteration starts at first and follows each link's
 * next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

internal class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Link>
) : AbstractSet<E>(), PersistentSet<E> {
    companion object PersistentOrderedSetCompanion {
        /**
         * One shared empty instance serves every element type through the unchecked cast in
         * empty().
         */
        private val EMPTY = PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentOrderedSet<E>
    }

    override val size: Int
        get() = map.size

    override fun add(element: E): PersistentSet<E> {
        when {
            // Adding a duplicate returns this same instance, so the element keeps its original
            // position.
            map.containsKey(element) -> return this
            this.isEmpty() -> {
                val map1 = map.put(element, Link())
                return PersistentOrderedSet(element, element, map1)
            }
            else -> {
                // Example: adding C to [A, B] points B's link forward to C and stores C with
                // previous B and no next; first stays A.
                val lastElement = last as E
                val last = map[lastElement]!!
                val map1 = map
                    .put(lastElement, last.withNext(element))
                    .put(element, Link(lastElement))
                return PersistentOrderedSet(this.first, element, map1)
            }
        }
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = SetIterator(first, map)

    override fun remove(element: E): PersistentSet<E> {
        // Removing an absent element returns this unchanged.
        val link = map[element] ?: return this
        var map = map.remove(element)
        if (link.hasPrevious()) {
            val prev = map[link.getPrevious() as E]!!
            map = map.put(link.getPrevious() as E, prev.withNext(link.getNext()))
        }
        if (link.hasNext()) {
            val next = map[link.getNext() as E]!!
            map = map.put(link.getNext() as E, next.withPrevious(link.getPrevious()))
        }
        // Example: removing A from [A, B, C] makes B first and clears B's previous; removing the
        // only element leaves both ends as EndOfChain.
        val newFirst = if (!link.hasPrevious()) link.getNext() else first
        val newLast = if (!link.hasNext()) link.getPrevious() else last
        @Suppress("UNCHECKED_CAST")
        return PersistentOrderedSet(newFirst, newLast, map)
    }
}
