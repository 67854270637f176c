/*
 * Shows a compact button whose only content is the info icon, with 4 dp padding and 8 dp corners.
 * By default it uses the secondary background and the primary content color. The caller supplies
 * the click handler and can override the modifier and both colors.
 */
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import app.ui.colors.PrimaryExceptionsPrimary
import app.ui.colors.PrimaryExceptionsSecondary

@Composable
fun InfoButton(
  modifier: Modifier = Modifier, backgroundColor: Color = PrimaryExceptionsSecondary, contentColor: Color = PrimaryExceptionsPrimary,
  onClick: () -> Unit
) {
  // The arguments are positional: the first is the container color and the second the content
  // color.
  val c = ButtonDefaults.buttonColors(backgroundColor, contentColor)
  val p = PaddingValues(4.dp)
  val s = RoundedCornerShape(8.dp)
  Button(
    onClick = onClick, modifier = modifier, shape = s, colors = c, contentPadding = p, content = {
      Icon(painter = painterResource(R.drawable.ic_info_s), contentDescription = "ic_info_s", tint = contentColor)
    }
  )
}
