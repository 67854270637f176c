package app.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.obterel.android.R

/**
 * Gives the view the app's brand gradient (accent to primary, left to right) as its background,
 * with rounded corners of the given radius in dp.
 */
fun View.setGradientBackground(cornerRadiusDp: Int = 16) {
    background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(
            ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context, R.color.colorPrimary),
        )
    ).apply {
        cornerRadius = cornerRadiusDp.dp.toFloat()
    }
}
