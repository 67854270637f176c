/*
 * Binds an already inflated row whose root must be a ConstraintLayout, finding a GoulashButton, an
 * ImageView and a TextView below it. bind is the only way to build the binding and either returns
 * one holding all three views or throws, so no public field is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GoulashButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private ButtonRowBinding(@NonNull ConstraintLayout root,
                            @NonNull GoulashButton actionButton,
                            @NonNull ImageView iconImage,
                            @NonNull TextView labelText) {
        rootView = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup to the single throw below; id is set before
        // each search, so it still names the first view not found.
        missingId: {
            id = 2131296495;
            GoulashButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = 2131296869;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = 2131296873;
                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        return new ButtonRowBinding((ConstraintLayout) rootView, actionButton, iconImage, labelText);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID into its full resource name, so the message names the
        // missing view instead of printing a bare number.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
