/*
 * Toolbar padding styles; XML integers index these entries, so order matters.
 */
package ru.obterel.android.view.component.design_system

internal enum class ToolbarPadding {
    DEFAULT,
    MODAL,
    NONE,
}
