package app.carousel.scrollbar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush

/** The colours ScrollBarDefaults.colors gives: the thumb's and the track's brush, each for enabled and disabled. */
@Immutable
class DefaultScrollBarColors(
    private val thumbBrush: Brush,
    private val disabledThumbBrush: Brush,
    private val trackBrush: Brush,
    private val disabledTrackBrush: Brush,
) : ScrollBarColors {
    override fun thumbBrush(enabled: Boolean): Brush = if (enabled) thumbBrush else disabledThumbBrush

    override fun trackBrush(enabled: Boolean): Brush = if (enabled) trackBrush else disabledTrackBrush
}
