/*
 * Wraps a dropdown_field layout: a LinearLayout root with an AutoCompleteTextView, a
 * TextInputLayout and a helper TextView. The inflate overloads produce the view tree and delegate
 * to bind. bind resolves the three children in the order dropdown_input, input_layout, helper_text
 * and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;

public final class DropdownFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView dropdownInput;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView helperText;

    /**
     * bind must pass the views in this order: dropdownInput, inputLayout, helperText.
     */
    private DropdownFieldBinding(@NonNull LinearLayout rootView,
            @NonNull AutoCompleteTextView dropdownInput, @NonNull TextInputLayout inputLayout,
            @NonNull TextView helperText) {
        this.rootView = rootView;
        this.dropdownInput = dropdownInput;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching, so the returned root has
        // no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params. Attaching is done by
        // addView below, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dropdown_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropdownFieldBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // All three lookups share one failure path below the block. For example, a layout lacking
        // input_layout reports input_layout even if helper_text is also absent, because the break
        // happens before helper_text is tried.
        missingId: {
            id = R.id.dropdown_input;
            AutoCompleteTextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
            if (dropdownInput == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.helper_text;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else it throws ClassCastException.
            return new DropdownFieldBinding((LinearLayout) rootView, dropdownInput, inputLayout,
                    helperText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
