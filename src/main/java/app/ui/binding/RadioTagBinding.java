/*
 * Binds a GoulashTag and a RadioButton under a ConstraintLayout root. bind finds the two children
 * and throws with the first missing id. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and then run bind on the result. The one-argument overload yields a
 * detached view with no parent layout params.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashTag;

public final class RadioTagBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashTag gtDiscount;

    @NonNull
    public final RadioButton rbType;

    /**
     * The tag and radioButton parameters are stored in gtDiscount and rbType, in that order.
     */
    private RadioTagBinding(@NonNull ConstraintLayout root, @NonNull GoulashTag tag,
                            @NonNull RadioButton radioButton) {
        this.root = root;
        this.gtDiscount = tag;
        this.rbType = radioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioTagBinding bind(@NonNull View rootView) {
        // If the tag resolves but 2131297546 does not, id still holds 2131297546 and the message
        // names it.
        int id;
        missingId: {
            id = 2131296984;
            GoulashTag tag = ViewBindings.findChildViewById(rootView, id);
            if (tag != null) {
                id = 2131297546;
                RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                if (radioButton != null) {
                    return new RadioTagBinding((ConstraintLayout) rootView, tag, radioButton);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RadioTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. When
        // attachToParent is true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(2131493051, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
