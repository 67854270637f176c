package accent

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import ru.obterel.android.R

/** The accent of a main button at rest. */
@Composable
fun defaultAccent(): Color = colorResource(R.color.accent)

/** The accent of a main button while pressed: the accent darkened a little. */
@Composable
fun pressedAccent(): Color = Color.Black.copy(alpha = 0.12f).compositeOver(colorResource(R.color.accent))
