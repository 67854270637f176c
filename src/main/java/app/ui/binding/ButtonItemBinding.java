/*
 * Wraps one inflated layout whose root view is itself a GoulashButton, so the binding holds no
 * child views and getRoot returns that button. inflate builds the view and hands it to bind, which
 * only null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ButtonItemBinding implements ViewBinding {

    @NonNull
    private final GoulashButton rootView;

    private ButtonItemBinding(@NonNull GoulashButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GoulashButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view; the add happens below only on request.
        View root = inflater.inflate(2131493134, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ButtonItemBinding((GoulashButton) rootView);
    }

}
