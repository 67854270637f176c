/*
 * Two size values, L and M, declared as an internal enum.
 */
package ru.obterel.android.view.component.design_system

internal enum class ComponentSize {
    L,
    M
}
