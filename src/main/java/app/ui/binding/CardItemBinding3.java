/*
 * Binds an inflated card layout rooted at a ConstraintLayout, pulling out a MaterialCardView, an
 * ImageView, a ShapeableImageView and three TextViews. bind checks the six children in a fixed
 * order and stops at the first one missing, so a built binding never holds a null field. The
 * caller inflates the layout itself and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView shapedImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    /**
     * Private so instances come only from bind, which supplies the views in this parameter order.
     */
    private CardItemBinding3(@NonNull ConstraintLayout root,
                            @NonNull MaterialCardView cardView,
                            @NonNull ImageView imageView,
                            @NonNull ShapeableImageView shapedImage,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView captionText) {
        rootView = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.shapedImage = shapedImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        int id;
        // Each step writes id before calling findChildViewById, and a null result reaches break
        // with id still holding that step's value. For example, if the card and image are found
        // but the ShapeableImageView is not, the error names the third ID and the three text views
        // are never searched.
        missingId: {
            id = 2131296595;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131297111;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131297113;
                    ShapeableImageView shapedImage = ViewBindings.findChildViewById(rootView, id);
                    if (shapedImage != null) {
                        id = 2131297899;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131298005;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = 2131298090;
                                TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                if (captionText != null) {
                                    // The cast assumes the root passed in is a ConstraintLayout;
                                    // any other root type throws ClassCastException here even when
                                    // all six children exist.
                                    return new CardItemBinding3((ConstraintLayout) rootView, cardView, imageView, shapedImage, titleText, subtitleText, captionText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through break, after a lookup returned null.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
