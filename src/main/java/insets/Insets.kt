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
     * sysBars: the system bars (status, navigation and caption bars).
     */
    fun type(sysBars: Boolean = false, build: InsetsType.() -> Unit) {
        var types = 0
        if (sysBars) types = types or WindowInsetsCompat.Type.systemBars()
        dsl.type(types) { InsetsType(this).build() }
    }
}

class InsetsType(private val dsl: InsetterApplyTypeDsl) {

    /**
     * Adds the insets to the view's padding on every side.
     */
    fun applyInsets() {
        dsl.padding()
    }
}
