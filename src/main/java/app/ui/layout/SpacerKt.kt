/*
 * Two composable helpers that add empty space: one takes any modifier the caller builds, the other
 * takes a square size.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpacerWithModifier(modifier: Modifier) {
    Spacer(modifier = modifier)
}

@Composable
fun SpacerOfSize(size: Number) {
    // The size goes through toFloat before dp, so 8 and 8.5 both work.
    Spacer(Modifier.size(size.toFloat().dp))
}
