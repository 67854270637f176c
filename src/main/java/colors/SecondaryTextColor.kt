package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ru.obterel.android.R

/** The colour of secondary text (captions, portions, hints). */
@Composable
fun textSecondary(): Color = colorResource(R.color.text_secondary)
