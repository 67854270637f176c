/*
 * Composable helper returning a horizontal linear gradient brush between two fixed ARGB colors.
 */
package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun getHorizontalLinearGradient(): Brush{
    return Brush.horizontalGradient(
        colors = listOf(Color(0xFFEBFBFF), Color(0xFFA6EEFD))
    )
}
