/*
 * Holds one loading-state lambda, created once, which CartWithAmountButton passes to
 * AnimatedVisibility.
 */
package app.ui.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object CartWithAmountSingletons {
  val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    with(PreviewContent()) { content() }
  }
}
