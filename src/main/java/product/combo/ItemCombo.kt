/*
 * Draws one card for a product in a combo. The card has a corner badge that shows a rating or a
 * no-rating label, a row with the first photo and the product's text and buttons, and a strip for
 * the price difference. The caller passes in the product, the read-only flag and the price delta,
 * and clicks go back through the two callbacks. The composable holds no state of its own. The
 * outer Box stacks its three children in order, so the badge, the content row and the delta strip
 * overlap, and later children draw on top.
 */
package product.combo

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import app.modifier.ModifierProduct
import ru.obterel.android.R
import ui.colors.MonoColors
import app.ui.colors.labelBackground
import app.ui.colors.PrimaryExceptionsPrimary as primaryExceptionsPrimary
import app.ui.layout.DeltaPrice
import app.ui.layout.InfoButton
import app.ui.layout.Rating
import ui.typography.LocalAppTypography as LocalTextStyles

/**
 * The given modifier applies only to the outer card. deltaPrice only controls whether the bottom
 * strip shows and what it displays.
 */
@Composable
internal fun ItemCombo(
    modifier: Modifier,
    item: ModifierProduct,
    isReadOnly: Boolean,
    deltaPrice: Double,
    onClickChange: () -> Unit,
    onClickInfo: () -> Unit
) {
    // The text styles are read once from the composition local, then reused for the label, title,
    // body and button text.
    val style = LocalTextStyles.current

    // Clip comes before background, so the grey fill follows the 8dp corners. The paddings come
    // after background, so the fill covers them: 8dp on the sides and top, 11dp at the bottom.
    // TopEnd alignment only shows on the badge, because the content row fills the full width.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MonoColors.mono200)
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp)
            .padding(bottom = 11.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        // Products without a rating get a text badge instead of the rating view
        AnimatedContent(
            targetState = item.rating <= 0f,
            label = "",
        ) {

            // This full-width Box keeps the badge at the right edge while AnimatedContent swaps
            // between two children of different widths.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {

                // it is the target state. It is true when rating is zero or below, so a rating of
                // 0 shows the label and a rating of 4.5 shows Rating(4.5f).
                if (it)
                    Text(
                        text = stringResource(R.string.no_rating),
                        modifier = Modifier
                            .background(
                                labelBackground,
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        color = MonoColors.mono100,
                        style = style.label
                    )
                else
                    Rating(
                        item.rating.toFloat(),
                        Modifier.background(
                            MonoColors.mono100,
                            RoundedCornerShape(4.dp)
                        )
                    )

            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // When the product has no photos, photo is null. The content description then falls
            // back to the id, for example "15:photo" for id 15, and the placeholder painter covers
            // both loading and failure.
            val photo = item.photos.firstOrNull()
            AsyncImage(
                photo,
                contentDescription = photo ?: "${item.id}:photo",
                modifier = Modifier.padding(top = 3.dp)
                    .size(70.dp)
                    .clip(shape = RoundedCornerShape(8.dp)),
                placeholder = painterResource(id = R.drawable.product_placeholder),
                error = painterResource(id = R.drawable.product_placeholder),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Empty fields are skipped entirely, so spacedBy does not leave 4dp gaps for
                // missing text.
                if (item.title.isNotEmpty())
                    Text(
                        text = item.title,
                        color = MonoColors.mono900,
                        style = style.title
                    )

                if (item.weight.isNotEmpty())
                    Text(
                        text = item.weight,
                        color = MonoColors.mono700,
                        style = style.body
                    )

                // Only the composition text is limited to two lines with an ellipsis. The title
                // and weight wrap freely.
                if (item.consist.isNotEmpty())
                    Text(
                        text = item.consist,
                        color = MonoColors.mono900,
                        style = style.body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                Box(
                    modifier = Modifier.padding(start = 2.dp, top = 14.dp).fillMaxWidth(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // In read-only mode the change button is left out, so the info button
                        // moves to the start of the row. The info button is always shown.
                        if (!isReadOnly)
                            Button(
                                onClick = onClickChange,
                                Modifier.height(40.dp),
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = MonoColors.mono100,
                                    containerColor = primaryExceptionsPrimary
                                )
                            ) {
                                Text(
                                    text = stringResource(R.string.change),
                                    color = MonoColors.mono100,
                                    style = style.button,
                                )
                            }

                        InfoButton(Modifier.size(40.dp), onClick = onClickInfo)
                    }
                }

            }
        }
        // The strip appears only when deltaPrice is strictly positive: 0.0 or a negative value
        // hides it, while 50.0 shows it. It is aligned to the bottom of the card and draws over
        // the lower part of the content row.
        AnimatedVisibility(
            visible = deltaPrice > 0.0,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color.Gray),
                contentAlignment = Alignment.BottomEnd
            ) {
                DeltaPrice(deltaPrice)
            }
        }
    }
}
