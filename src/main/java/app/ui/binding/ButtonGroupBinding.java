/*
 * Wraps an inflated button_group layout, holding its LinearLayout root and four MaterialButton
 * children as final fields. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up each button by id and builds the binding through the private constructor. bind is
 * the only caller of that constructor, so every field is non-null once an instance exists, and a
 * missing child ends in a NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

public final class ButtonGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton fourthButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    /**
     * The buttons are passed by position and all share one type, so this order (first, fourth,
     * second, third) must match the call in bind, or fields would silently hold the wrong buttons.
     */
    private ButtonGroupBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton fourthButton,
            @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated with no parent to supply layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params while the
        // view stays detached. It is added below only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.button_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGroupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Lookups run first, fourth, second, third, and a break leaves id at the first one missing
        // in that order. For example, with fourth_button absent the message names fourth_button,
        // even if second_button is missing too.
        missingId: {
            id = R.id.first_button;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.fourth_button;
            MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ButtonGroupBinding((LinearLayout) rootView, firstButton, fourthButton,
                    secondButton, thirdButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
