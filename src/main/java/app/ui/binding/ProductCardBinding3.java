/*
 * Binds a product card: a MaterialCardView, a plain ImageView, a ShapeableImageView and two
 * TextViews under a ConstraintLayout root. bind checks the five children in a fixed order and
 * builds the binding only when all exist, otherwise it throws with the first missing id. Callers
 * must supply an already inflated root, since the class offers only bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductCardBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ProductCardBinding3(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
                                @NonNull ImageView image, @NonNull ShapeableImageView avatar,
                                @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding3 bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the message after the block names the failing
        // view. For example, a found card but missing 2131297032 reports 2131297032, and the
        // avatar is never looked up.
        int id;
        missingId: {
            id = 2131296595;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = 2131297032;
                // Declared as a plain ImageView, so any ImageView subclass with this id is
                // accepted.
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = 2131297113;
                    ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = 2131297976;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131298005;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // The cast requires a ConstraintLayout root; otherwise
                                // ClassCastException is thrown even though all children were
                                // found.
                                return new ProductCardBinding3((ConstraintLayout) rootView, card, image, avatar,
                                        titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
