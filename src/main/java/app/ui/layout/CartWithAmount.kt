/*
 * Shows a rounded, clickable cart tile in one of two states chosen by isShow: a loading spinner or
 * a cart icon with an item-count badge. Two AnimatedVisibility blocks with opposite conditions
 * animate the swap between the states. The count is turned into badge text here and passed to
 * CartWithAmountContent with the icon painter and typography. The spinner comes from the lambda
 * shared in CartWithAmountSingletons.
 */
package app.ui.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import java.text.NumberFormat
import app.ui.colors.PrimaryExceptionsSecondary
import ui.typography.LocalAppTypography

@Composable
fun CartWithAmountButton(
  amount: Int,
  isShow: Boolean,
  onClick: () -> Unit = { },
) {
  val typography = LocalAppTypography.current
  // Amounts of 100 and above are shown with a fixed label
  val text = if (amount >= 100) {
    stringResource(R.string.cart_amount_overflow)
  } else {
    // Uses the default locale's number format, so 42 gives "42". Amounts of zero or below are also
    // formatted, but CartWithAmountContent does not draw a badge for them.
    NumberFormat.getInstance().format(amount)
  }
  val iconResource = painterResource(R.drawable.ic_cart)

  Surface(
    onClick = onClick,
    shape = RoundedCornerShape(16.dp),
    color = PrimaryExceptionsSecondary,
    content = {
      // isShow switches between the progress indicator and the cart content
      AnimatedVisibility(isShow, content = CartWithAmountSingletons.contentLambda)
      AnimatedVisibility(!isShow) {
        // A new CartWithAmountContent is built on each recomposition, so it always sees the
        // current amount and text.
        CartWithAmountContent(amount, iconResource, text, typography).showContent(this)
      }
    }

  )
}
