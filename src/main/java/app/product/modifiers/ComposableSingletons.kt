/*
 * Holds two composable lambdas as fields of one object, so callers reuse the same instances
 * instead of building new ones: a 16 dp cross icon and a spacer for list items.
 */
package app.product.modifiers

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.layout.SpacerOfSize
import ui.colors.MonoColors
import ru.obterel.android.R

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_cross_l), contentDescription = "ic_cross_l", tint = MonoColors.mono900, modifier = Modifier.size(16.dp))
    }

    /**
     * The LazyItemScope receiver means this lambda works only as the body of a lazy list item.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        SpacerOfSize(100)
    }
}
