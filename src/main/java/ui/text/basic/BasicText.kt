/*
 * Composable that draws plain text as a single layout node, using one of three text modifier
 * elements. It first folds the changed and defaults masks into dirty, with three bits per
 * argument, to decide whether the whole body can be skipped. Otherwise it fills in defaulted
 * arguments, validates the line limits and builds a selection controller only when a registrar is
 * present. It then attaches either the simple string element or the annotated element from
 * createTextModifier, and emits a node measured by TextMeasurePolicy. Finally it registers a
 * restart lambda that calls BasicText again with the resolved arguments.
 */
package ui.text.basic

import D0.G_2
import D0.K_2
import D0.x_2
import F.g_2
import G.i_2
import G.j_2
import G.m_2
import L.K1_2
import L.R0_2
import L.d1_2
import L.k_2
import L.n_2
import L.q_2
import L.z_2
import N0.r_2
import U.l_2
import androidx.compose.foundation.text.modifiers.SelectableTextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import androidx.compose.ui.platform.l0_2
import e0.D0_2

fun BasicText(
    text: String,
    modifier: androidx.compose.ui.d_2?,
    style: K_2?,
    onTextLayout: ((G_2) -> Unit)?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    color: D0_2?,
    parentComposer: n_2,
    changed: Int,
    defaults: Int
) {
    // Bit flags recording which arguments differ from the previous composition
    var dirty = changed
    val composer = parentComposer.r(-1186827822)
    // Each argument owns a three-bit slot in dirty: text uses bits 1-2 (mask 6), modifier bits 4-5
    // (0x30), style bits 7-8 (0x180), and so on up to color (0x6000000). A set defaults bit fills
    // both bits of the slot, for example 6 for text. Otherwise, if the caller left the slot blank,
    // a true result from composer.R(text) puts in 4 and a false result puts in 2.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.R(text)) 4 else 2) or changed
    }
    // defaults has one bit per argument in declaration order: 1 for text, 2 for modifier, 4 for
    // style, up to 0x100 for color.
    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.R(modifier)) 32 else 16)
    }
    val styleDefault = defaults and 4
    var resolvedStyle = style
    if (styleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.R(style)) 256 else 128)
    }
    val onTextLayoutDefault = defaults and 8
    if (onTextLayoutDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.k(onTextLayout)) 2048 else 1024)
    }
    val overflowDefault = defaults and 0x10
    var resolvedOverflow = overflow
    if (overflowDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(overflow)) 16384 else 8192)
    }
    val softWrapDefault = defaults and 0x20
    var resolvedSoftWrap = softWrap
    if (softWrapDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.c(softWrap)) 131072 else 65536)
    }
    val maxLinesDefault = defaults and 0x40
    var resolvedMaxLines = maxLines
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.h(maxLines)) 1048576 else 524288)
    }
    val minLinesDefault = defaults and 0x80
    var resolvedMinLines = minLines
    if (minLinesDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(minLines)) 8388608 else 4194304)
    }
    val colorDefault = defaults and 0x100
    if (colorDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.k(color)) 67108864 else 33554432)
    }
    val resolvedOnTextLayout: ((G_2) -> Unit)?
    val resolvedColor: D0_2?
    // Nothing changed and skipping is allowed: reuse the previous result
    if ((dirty and 0x2492493) == 38347922 && composer.u()) {
        composer.A()
        // On skip, defaults are not filled in, so the restart lambda below captures the raw
        // arguments. defaults is passed along unchanged, so they are filled in on the next full
        // run.
        resolvedOnTextLayout = onTextLayout
        resolvedColor = color
    } else {
        // Defaulted values become d_2.c for modifier, K_2.d.a() for style, r_2.a.a() for overflow,
        // true for softWrap, Int.MAX_VALUE for maxLines and 1 for minLines. onTextLayout and color
        // become null.
        if (modifierDefault != 0) {
            resolvedModifier = androidx.compose.ui.d_2.c
        }
        if (styleDefault != 0) {
            resolvedStyle = K_2.d.a()
        }
        resolvedOnTextLayout = if (onTextLayoutDefault != 0) null else onTextLayout
        if (overflowDefault != 0) {
            resolvedOverflow = r_2.a.a()
        }
        if (softWrapDefault != 0) {
            resolvedSoftWrap = true
        }
        if (maxLinesDefault != 0) {
            resolvedMaxLines = Int.MAX_VALUE
        }
        if (minLinesDefault != 0) {
            resolvedMinLines = 1
        }
        resolvedColor = if (colorDefault != 0) null else color
        if (q_2.J()) {
            q_2.S(-1186827822, dirty, -1, "androidx.compose.foundation.text.BasicText (BasicText.kt:96)")
        }

        // This check runs after defaults are filled, so the default pair 1 and Int.MAX_VALUE
        // passes. An explicit minLines of 3 with maxLines of 2 throws here.
        checkLines(resolvedMinLines, resolvedMaxLines)

        // A selection controller is only created when a selection registrar is available
        val selectionRegistrar: i_2? = composer.C(j_2.a())
        val selectionController: g_2?
        if (selectionRegistrar != null) {
            composer.S(-1589202404)
            val backgroundColor = composer.C(m_2.b()).a()
            val inputs = arrayOf<Any?>(selectionRegistrar)
            val saver = resolveColorState(selectionRegistrar)
            val registrarChanged = composer.k(selectionRegistrar)
            // The id lambda is stored with composer.J and rebuilt only when composer.k reports
            // true for the registrar or the slot still holds n_2.a.a(). Otherwise the stored
            // lambda is reused.
            var nextSelectableId = composer.f()
            if (registrarChanged || nextSelectableId === n_2.a.a()) {
                nextSelectableId = { selectionRegistrar.e() }
                composer.J(nextSelectableId)
            }
            @Suppress("UNCHECKED_CAST")
            val selectableId = (U.b_2.c(inputs, saver, null, nextSelectableId as () -> Long, composer, 0, 4) as Number).toLong()
            // Using or rather than || means all three composer calls run every time, in the same
            // order.
            val controllerChanged =
                composer.i(selectableId) or composer.R(selectionRegistrar) or composer.i(backgroundColor)
            var controller = composer.f()
            // The controller is rebuilt only when the id, the registrar or the background color
            // check is true, or when the slot holds n_2.a.a(). Otherwise the stored instance is
            // cast and reused.
            if (controllerChanged || controller === n_2.a.a()) {
                controller = g_2(selectableId, selectionRegistrar, backgroundColor, null, 8, null)
                composer.J(controller)
            }
            selectionController = controller as g_2
            composer.I()
        } else {
            composer.S(-1588686502)
            composer.I()
            selectionController = null
        }

        val wrappedModifier: androidx.compose.ui.d_2
        // The TextStringSimpleElement path applies only when neither selection nor an onTextLayout
        // callback is needed. Either one switches to createTextModifier, which receives the text
        // wrapped in D0.d_2.
        if (selectionController == null && resolvedOnTextLayout == null) {
            composer.S(-1587866335)
            wrappedModifier = androidx.compose.ui.graphics.b_2.c(
                resolvedModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0L, null, false, null, 0L, 0L, 0, 131071, null
            ).b(
                TextStringSimpleElement(
                    text, resolvedStyle, composer.C(l0_2.d()), resolvedOverflow, resolvedSoftWrap,
                    resolvedMaxLines, resolvedMinLines, resolvedColor, null
                )
            )
            composer.I()
        } else {
            composer.S(-1588564052)
            wrappedModifier = createTextModifier(
                androidx.compose.ui.graphics.b_2.c(
                    resolvedModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0L, null, false, null, 0L, 0L, 0, 131071, null
                ),
                D0.d_2(text, null, null, 6, null),
                resolvedStyle,
                resolvedOnTextLayout,
                resolvedOverflow,
                resolvedSoftWrap,
                resolvedMaxLines,
                resolvedMinLines,
                composer.C(l0_2.d()),
                null,
                null,
                selectionController,
                resolvedColor,
                null
            )
            composer.I()
        }

        // Emit the layout node for the text
        val measurePolicy = TextMeasurePolicy
        val compositeKeyHash = k_2.a(composer, 0)
        val materializedModifier = androidx.compose.ui.c_2.e(composer, wrappedModifier)
        val localMap: z_2 = composer.F()
        val nodeCompanion = w0.g_2.l0
        val nodeFactory = nodeCompanion.a()
        if (composer.w() !is L.g_2) {
            k_2.b()
        }
        composer.t()
        // composer.z(nodeFactory) runs only when composer.n() is true, otherwise composer.H() is
        // called. After that the measure policy, local map and modifier are written through the
        // updater.
        if (composer.n()) {
            composer.z(nodeFactory)
        } else {
            composer.H()
        }
        val updater = K1_2.a(composer)
        K1_2.b(updater, measurePolicy, nodeCompanion.c())
        K1_2.b(updater, localMap, nodeCompanion.e())
        K1_2.b(updater, materializedModifier, nodeCompanion.d())
        val setCompositeKeyHash = nodeCompanion.b()
        // The composite key hash is written only when updater.n() is true or the stored value
        // differs from the one computed by k_2.a above.
        if (updater.n() || updater.f() != compositeKeyHash) {
            updater.J(compositeKeyHash)
            updater.B(compositeKeyHash, setCompositeKeyHash)
        }
        composer.P()
        if (q_2.J()) {
            q_2.R()
        }
    }

    // Re-run with the same arguments when this scope is invalidated
    val scope: d1_2? = composer.y()
    if (scope != null) {
        // The restart lambda captures the resolved values, not the raw arguments. It passes
        // changed or 1 through R0_2.a, together with the original defaults.
        scope.a { nextComposer: n_2, _: Int ->
            BasicText(
                text, resolvedModifier, resolvedStyle, resolvedOnTextLayout, resolvedOverflow, resolvedSoftWrap,
                resolvedMaxLines, resolvedMinLines, resolvedColor, nextComposer, R0_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * Builds a saver from two lambdas. The first keeps the Long only when j_2.b(selection, color) is
 * true and yields null otherwise. The second returns its input unchanged.
 */
private fun resolveColorState(selection: i_2): U.j_2<Long, Long> {
    return U.k_2.a({ modifier: l_2, color: Long ->
        if (j_2.b(selection, color)) color else null
    }, { it })
}

/**
 * Without a selection controller, it appends d_2.c and a TextAnnotatedStringElement, which also
 * receives onShowTranslation. With a controller, it appends the controller's f() and a
 * SelectableTextAnnotatedStringElement bound to that controller, which takes no onShowTranslation.
 * BasicText passes null for placeholders, onPlaceholderLayout and onShowTranslation.
 */
private fun createTextModifier(
    modifier: androidx.compose.ui.d_2,
    text: D0.d_2,
    style: K_2?,
    onTextLayout: ((G_2) -> Unit)?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    fontFamilyResolver: H0.l_2.b_2,
    placeholders: List<D0.d_2.b_2<x_2>>?,
    onPlaceholderLayout: ((List<d0.i_2>) -> Unit)?,
    selectionController: g_2?,
    color: D0_2?,
    onShowTranslation: ((androidx.compose.foundation.text.modifiers.b_2.a_2) -> Unit)?
): androidx.compose.ui.d_2 {
    return if (selectionController == null) {

        modifier.b(androidx.compose.ui.d_2.c)
            .b(
                TextAnnotatedStringElement(
                    text,
                    style,
                    fontFamilyResolver,
                    onTextLayout,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    placeholders,
                    onPlaceholderLayout,
                    null,
                    color,
                    onShowTranslation,
                    null
                )
            )
    } else {

        modifier.b(selectionController.f())
            .b(
                SelectableTextAnnotatedStringElement(
                    text,
                    style,
                    fontFamilyResolver,
                    onTextLayout,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    placeholders,
                    onPlaceholderLayout,
                    selectionController,
                    color,
                    null
                )
            )
    }
}
