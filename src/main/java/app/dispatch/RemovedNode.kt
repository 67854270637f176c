/*
 * Wraps a linked-list node in a marker object whose text form reads Removed[node].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class RemovedNode(@JvmField val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
