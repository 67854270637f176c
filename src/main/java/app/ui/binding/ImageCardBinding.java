/*
 * Wraps an image_card layout: a ConstraintLayout root holding a ShapeableImageView and two
 * TextViews. inflate creates the tree and hands its root to bind. bind resolves the three children
 * and fails with a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Looked up by R.id.title in bind.
     */
    @NonNull
    public final TextView titleText;

    /**
     * subtitleText and titleText are both TextViews, so their positions here and in the call from
     * bind must agree. Otherwise each field would hold the other's view without any type error.
     */
    private ImageCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the view detached while parent supplies layout params.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Lookups run subtitleText, iconImage, title, which differs from the constructor's
        // parameter order. A layout missing both iconImage and title reports iconImage.
        missingId: {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, else it throws ClassCastException.
            return new ImageCardBinding((ConstraintLayout) rootView, iconImage, subtitleText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
