/*
 * Renders one product card as a column. An image with an optional rating badge sits on top,
 * followed by an area with the title, weight and, when positive, a price delta. The delta comes
 * from the caller, separate from the product. The lower area takes the height left after the image
 * through weight, so the caller's modifier sets how much room the text gets.
 */
package app.product.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.modifier.ModifierProduct
import ui.typography.LocalAppTypography
import app.ui.layout.DeltaPrice
import app.ui.layout.Rating
import coil.compose.AsyncImage
import ui.colors.MonoColors
import ru.obterel.android.R

@Composable
fun ItemModifierProduct(modifier: Modifier, item: ModifierProduct, delta: Double) {

    val typography = LocalAppTypography.current

    Column(modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {

            // Only the first photo is shown. An empty list passes null as the model, and the
            // description then falls back to the id plus ":photo", e.g. id 42 gives "42:photo".
            AsyncImage(
                item.photos.firstOrNull(),
                contentDescription = item.photos.firstOrNull() ?: "${item.id}:photo",
                modifier = Modifier
                    .sizeIn(maxHeight = 160.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(R.drawable.ic_placeholder),
                error = painterResource(R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop
            )

            // A rating of zero or below hides the badge. Because the badge is drawn after the
            // image inside the Box, it overlaps the image at top center.
            if (item.rating > 0) {

                Rating(item.rating.toFloat(), modifier = Modifier.background(MonoColors.mono100, RoundedCornerShape(4.dp)))

            }

        }

        // weight(1f) gives this box all height the column has left after the image block.
        Box(Modifier.weight(weight = 1f).fillMaxHeight(), contentAlignment = Alignment.TopStart) {

            Column(
                Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {

                Text(item.title, color = MonoColors.mono900, style = typography.title)

                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Bottom) {

                    Text(item.weight, color = MonoColors.mono700, style = typography.subtitle)

                }

                // The delta badge appears only for strictly positive values, e.g. 0.0 hides it and
                // 15.5 shows it.
                if (delta > 0.0) {

                    Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.BottomEnd) {

                        DeltaPrice(delta)

                    }

                }

            }

        }

    }

}
