/*
 * Displays a numeric rating as a small star icon followed by the value rounded to one decimal
 * place. Both sit in a lightly padded, centered row.
 */
package app.ui.layout

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import colors.textPrimary
import ui.typography.LocalAppTypography as LocalTypography

/**
 * Suppresses the lint warning that String.format below uses the implicit default locale.
 */
@SuppressLint("DefaultLocale")
@Composable
fun Rating(rating: Float, modifier: Modifier = Modifier) {
    val typography = LocalTypography.current
    Row(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The resource name is used as contentDescription, so accessibility services read that
        // literal string aloud.
        Icon(
            painter = painterResource(R.drawable.ic_star_fill_l),
            contentDescription = "ic_star_fill_l",
            modifier = Modifier.size(16.dp),
            tint = textPrimary()
        )
        Spacer(Modifier.size(2.dp))
        // For example, 4.25f formats to "4.3" or "4,3" depending on the locale, and both end up as
        // "4.3". A value of 5f shows as "5.0".
        Text(
            // Десятичный разделитель всегда точка, независимо от локали
            text = String.format("%.1f", rating).replace(",", "."),
            style = typography.label,
            color = textPrimary()
        )
    }
}
