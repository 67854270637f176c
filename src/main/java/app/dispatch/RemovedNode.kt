package app.dispatch

/**
 * Wraps a node so that it prints as Removed[node].
 */
internal class RemovedNode(@JvmField val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
