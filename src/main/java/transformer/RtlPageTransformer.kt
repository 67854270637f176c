package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** [DefaultPageTransformer] mirrored for right-to-left layouts: the next page comes in from the left. */
class RtlPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The pivots are swapped from DefaultPageTransformer so the shared edge is still the
        // pivot.
        page.pivotX = if (position < 0) 0f else page.width.toFloat()
        page.pivotY = page.height / 2f
        // The sign is flipped: position 0.5 gives -22.5 degrees.
        page.rotationY = -MAX_ANGLE * position
    }

    private companion object {
        const val MAX_ANGLE = 45f
    }
}
