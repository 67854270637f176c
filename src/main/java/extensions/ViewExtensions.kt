package extensions

import android.content.res.Resources
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** This many dp in pixels, as a float (for elevations and other float dimensions). */
val Int.asDp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Scrolls so the item at position comes into view from the given side: a negative direction keeps
 * one item of context before it, a positive one after it.
 */
fun RecyclerView.scrollToPositionInDirection(position: Int, direction: Int) {
    if (position < 0) return
    val count = adapter?.itemCount ?: return
    // Clamped to the list: in ten items, position 9 with direction 1 targets 9, not 10.
    val target = (position + direction).coerceIn(0, (count - 1).coerceAtLeast(0))
    smoothScrollToPosition(target)
}

/** Scrolls so the item at position sits at the top (or start) of the list. */
fun RecyclerView.scrollToPositionTop(position: Int) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) {
        // Offset 0 pins the item to the start; plain scrollToPosition only brings it into view.
        manager.scrollToPositionWithOffset(position, 0)
    } else {
        scrollToPosition(position)
    }
}

/** Runs action once the dialog is dismissed and gone (its fragment destroyed). */
fun DialogFragment.doOnDismiss(action: () -> Unit) {
    // Fires on any destruction of the fragment, not only after the user closes the dialog.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) action()
    })
}
