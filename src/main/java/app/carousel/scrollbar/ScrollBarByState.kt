package app.carousel.scrollbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap

/**
 * A scroll bar that follows a lazy grid: the thumb is as long as the visible share of the items
 * and sits where the first visible item is. Track and thumb are drawn as round-capped lines as
 * thick as the bar, with the given alpha.
 */
@Composable
fun ScrollBarByState(
    state: LazyGridState,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    colors: ScrollBarColors = ScrollBarDefaults.colors(),
    vertical: Boolean = true,
    enabled: Boolean = true,
) {
    // derivedStateOf, keyed on state, re-reads layoutInfo without building a new derived state on
    // every recomposition.
    val info by remember(state) { derivedStateOf { state.layoutInfo } }
    val total = info.totalItemsCount
    val visibleCount = info.visibleItemsInfo.size
    // Nothing to scroll: no bar.
    if (total <= 0 || visibleCount >= total) return
    val first = state.firstVisibleItemIndex
    Canvas(modifier = modifier) {
        val length = if (vertical) size.height else size.width
        val thickness = if (vertical) size.width else size.height
        val cross = thickness / 2
        // The thumb takes the visible share of the length. A 300 px bar with 5 of 20 items visible
        // gives 75 px, and the thumb is never shorter than the bar is thick.
        val thumbLength = (length * visibleCount / total).coerceAtLeast(thickness)
        // This maps first over 0..total-visible onto 0..length-thumb. In the example above, first
        // 15 gives 225, the very end.
        val thumbStart = ((length - thumbLength) * first / (total - visibleCount).coerceAtLeast(1))
            .coerceIn(0f, length - thumbLength)
        fun line(from: Float, to: Float) =
            if (vertical) Offset(cross, from) to Offset(cross, to) else Offset(from, cross) to Offset(to, cross)
        // Round caps reach half the thickness past each end, so both lines are inset by that much
        // to stay inside the canvas.
        val (trackStart, trackEnd) = line(cross, length - cross)
        drawLine(colors.trackBrush(enabled), trackStart, trackEnd, thickness, StrokeCap.Round, alpha = alpha)
        val (start, end) = line(thumbStart + cross, thumbStart + thumbLength - cross)
        drawLine(colors.thumbBrush(enabled), start, end, thickness, StrokeCap.Round, alpha = alpha)
    }
}
