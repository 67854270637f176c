/*
 * BasicText installs this as the measure policy of its text node. The result comes from C_2.b,
 * built only from b_2.l and b_2.k of the constraints, so the measurables list is never read.
 */
package ui.text.basic

import O0.b_2
import u0.B_2
import u0.C_2
import u0.D_2
import u0.O_2
import u0.y_2
import u0.z_2

// Sizes the layout from the incoming constraints and places no children
internal object TextMeasurePolicy : z_2 {
    override fun f(
        measureScope: D_2,
        measurables: List<y_2>,
        constraints: Long
    ): B_2 {
        return C_2.b(
            measureScope,
            b_2.l(constraints),
            b_2.k(constraints),
            null,
            layoutBlock,
            4,
            null
        )
    }

    /**
     * A shared no-op placement block, the same instance on every measure pass.
     */
    private val layoutBlock: (O_2.a_2) -> Unit = {}
}
