/*
 * Wraps a layout whose root is itself a Chip and has no child lookups: inflate builds the view and
 * bind checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipBinding implements ViewBinding {
    private final Chip rootView;

    @Override
    public Chip getRoot() {
        return this.rootView;
    }

    private ChipBinding(Chip chip) {
        this.rootView = chip;
    }

    /**
     * Passing viewGroup with attach set to false lets its layout params apply to the new view; the
     * view is added only when z is true, and a null viewGroup would then throw on addView.
     */
    public static ChipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131493274, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ChipBinding bind(View view) {
        if (view != null) {
            return new ChipBinding((Chip) view);
        }
        throw new NullPointerException("rootView");
    }
}
