/*
 * Reads at any index past the end return null, and each write swaps in a replacement array through
 * a volatile field.
 */
package app.dispatch

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Resizable array of atomic references that grows when written past its end.
 */
internal class ResizableArray<T : Any>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    fun size() = array.length()

    fun getAt(index: Int): T? {
        // Reads the field once, so the length check and the get see the same array even if a
        // resize swaps it.
        val a = array
        return if (index < a.length()) a.get(index) else null
    }

    fun setAt(index: Int, value: T) {
        val a = array
        val length = a.length()
        if (index < length) {
            a.set(index, value)
        } else {
            // With old length 4, index 5 gives length 8, and index 10 gives 11.
            val n = AtomicReferenceArray<T?>((index + 1).coerceAtLeast(2 * length))
            for (i in 0 until length) {
                n.set(
                    i, a.get(i)
                )
            }
            n.set(index, value)
            array = n
        }
    }
}
