/*
 * Binds a single SquareImageView inside a MaterialCardView root. bind finds the image and throws
 * if it is absent. inflate creates the card inside the given parent, attaches it when asked, and
 * then calls bind, so an inflated card always ends up with its image bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.view.component.SquareImageView;

public final class SquareImageCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final SquareImageView image;

    private SquareImageCardBinding(@NonNull MaterialCardView root, @NonNull SquareImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static SquareImageCardBinding bind(@NonNull View rootView) {
        // With one child there is only one possible failure, so the message reuses the same
        // literal instead of tracking id.
        int id = 2131296422;
        SquareImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(2131296422);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a MaterialCardView or the cast throws ClassCastException.
        return new SquareImageCardBinding((MaterialCardView) rootView, image);
    }

    @NonNull
    public static SquareImageCardBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the card root that bind needs, while parent
      // supplies layout params; addView then attaches it only if attachToParent is true.
      View root = inflater.inflate(2131493131, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
