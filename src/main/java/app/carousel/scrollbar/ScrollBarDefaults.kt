/*
 * Builds default scrollbar colors from the Material theme, wrapping each color in a SolidColor
 * brush.
 */
package app.carousel.scrollbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object ScrollBarDefaults {
    /**
     * Disabled colors default to the enabled ones, so a disabled bar looks the same unless
     * overridden; the track defaults to the thumb's content color at 25% alpha.
     */
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.primary,
        disabledThumbColor: Color = thumbColor,
        trackColor: Color = contentColorFor(thumbColor).copy(.25f),
        disabledTrackColor: Color = trackColor,
    ): ScrollBarColors = DefaultScrollBarColors(
        SolidColor(thumbColor),
        SolidColor(disabledThumbColor),
        SolidColor(trackColor),
        SolidColor(disabledTrackColor),
    )
}
