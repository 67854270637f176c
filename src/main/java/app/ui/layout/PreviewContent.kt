/*
 * Draws the loading placeholder for the cart button: a 64 dp box with 16 dp rounded corners in the
 * secondary color, matching the surface in CartWithAmountButton, with a thin spinner in the
 * center.
 */
package app.ui.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.PrimaryExceptionsPrimary
import app.ui.colors.PrimaryExceptionsSecondary

internal class PreviewContent {
  @Composable
  fun AnimatedVisibilityScope.content() {
    Box(
      modifier = Modifier.size(64.dp)
        .background(PrimaryExceptionsSecondary, RoundedCornerShape(16.dp))
        .padding(16.dp),
      contentAlignment = Alignment.Center
    ) {
      CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = PrimaryExceptionsPrimary,
        strokeWidth = 2.dp
      )
    }
  }
}
