/*
 * Draws a small scroll indicator for a LazyListState as two rounded lines on a Canvas: a
 * full-length track and a thumb on top of it. The Scrollbar overload without total estimates
 * content length and scroll offset from a fixed per-item size, then passes them to the overload
 * that takes total and a scrolled lambda. That overload reads visible length and orientation from
 * the list's layoutInfo and passes them to ScrollBarImpl. ScrollBarImpl checks min and max, skips
 * drawing for non-positive sizes, and sizes the canvas. drawScrollBarContent then computes the
 * thumb's length and position, mirroring the position for right-to-left layouts.
 */
package app.carousel.scrollbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
private fun ScrollBarImpl(
    scrolled: Int,
    visible: Int,
    total: Int,
    modifier: Modifier,
    vertical: Boolean,
    min: Float,
    max: Float,
    colors: ScrollBarColors,
    enabled: Boolean,
) {
    // Throws IllegalArgumentException unless 0 < min <= max < 1; these bound the thumb's share of
    // the track.
    require(0f < min) { "min should be > 0f." }
    require(min <= max) { "min should be < max." }
    require(max < 1f) { "max should be less than 1f." }

    // Nothing to draw until both sizes are positive.
    if (total <= 0 || visible <= 0) return

    // The canvas is 4 dp thick and 60 dp long, turned to match the list's orientation.
    Canvas(
        modifier = if (vertical) modifier.size(BarThickness, barLength) else modifier.size(barLength, BarThickness),
    ) {
        drawScrollBarContent(vertical, total, visible, min, max, scrolled, colors, enabled)
    }
}

private val barLength = 60.dp
private val BarThickness = 4.dp

// Fixed pixel size assumed for every item when computing the scroll offset.
private const val PX_SIZE_EACH = 348

private fun DrawScope.drawScrollBarContent(
    vertical: Boolean,
    total: Int,
    visible: Int,
    min: Float,
    max: Float,
    scrolled: Int,
    colors: ScrollBarColors,
    enabled: Boolean,
) {
    val isRtl = layoutDirection == LayoutDirection.Rtl

    val w = size.width
    val h = size.height

    val trackLength = if (vertical) h else w
    val barInLineAxis = if (vertical) w else h

    // This local shadows the file-level dp value. The thumb fraction is the hidden share of total,
    // clamped to [min, max]: total 1000, visible 400 and a 100 px track give 0.6 × 100 = 60 px.
    val barLength = ((total - visible).toFloat() / total).coerceIn(min, max) * trackLength
    val endBoundary = trackLength - barLength
    // Continuing the example: endBoundary is 40, so scrolled 100 gives 100 / 400 × 40 = 10 px from
    // the start.
    var barPosition = scrolled.toFloat() / visible * endBoundary

    val crossAxis = barInLineAxis / 2
    // In RTL the position is mirrored within the free space, so 10 becomes 40 − 10 = 30.
    if (isRtl) barPosition = endBoundary - barPosition
    // The stroke is as wide as the bar is thick and centred at crossAxis, so it fills the canvas's
    // short side.
    val strokeWidth = barInLineAxis
    val startLine = barPosition
    val endLine = startLine + barLength

    // The track is drawn first so the thumb paints over it.
    drawScrollBarLine(vertical, crossAxis, strokeWidth, 0f, trackLength, colors.trackBrush(enabled))
    drawScrollBarLine(vertical, crossAxis, strokeWidth, startLine, endLine, colors.thumbBrush(enabled))
}

/**
 * Round caps extend each end by half the stroke width beyond startLine and endLine.
 */
private fun DrawScope.drawScrollBarLine(
    vertical: Boolean,
    crossAxis: Float,
    strokeWidth: Float,
    startLine: Float,
    endLine: Float,
    brush: Brush,
) = drawLine(
    brush = brush,
    strokeWidth = strokeWidth,
    start = if (vertical) Offset(crossAxis, startLine) else Offset(startLine, crossAxis),
    end = if (vertical) Offset(crossAxis, endLine) else Offset(endLine, crossAxis),
    cap = StrokeCap.Round,
)

/**
 * [total] and the value returned by [scrolled] should be in px.
 */
@Composable
fun Scrollbar(
    state: LazyListState,
    total: Int,
    modifier: Modifier = Modifier,
    min: Float = 0.2f,
    max: Float = 0.8f,
    colors: ScrollBarColors = ScrollBarDefaults.colors(),
    enabled: Boolean,
    scrolled: () -> Int,
) {
    // The lambda runs during composition, and its result shadows the parameter.
    val scrolled = scrolled()
    val info by remember { derivedStateOf { state.layoutInfo } }
    val visible = total - info.viewportEndOffset
    val vertical = state.layoutInfo.orientation == Orientation.Vertical

    ScrollBarImpl(
        scrolled = scrolled,
        visible = visible,
        total = total,
        modifier = modifier,
        vertical = vertical,
        min = min, max = max,
        colors = colors,
        enabled = enabled,
    )
}

@Composable
fun Scrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    min: Float = 0.2f,
    max: Float = 0.8f,
    colors: ScrollBarColors = ScrollBarDefaults.colors(),
    enabled: Boolean,
) {
    val info by remember { derivedStateOf { state.layoutInfo } }
    // Content length is estimated as item count × 348 px, so 10 items give 3480.
    val totalScrollOffset = info.totalItemsCount * PX_SIZE_EACH
    Scrollbar(
        state = state,
        total = totalScrollOffset,
        modifier = modifier,
        min = min,
        max = max,
        colors = colors,
        enabled = enabled,
    ) { state.scrolledOffset(PX_SIZE_EACH) }
}

/**
 * Index 3 with an in-item offset of 50 gives 3 × 348 + 50 = 1094 px, using the same fixed item
 * size as the total.
 */
private fun LazyListState.scrolledOffset(sizeEach: Int) =
    firstVisibleItemIndex * sizeEach + firstVisibleItemScrollOffset
