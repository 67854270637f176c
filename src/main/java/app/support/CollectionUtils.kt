/*
 * Collection helpers for null-skipping adds, list compaction, index maps and presized hash
 * containers.
 */
package app.support

fun <T : Any> MutableCollection<T>.addIfNotNull(element: T?) {
    element?.let { add(it) }
}

/** Initial capacity that holds [expectedSize] entries without rehashing. */
private fun capacityFor(expectedSize: Int) = when {
    // Example: an expectedSize of 6 gives 6 + 2 + 1 = 9.
    expectedSize < 3 -> 3
    else -> expectedSize + expectedSize / 3 + 1
}

/**
 * Lists of size 0 or 1 become new immutable lists, and larger ones are trimmed and returned as the
 * same list.
 */
fun <T> ArrayList<T>.compactList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(first())
    else -> also(ArrayList<T>::trimToSize)
}

fun <K> Iterable<K>.associateWithIndex(): Map<K, Int> {
    val result = LinkedHashMap<K, Int>()
    // A repeated key keeps its last index.
    for ((i, k) in withIndex()) result[k] = i
    return result
}

fun <K, V> newHashMap(expectedSize: Int) = HashMap<K, V>(capacityFor(expectedSize))

fun <E> newHashSet(expectedSize: Int) = HashSet<E>(capacityFor(expectedSize))

fun <E> newLinkedHashSet(expectedSize: Int) = LinkedHashSet<E>(capacityFor(expectedSize))
