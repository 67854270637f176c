/*
 * A group node that draws its children in order under its own transform and optional clip path. It
 * tracks whether all descendants share one solid tint color: the group stays cacheable while every
 * path brush is a g2_2 of the same color and every child group is cacheable with that tint, and
 * any mismatch ends it. Setters only mark the matrix or clip path dirty; draw rebuilds them
 * lazily. Children report changes through nodeChangeListener, which rechecks the tint and forwards
 * the change upward.
 */
package app.drawing

import e0.A0_2
import e0.M1_2
import e0.T1_2
import e0.a0_2
import e0.g2_2
import e0.p0_2

class VectorGroup : VectorNode() {

    /**
     * Only invalidateTint changes this, and nothing in this class sets it back to true.
     */
    private var cacheable = true

    /**
     * Starts as A0_2.b.f() and is reset to it; applyTintColor adopts a first color only while tint
     * equals 16L.
     */
    private var tint = A0_2.b.f()

    private var clipPathData = VectorNodeUtils.emptyNodes()

    private var clipPath: T1_2? = null

    /**
     * Starts true so that the first draw builds the clip path.
     */
    private var clipPathDirty = true

    private val children: MutableList<VectorNode> = ArrayList()

    private var name = ""

    private var rotation = 0f

    private var pivotX = 0f

    private var pivotY = 0f

    private var scaleX = 1f

    private var scaleY = 1f

    private var translationX = 0f

    private var translationY = 0f

    /**
     * Starts true so that the first draw builds the matrix.
     */
    private var matrixDirty = true

    /**
     * Installed as the listener of each inserted child, so a child's change rechecks the tint
     * against that child before reaching this group's own listener.
     */
    private val nodeChangeListener: (VectorNode) -> Unit = { node ->
        updateTintFromNode(node)
        listener?.invoke(node)
    }

    private var matrix: FloatArray? = null

    override var listener: ((VectorNode) -> Unit)? = null

    private fun hasClipPath(): Boolean = clipPathData.isNotEmpty()

    private fun invalidateTint() {
        cacheable = false
        tint = A0_2.b.f()
    }

    private fun updateTintFromBrush(brush: p0_2?) {
        // Once cacheability is lost there is nothing more to check.
        if (!cacheable) return

        when {
            // A missing brush leaves the tint unchanged, while any brush other than a g2_2 ends
            // cacheability.
            brush == null -> return
            brush is g2_2 -> applyTintColor(brush.b())
            else -> invalidateTint()
        }
    }

    private fun applyTintColor(color: Long) {
        // 16L marks an unspecified color
        if (!cacheable || color == 16L) return

        // The first specified color is adopted and later ones must match it: a fill and stroke of
        // one color keep the group cacheable, while a second, different color clears it.
        if (tint == 16L) {
            tint = color
            return
        }

        if (!VectorNodeUtils.colorsEqual(tint, color)) {
            invalidateTint()
        }
    }

    private fun updateTintFromNode(node: VectorNode) {
        when (node) {
            is VectorPath -> {
                updateTintFromBrush(node.fill)
                updateTintFromBrush(node.stroke)
            }

            is VectorGroup -> {
                // A child group passes on its tint only while both it and this group are still
                // cacheable.
                if (node.cacheable && cacheable) {
                    applyTintColor(node.tint)
                } else {
                    invalidateTint()
                }
            }
        }
    }

    private fun updateClipPath() {
        if (hasClipPath()) {
            // The path object is created once and then reused on each rebuild.
            val clipPath = clipPath ?: a0_2.a().also { this.clipPath = it }
            addNodes(clipPathData, clipPath)
        }
    }

    private fun updateMatrix() {
        var matrix = matrix
        // Allocated on first use; otherwise it is passed to M1_2.h before the calls below are
        // applied again.
        if (matrix == null) {
            matrix = M1_2.c(null, 1, null)
            this.matrix = matrix
        } else {
            M1_2.h(matrix)
        }
        // The pivot plus translation goes in first and the negated pivot last, around the rotation
        // and scale calls; reordering these calls changes the resulting matrix.
        M1_2.q(
            matrix,
            pivotX + translationX, pivotY +
                    translationY, 0.0f, 4, null
        )
        M1_2.k(matrix, rotation)
        M1_2.l(matrix, scaleX, scaleY, 1.0f)
        M1_2.q(matrix, -pivotX, -pivotY, 0.0f, 4, null)
    }

    override fun draw(drawScope: g0.g_2) {
        // The matrix and clip path are rebuilt only here, after a setter has marked them dirty.
        if (matrixDirty) {
            updateMatrix()
            matrixDirty = false
        }

        if (clipPathDirty) {
            updateClipPath()
            clipPathDirty = false
        }
        val drawContext = drawScope.H0()
        // The save count is taken first so the finally block can return to it even if a child's
        // draw throws.
        val saveCount = drawContext.b()
        drawContext.j().a()
        try {
            val transform = drawContext.f()
            val matrix = matrix
            if (matrix != null) {
                transform.a(M1_2.a(matrix).r())
            }
            val clipPath = clipPath
            // Setting empty clip path data stops clipping even though the old path object is kept.
            if (hasClipPath() && clipPath != null) {
                g0.i_2.a(transform, clipPath, 0, 2, null)
            }
            // Children draw in list order, each inside this group's transform and clip.
            for (index in 0 until children.size) {
                children[index].draw(drawScope)
            }
        } finally {
            drawContext.j().n()
            drawContext.g(saveCount)
        }
    }

    override fun toString(): String {
        return buildString {
            append("VGroup: ")
            append(name)
            for (index in 0 until children.size) {
                append("\t")
                append(children[index].toString())
                append("\n")
            }
        }
    }

    fun getNumChildren(): Int = children.size

    fun getTint(): Long = tint

    fun insertChildAt(index: Int, instance: VectorNode) {
        // An index inside the list replaces the child there instead of shifting; any larger index
        // appends. With 2 children, index 1 replaces and index 5 adds a third.
        if (index < getNumChildren()) {
            children[index] = instance
        } else {
            children.add(instance)
        }

        // The tint is checked before the listener is attached, so the new child's current colors
        // count at once.
        updateTintFromNode(instance)
        instance.listener = nodeChangeListener
        invalidate()
    }

    fun isCacheable(): Boolean = cacheable

    /**
     * Only marks the clip path dirty; the path is rebuilt on the next draw.
     */
    fun setClipPathData(value: List<PathNode>) {
        clipPathData = value
        clipPathDirty = true
        invalidate()
    }

    fun setName(value: String) {
        name = value
        invalidate()
    }

    /**
     * Each transform setter marks the matrix dirty so the next draw rebuilds it, then calls
     * invalidate.
     */
    fun setPivotX(value: Float) {
        pivotX = value
        matrixDirty = true
        invalidate()
    }

    fun setPivotY(value: Float) {
        pivotY = value
        matrixDirty = true
        invalidate()
    }

    fun setRotation(value: Float) {
        rotation = value
        matrixDirty = true
        invalidate()
    }

    fun setScaleX(value: Float) {
        scaleX = value
        matrixDirty = true
        invalidate()
    }

    fun setScaleY(value: Float) {
        scaleY = value
        matrixDirty = true
        invalidate()
    }

    fun setTranslationX(value: Float) {
        translationX = value
        matrixDirty = true
        invalidate()
    }

    fun setTranslationY(value: Float) {
        translationY = value
        matrixDirty = true
        invalidate()
    }
}
