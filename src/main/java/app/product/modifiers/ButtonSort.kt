/*
 * Draws a rounded sort button with a filter icon and a label centered side by side. It keeps no
 * state of its own: the caller passes the current direction in, gets the opposite direction back
 * on click, and must feed that new value back in for the next click to flip again.
 */
package app.product.modifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.PrimaryExceptionsPrimary
import app.ui.colors.PrimaryExceptionsSecondary
import ui.typography.LocalAppTypography
import ru.obterel.android.R

@Composable
fun ButtonSort(onClick: (Boolean) -> Unit, ascending: Boolean, modifier: Modifier = Modifier) {

    // The text style comes from the app typography held in the composition, and the label uses its
    // button style.
    val typography = LocalAppTypography.current

    // Clicking reports the inverted flag, e.g. ascending = true calls onClick(false); if the
    // caller never updates ascending, every click sends the same value.
    Button(
        onClick = { onClick(!ascending) },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = PrimaryExceptionsSecondary,
            contentColor = PrimaryExceptionsPrimary
        ),
        contentPadding = PaddingValues(8.dp)
    ) {


        // Filling the button's width keeps the icon and label centered as one group even when the
        // caller's modifier makes the button wider than its content.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon tint and label color repeat the contentColor given to the button above, so
            // all content shares one color.
            Icon(
                painterResource(R.drawable.ic_filter),
                contentDescription = "ic_filter",
                tint = PrimaryExceptionsPrimary
            )

            Text(
                stringResource(R.string.filter_sort),
                color = PrimaryExceptionsPrimary,
                style = typography.button
            )

        }


    }

}
