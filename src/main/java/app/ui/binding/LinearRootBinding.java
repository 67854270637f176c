/*
 * Wraps a LinearLayout root that has no child views to look up, so bind only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        // A null argument throws with the message rootView. A root that is not a LinearLayout
        // fails at the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding((LinearLayout) rootView);
    }
}
