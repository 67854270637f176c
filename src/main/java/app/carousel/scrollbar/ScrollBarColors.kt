/*
 * Describes the brushes for a scrollbar's thumb and track, chosen by enabled state.
 */
package app.carousel.scrollbar

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush

@Stable
interface ScrollBarColors {
    fun thumbBrush(enabled: Boolean): Brush
    fun trackBrush(enabled: Boolean): Brush
}
