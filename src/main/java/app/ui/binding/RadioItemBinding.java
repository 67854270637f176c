/*
 * Binds a LinearLayout row with a thumbnail image, a radio button and a label. The field names
 * differ from the layout IDs: thumbnail comes from image, radioButton from radio_button and label
 * from title. inflate builds item_radio detached, adds it to the parent only on request, then
 * binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class RadioItemBinding implements ViewBinding {
    @NonNull
    public final GoulashRadioButton radioButton;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final TextView label;

    /**
     * The parameters run image, radio button, text, which differs from the order the fields are
     * declared in. The call in bind follows this parameter order.
     */
    private RadioItemBinding(@NonNull LinearLayout linearLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull GoulashRadioButton goulashRadioButton, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.thumbnail = shapeableImageView;
        this.radioButton = goulashRadioButton;
        this.label = textView;
    }

    @NonNull
    public static RadioItemBinding bind(@NonNull View view) {
        // The three lookups run image, radio_button, title, and id is reassigned before each so
        // the exception can report which one returned null. A match of the wrong class fails its
        // cast with ClassCastException.
        int id = R.id.image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (shapeableImageView != null) {
            id = R.id.radio_button;
            GoulashRadioButton goulashRadioButton = (GoulashRadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
            if (goulashRadioButton != null) {
                id = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    return new RadioItemBinding((LinearLayout) view, shapeableImageView, goulashRadioButton, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with attachToParent false gives the row layout params from
        // it. A true flag with a null parent makes addView throw.
        View view = layoutInflater.inflate(R.layout.item_radio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() { return rootView; }
}
