package ui.text.basic

import androidx.compose.ui.input.pointer.PointerIcon

/**
 * One PointerIcon, created once from type 1008 and shared by every user of this value.
 */
val DefaultColorHolder: PointerIcon = PointerIcon(1008)
