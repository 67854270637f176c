package ui.text.basic

/**
 * Callbacks for a drag: a start point and deltas, each passed as a Long, plus cancel and stop
 * notifications.
 */
interface SelectionDragListener {

    fun onDragStart(startPoint: Long)

    fun onDragDelta(delta: Long)

    fun onCancel()

    fun onStop()
}
