/*
 * Wraps an already inflated tree whose root is a ConstraintLayout and exposes the
 * GoulashRadioButton found under id checkbox. There is no inflate method, so the caller builds the
 * views and passes their root to bind. bind throws a NullPointerException naming the id when the
 * button is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout радиокнопки.
 */
public final class RadioItemBinding2 implements ViewBinding {

    private final ConstraintLayout root;

    @NonNull
    public final GoulashRadioButton radioButton;

    private RadioItemBinding2(@NonNull ConstraintLayout root,
            @NonNull GoulashRadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioItemBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.checkbox;
        // findChildViewById checks only the descendants of rootView, so the root itself cannot
        // serve as the button.
        GoulashRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw missingId(rootView, id);
        }

        return new RadioItemBinding2((ConstraintLayout) rootView,
                radioButton);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
