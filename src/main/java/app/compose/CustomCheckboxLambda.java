/*
 * Captures every argument of a custom checkbox call so the composable can be invoked again later
 * with the same inputs, as a Kotlin Function2. invoke casts its arguments to a Composer and an
 * Integer. It then passes them, together with all captured fields, to
 * SortBottomSheetKt.customCheckbox.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomCheckboxLambda
implements Function2 {
    public final int flags;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onClick;
    public final float elevation;
    public final long color;
    public final long contentColor;
    public final long borderColor;
    /**
     * This is kept separate from the changed value given to invoke. Both reach customCheckbox
     * unchanged.
     */
    public final int $changed;

    public CustomCheckboxLambda(Modifier modifier, boolean enabled, boolean checked, Function1 onClick, float elevation, long color, long contentColor, long borderColor, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.elevation = elevation;
        this.color = color;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.$changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        // The casts throw ClassCastException if a caller passes any other types.
        Integer changed = (Integer)changedObject;
        return SortBottomSheetKt.customCheckbox(this.modifier, this.enabled, this.checked, this.onClick, this.elevation, this.color, this.contentColor, this.borderColor, this.$changed, this.flags, composer, changed);
    }
}
