/*
 * Captures every argument of a circle checkbox call so the composable can be invoked again later
 * with the same inputs, as a Kotlin Function2. invoke casts its two arguments to a Composer and an
 * Integer. It then calls SortBottomSheetKt.circleCheckbox with all captured fields plus those two
 * values.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CircleCheckboxLambda
implements Function2 {
    public final int flags;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onClick;
    public final long width;
    public final float elevation;
    public final long color;
    public final long borderColor;
    /**
     * This captured value is distinct from the changed value passed into invoke. Both are
     * forwarded unchanged as separate arguments.
     */
    public final int $changed;

    public CircleCheckboxLambda(Modifier modifier, boolean enabled, boolean checked, Function1 onClick, long width, float elevation, long color, long borderColor, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.width = width;
        this.elevation = elevation;
        this.color = color;
        this.borderColor = borderColor;
        this.$changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        // The casts throw ClassCastException if a caller passes any other types.
        Integer changed = (Integer)changedObject;
        return SortBottomSheetKt.circleCheckbox(this.modifier, this.enabled, this.checked, this.onClick, this.width, this.elevation, this.color, this.borderColor, this.$changed, this.flags, composer, changed);
    }
}
