package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Turns the pages like the faces of a cube as they slide, the next page coming in from the right. */
class DefaultPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The pivot sits on the edge shared with the neighbouring page; position runs from -1
        // (left) to 1 (right).
        page.pivotX = if (position < 0) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        // Example: position 0.5 gives 22.5 degrees; ±1 gives the full 45.
        page.rotationY = MAX_ANGLE * position
    }

    private companion object {
        const val MAX_ANGLE = 45f
    }
}
