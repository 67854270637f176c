/*
 * Binds an order card: a MaterialCardView, a ShapeableImageView and five TextViews, all under a
 * ConstraintLayout root. bind resolves the seven children in a fixed order and builds an instance
 * only when every one is present. The class has only bind, so callers must inflate or find the
 * root view themselves. Lookups search only under the given root, so ids that also appear in other
 * layouts do not collide.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class OrderCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    private OrderCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
                             @NonNull TextView firstText, @NonNull ShapeableImageView image,
                             @NonNull TextView secondText, @NonNull TextView thirdText,
                             @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.root = root;
        this.card = card;
        this.firstText = firstText;
        this.image = image;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderCardBinding bind(@NonNull View rootView) {
        // Because id is updated just before each lookup, the message after the block always names
        // the first view that could not be found. For example, a card and first text present but
        // 2131297113 absent yields a message for 2131297113.
        int id;
        missingId: {
            id = 2131296595;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = 2131296900;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = 2131297113;
                    // The generic return type is cast at this assignment, so a view with this id
                    // that is not a ShapeableImageView throws ClassCastException rather than
                    // failing the null check.
                    ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = 2131297899;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = 2131298005;
                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = 2131298059;
                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    id = 2131298071;
                                    TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthText != null) {
                                        // The constructor arguments follow the same order as the
                                        // lookups; the root cast requires a ConstraintLayout.
                                        return new OrderCardBinding((ConstraintLayout) rootView, card, firstText,
                                                image, secondText, thirdText, fourthText, fifthText);
                                    }
                                }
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
