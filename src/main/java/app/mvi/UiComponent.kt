/*
 * Marks a component that draws its UI through a composable Content function.
 */
package app.mvi

import androidx.compose.runtime.Composable
import app.mvi.contract.State

interface UiComponent<T : State> {
    @Composable
    fun Content()
}
