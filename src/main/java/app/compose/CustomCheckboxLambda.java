package app.compose;

import S8.n_2;

import kotlin.jvm.functions.Function1;

/**
 * Holds the arguments of a customCheckbox call so it can be replayed later with a composer and a
 * changed value.
 */
public final class CustomCheckboxLambda
implements n_2 {
    public final int flags;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onClick;
    public final float elevation;
    public final long color;
    public final long contentColor;
    public final long borderColor;
    public final int $changed;

    public CustomCheckboxLambda(androidx.compose.ui.d_2 modifier, boolean enabled, boolean checked, Function1 onClick, float elevation, long color, long contentColor, long borderColor, int changed, int flags) {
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
        L.n_2 composer = (L.n_2)composerObject;
        Integer changed = (Integer)changedObject;
        return SortBottomSheetKt.customCheckbox(this.modifier, this.enabled, this.checked, this.onClick, this.elevation, this.color, this.contentColor, this.borderColor, this.$changed, this.flags, composer, changed);
    }
}
