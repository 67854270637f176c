/*
 * Declares two font weight values, REGULAR and BOLD, as an enum.
 */
package ru.obterel.android.view.component.design_system

internal enum class FontWeight {
    REGULAR,
    BOLD,
}
