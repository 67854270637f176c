/*
 * Creates mutable maps backed by ConcurrentHashMap with the given initial capacity.
 */
package json.writer

import java.util.concurrent.ConcurrentHashMap

object ConcurrentMapFactory {
    fun <K, V> createConcurrentMap(initialCapacity: Int): MutableMap<K, V> {
        return ConcurrentHashMap(initialCapacity)
    }
}
