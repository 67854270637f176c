package app.compose;

import S8.n_2;

import kotlin.jvm.functions.Function1;

/**
 * Holds the arguments of a circleCheckbox call so the same call can be replayed later with a
 * composer and a changed value.
 */
public final class CircleCheckboxLambda
implements n_2 {
    public final int flags;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onClick;
    public final long width;
    public final float elevation;
    public final long color;
    public final long borderColor;
    public final int $changed;

    public CircleCheckboxLambda(androidx.compose.ui.d_2 modifier, boolean enabled, boolean checked, Function1 onClick, long width, float elevation, long color, long borderColor, int changed, int flags) {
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
        L.n_2 composer = (L.n_2)composerObject;
        Integer changed = (Integer)changedObject;
        return SortBottomSheetKt.circleCheckbox(this.modifier, this.enabled, this.checked, this.onClick, this.width, this.elevation, this.color, this.borderColor, this.$changed, this.flags, composer, changed);
    }
}
