/*
 * Draws the 64 dp cart tile, with a tinted 24 dp icon in the center. When the amount is positive,
 * a circular badge sits in the top-end corner and shows the text it was given. The badge is a 29
 * dp circle with a 3 dp border in the secondary color, which is also the button's color, around a
 * 23 dp filled circle. This makes the badge look cut out of the icon it overlaps. The amount only
 * decides whether the badge is shown, and the caller formats the text.
 */
package app.ui.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.colors.exceptions.Exceptions100
import app.ui.colors.PrimaryExceptionsPrimary
import app.ui.colors.PrimaryExceptionsSecondary
import ui.typography.AppTypography

internal class CartWithAmountContent(val amount: Int, val iconResource: Painter, val text: String, val typography: AppTypography) {
  @Composable
  fun showContent(transitionScope: AnimatedVisibilityScope) {
    Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
      // The 20 dp padding on each side of the 64 dp width leaves 64 - 40 = 24 dp, which matches
      // the icon size.
      Box(modifier = Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
        Icon(iconResource, contentDescription = "cartWithAmount", modifier = Modifier.size(24.dp), tint = PrimaryExceptionsPrimary)
      }
      // Only a positive amount shows the badge. The text is not checked, so an amount of 100 or
      // more still shows the fixed label from the caller.
      if (amount > 0) {
        // zIndex(1f) draws the badge above the icon box in the same parent. The top and end
        // padding move it in from the tile's corner.
        Box(modifier = Modifier.fillMaxWidth().zIndex(1f).padding(top = 5.dp, end = 7.dp), contentAlignment = Alignment.TopEnd) {
          // A 29 dp size with a 3 dp border leaves 29 - 2*3 = 23 dp, which matches the inner
          // filled circle.
          Box(
            modifier = Modifier.size(29.dp)
              .border(BorderStroke(3.dp, PrimaryExceptionsSecondary), CircleShape)
              .clip(CircleShape),
            contentAlignment = Alignment.Center
          ) {
            Box(
              modifier = Modifier.size(23.dp).background(PrimaryExceptionsPrimary, CircleShape),
              contentAlignment = Alignment.Center
            ) {
              // The text must fit inside the 23 dp circle. If it does not, it is cut off with an
              // ellipsis.
              Text(
                text = text,
                color = Exceptions100,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = typography.caption
              )
            }
          }
        }

      }
    }
  }
}
