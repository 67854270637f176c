package loading

/**
 * Holds actions (start dialogs and the like) until [release]; then runs them by descending
 * priority, the earlier enqueued first among equal priorities. Once released, an action enqueued
 * runs at once. [clear] drops the held actions and holds again.
 */
class ActionQueue {
    private class Entry(val priority: Int, val order: Long, val action: () -> Unit)

    private val held = ArrayList<Entry>()
    private var released = false
    private var counter = 0L

    fun enqueue(priority: Int = 0, action: () -> Unit) {
        if (released) {
            action()
        } else {
            // counter records enqueue order and breaks ties among equal priorities.
            held.add(Entry(priority, counter++, action))
        }
    }

    fun release() {
        released = true
        // Enqueued as (0, a), (5, b), (0, c), they run in the order b, a, c.
        val toRun = held.sortedWith(compareByDescending<Entry> { it.priority }.thenBy { it.order })
        // Cleared before running, so an action that enqueues another runs that one at once, since
        // released is already true.
        held.clear()
        toRun.forEach { it.action() }
    }

    fun isReleased(): Boolean = released

    fun clear() {
        held.clear()
        // Actions enqueued from now on are held until the next release.
        released = false
    }
}
