/*
 * Shows a price difference as caption text in dark mono color on a horizontal-gradient pill with 8
 * dp rounded corners.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import colors.getHorizontalLinearGradient
import ui.colors.MonoColors
import ui.typography.LocalAppTypography

@Composable
internal fun DeltaPrice(delta: Double) {
  val typography = LocalAppTypography.current
  // The background comes before the padding, so the gradient fills the padded area too. The delta
  // is passed as a format argument to the delta_price string resource, which sets its number
  // format and sign.
  Text(
    modifier = Modifier
      .background(getHorizontalLinearGradient(), RoundedCornerShape(8.dp))
      .padding(horizontal = 8.dp, vertical = 4.dp),
    text = stringResource(R.string.delta_price, delta),
    style = typography.caption,
    color = MonoColors.mono900,
  )
}
