package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter as applyInsetterDsl

/**
 * The app's names over Insetter: the block picks the inset types and how each is applied.
 */
fun View.applyInsetter(build: InsetsApplier.() -> Unit): Insetter =
    applyInsetterDsl { InsetsApplier(this).build() }

class InsetsApplier(private val dsl: InsetterDsl) {

    /**
     * sysBars: the system bars (status, navigation and caption bars); topStart: the bars at the top
     * (status bar); bottomEnd: the bars at the bottom (navigation bar).
     */
    fun type(sysBars: Boolean = false, topStart: Boolean = false, bottomEnd: Boolean = false, build: InsetsType.() -> Unit) {
        // A bit mask of WindowInsetsCompat types; the chosen flags combine with or.
        var types = 0
        // systemBars already holds the status and navigation bars, so topStart and bottomEnd add
        // nothing once sysBars is set.
        if (sysBars) types = types or WindowInsetsCompat.Type.systemBars()
        if (topStart) types = types or WindowInsetsCompat.Type.statusBars()
        if (bottomEnd) types = types or WindowInsetsCompat.Type.navigationBars()
        dsl.type(types) { InsetsType(this).build() }
    }
}

class InsetsType(private val dsl: InsetterApplyTypeDsl) {

    /**
     * Adds the insets to the view's padding on every side.
     */
    fun applyInsets() {
        // Insetter adds the insets to the padding the view first had, so repeated inset passes do
        // not pile up.
        dsl.padding()
    }

    /** Keeps the view's content clear of the bars: the insets become its padding. */
    fun hidePaddings() {
        // This is the same call as applyInsets.
        dsl.padding()
    }
}
