/*
 * Renders a caller-supplied drawing block into an off-screen image kept between calls, then lets
 * that image be drawn into another draw scope. drawIntoCache reuses the stored image and canvas
 * unless they are absent, too small or of another config. It points the shared draw scope at that
 * canvas for the block and afterwards puts back the scope's previous parameters. drawCachedImage
 * depends on drawIntoCache having run first.
 */
package app.drawing

import O0.t_2
import O0.u_2
import O0.v_2
import e0.A0_2
import e0.B0_2
import e0.H1_2
import e0.I1_2
import e0.J1_2
import e0.h0_2
import e0.s0_2
import e0.u0_2

class CachedDrawer {

    /**
     * Null until the first drawIntoCache, then replaced together with cachedCanvas only when the
     * reuse check fails.
     */
    private var cachedImage: H1_2? = null

    private var cachedCanvas: s0_2? = null

    private var density: O0.e_2? = null

    private var layoutDirection = v_2.Ltr

    /**
     * Last size given to drawIntoCache, passed on by drawCachedImage as the extent to draw.
     */
    private var size = t_2.b.a()

    /**
     * Config of the current cached image; requesting a different config in drawIntoCache forces a
     * new image.
     */
    private var config = I1_2.b.b()

    /**
     * One draw scope reused by every drawIntoCache call, so its parameters are swapped in and
     * restored each time.
     */
    private val drawScope = g0.a_2()

    private fun drawBackground(g: g0.g_2) {
        // Make sure to clear the background...
        g0.f_2.j(g, A0_2.b.a(), 0L, 0L, 0f, null, null, h0_2.a.a(), 62, null)
    }

    fun drawIntoCache(
        config: Int,
        size: Long,
        density: O0.e_2,
        layoutDirection: v_2,
        block: g0.g_2.() -> Unit
    ) {
        this.density = density
        this.layoutDirection = layoutDirection

        var targetImage = cachedImage
        var targetCanvas = cachedCanvas
        // Reuse only grows: if the values read from size are 150 and 80 and the cached image's are
        // 200 and 100, the image is kept, while 250 and 80 allocates a new one.
        if (targetImage == null || targetCanvas == null ||
            t_2.g(size) > targetImage.r() ||
            t_2.f(size) > targetImage.q() ||
            !I1_2.i(this.config, config)
        ) {
            targetImage = J1_2.b(
                t_2.g(size), t_2.f(size),
                config, false, null, 24, null
            )
            targetCanvas = u0_2.a(targetImage)
            cachedImage = targetImage
            cachedCanvas = targetCanvas
            this.config = config
        }
        // Recorded even when the image was reused, so it may be smaller than the image itself.
        this.size = size
        val drawScope = drawScope
        val drawSize = u_2.d(size)

        // Remember the current draw parameters so they can be restored afterwards
        val previousParams = drawScope.A()
        val previousDensity = previousParams.a()
        val previousLayoutDirection = previousParams.b()
        val previousCanvas = previousParams.c()
        val previousSize = previousParams.d()

        val params = drawScope.A()
        params.j(density)
        params.k(layoutDirection)
        params.i(targetCanvas)
        params.l(drawSize)
        targetCanvas.a()
        drawBackground(drawScope)
        block(drawScope)
        targetCanvas.n()

        // Putting back the saved parameters keeps the shared draw scope from still pointing at
        // this cache's canvas after return.
        val restoredParams = drawScope.A()
        restoredParams.j(previousDensity)
        restoredParams.k(previousLayoutDirection)
        restoredParams.i(previousCanvas)
        restoredParams.l(previousSize)
        targetImage.a()
    }

    fun drawCachedImage(
        g: g0.g_2,
        alpha: Float,
        colorFilter: B0_2?,
    ) {
        // With no prior drawIntoCache, cachedImage is null and the t0.a_2.b call is reached
        // instead of any drawing.
        val cachedCanvas = cachedImage
            ?: t0.a_2.b("drawCachedImage must be invoked first before attempting to draw the result into another destination")
        g0.f_2.f(g, cachedCanvas, 0L, size, 0L, 0L, alpha, null, colorFilter, 0, 0, 858, null)
    }

    fun getCachedImage(): H1_2? {
        return cachedImage
    }
}
