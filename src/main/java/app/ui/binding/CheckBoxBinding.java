/*
 * Wraps a layout whose root view is itself a GoulashCheckBox. bind checks for null and casts the
 * root; inflate inflates the layout, optionally adds it to parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.obterel.android.view.component.design_system.GoulashCheckBox;

public final class CheckBoxBinding implements ViewBinding {

    public final GoulashCheckBox checkBox;

    private final GoulashCheckBox rootCheckBox;

    private CheckBoxBinding(GoulashCheckBox rootCheckBox, GoulashCheckBox checkBox) {
        this.rootCheckBox = rootCheckBox;
        this.checkBox = checkBox;
    }

    @Override
    public GoulashCheckBox getRoot() {
        return rootCheckBox;
    }

    public static CheckBoxBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        GoulashCheckBox rootCheckBox = (GoulashCheckBox) rootView;
        // No child lookup is done, so checkBox and the root are the same object, and getRoot
        // returns it too.
        GoulashCheckBox checkBox = rootCheckBox;
        return new CheckBoxBinding(rootCheckBox, checkBox);
    }

    public static CheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131493072, parent, false);
        // parent must be non-null when attachToRoot is true, because addView is called on it.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }
}
