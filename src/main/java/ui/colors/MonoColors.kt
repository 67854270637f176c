/*
 * Exposes the mono color tokens as Compose colors, each getter resolving its PrimaryColorTokens
 * resource through colorResource on every read. The getters are composable, so they can only be
 * read during composition, and each color is resolved against the resources of the current
 * context.
 */
package ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import tokens.PrimaryColorTokens

object MonoColors {
    /**
     * Seven steps are defined: 100, 200, 300 and 600 through 900; there are no 400 or 500 shades.
     */
    val mono100: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono100)
    val mono200: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono200)
    val mono300: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono300)
    val mono600: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono600)
    val mono700: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono700)
    val mono800: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono800)
    val mono900: Color
        @Composable
        @ReadOnlyComposable
        get() = colorResource(PrimaryColorTokens.mono900)
}
