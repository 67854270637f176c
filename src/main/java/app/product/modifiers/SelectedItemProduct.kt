/*
 * Draws one selected modifier product as a row. On the left is a 68dp cropped, rounded image of
 * its first photo, with the product placeholder shown while loading and on error. Next to it is a
 * column with the title at the top and the weight pushed to the bottom. A box fills the space that
 * remains and holds, at its bottom end, a price delta followed by a fixed badge. modifierPrice
 * defaults to 0.0, which hides the delta, so callers pass a price only when the modifier costs
 * extra.
 */
package app.product.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modifier.ModifierProduct
import app.ui.layout.DeltaPrice
import coil.compose.AsyncImage
import ru.obterel.android.R
import ui.colors.MonoColors
import ui.typography.LocalAppTypography

@Composable
internal fun SelectedItemModifier(
	modifier: Modifier,
	item: ModifierProduct,
	modifierPrice: Double = 0.0
) {
	val typography = LocalAppTypography.current
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.Top
	) {
		// With no photos the model is null, so the error placeholder shows in place of an image.
		val imgUrl = item.photos.firstOrNull()
		// When there is no URL, the description falls back to a string built from the item id, so
		// it is never null.
		AsyncImage(
			model = imgUrl,
			contentDescription = imgUrl ?: "${item.id}:photo",
			modifier = Modifier.Companion
				.size(68.dp)
				.clip(RoundedCornerShape(8.dp)),
			placeholder = painterResource(R.drawable.product_placeholder),
			error = painterResource(R.drawable.product_placeholder),
			contentScale = ContentScale.Crop,
		)
		Column(
			modifier = Modifier.Companion
				.fillMaxHeight()
		) {
			Text(text = item.title, color = MonoColors.mono900, style = typography.body)
			// The weighted spacer takes all the column height left over, which keeps the weight
			// text on the bottom edge, level with the badge.
			Spacer(modifier = Modifier.weight(1f))
			Text(text = item.weight, color = MonoColors.mono700, style = typography.caption)
		}
		// Price delta and badge pinned to the bottom end of the remaining space
		Box(
			modifier = Modifier.Companion
				.fillMaxSize(),
			contentAlignment = Alignment.BottomEnd
		) {
			Row(
				horizontalArrangement = Arrangement.spacedBy(4.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				// Zero and negative prices both skip DeltaPrice, leaving only the badge.
				if (modifierPrice > 0.0) {
					DeltaPrice(modifierPrice)
				}
				Text(
					text = stringResource(id = R.string.modifier_badge),
					modifier = Modifier.Companion
						.background(MonoColors.mono700, RoundedCornerShape(8.dp))
						.padding(4.dp),
					color = MonoColors.mono100,
					style = typography.caption
				)
			}
		}
	}
}
