/*
 * Binds a card_item5 layout: a MaterialCardView root with a ShapeableImageView and a title
 * TextView. inflate builds the tree and passes its root to bind. bind finds both children by id
 * and fails with a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CardItemBinding5 implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Looked up by R.id.card_image in bind.
     */
    @NonNull
    public final ShapeableImageView imageView;

    /**
     * Looked up by R.id.card_title in bind.
     */
    @NonNull
    public final TextView titleText;

    private CardItemBinding5(@NonNull MaterialCardView rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params. When attachToParent is true,
        // parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.card_item5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding5 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // card_image is checked before card_title, so when both are absent the message names
        // card_image.
        missingId: {
            id = R.id.card_image;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must be a MaterialCardView, else the cast throws ClassCastException.
            return new CardItemBinding5((MaterialCardView) rootView, imageView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
