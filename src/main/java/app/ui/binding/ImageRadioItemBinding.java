/*
 * Binds the icon and the radio button of an item layout to a ConstraintLayout root. bind finds the
 * icon first and then the button. It throws with the resource name of whichever one is missing
 * first, so any binding it returns holds both views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

/**
 * View Binding для {@code view_image_radio_item.xml}.
 */
public final class ImageRadioItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final AppCompatImageView iconImage;
    /**
     * Filled from R.id.goulashRadioButton, not from an id named radioButton.
     */
    @NonNull public final GoulashRadioButton radioButton;

    private ImageRadioItemBinding(@NonNull ConstraintLayout root,
                                  @NonNull AppCompatImageView iconImage,
                                  @NonNull GoulashRadioButton radioButton) {
        this.root = root;
        this.iconImage = iconImage;
        this.radioButton = radioButton;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static ImageRadioItemBinding bind(@NonNull View view) {
        // id holds the id of the lookup in progress, so the error message names the view that was
        // not found.
        int id = R.id.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
        if (iconImage != null) {
            id = R.id.goulashRadioButton;
            GoulashRadioButton radioButton = ViewBindings.findChildViewById(view, R.id.goulashRadioButton);
            if (radioButton != null) {
                // The root is cast to ConstraintLayout only after both children were found.
                return new ImageRadioItemBinding((ConstraintLayout) view, iconImage, radioButton);
            }
        }
        // Reached when either lookup returned null, with id still naming it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
