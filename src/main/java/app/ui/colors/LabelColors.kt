package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.colors.MonoColors

/** The background of a small text label over a card (e.g. "no rating yet"): dark, under light text. */
val labelBackground: Color
    @Composable get() = MonoColors.mono700

/** The background of a card on the grey modifier sheet. */
val cardBackground: Color
    @Composable get() = Color.White

/** White: text and icons over the exceptions colour. */
val mono0: Color
    /**
     * The same white as cardBackground.
     */
    @Composable get() = Color.White

/** The thumb of a scroll bar over a list of cards. */
val scrollbarThumb: Color
    @Composable get() = MonoColors.mono700
