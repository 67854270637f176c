package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ru.obterel.android.R

/** The main text colour. */
@Composable
fun textPrimary(): Color = colorResource(R.color.text_primary)

/** Text and icons drawn on the accent colour. */
@Composable
fun onAccent(): Color = colorResource(R.color.colorWhite)

/** The background of a disabled control. */
@Composable
fun disabledBackground(): Color = colorResource(R.color.color_scheme_neutral_50)
