/*
 * Declares two text weight values, REGULAR and BOLD.
 */
package ru.obterel.android.view.component.design_system

internal enum class TextWeight {
    REGULAR,
    BOLD
}
