/*
 * Inflates or binds a card row whose ConstraintLayout root holds a MaterialCardView and two
 * TextViews. inflate builds the view tree and always delegates to bind, so both paths share the
 * same lookups and the same error for a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardRowBinding(@NonNull ConstraintLayout root,
                          @NonNull MaterialCardView cardView,
                          @NonNull TextView titleText,
                          @NonNull TextView subtitleText) {
        rootView = root;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // With attachToRoot false the inflater still builds layout params from parent but returns
        // the new root itself, leaving the add to the flag below.
        View root = inflater.inflate(2131493056, parent, false);
        // addView is called on parent directly, so parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run card, title, subtitle; the first null leaves id on that step and skips the
        // rest, e.g. a missing title reports the second ID without the subtitle ever being
        // searched.
        missingId: {
            id = 2131296424;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131297094;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131297420;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new CardRowBinding((ConstraintLayout) rootView, cardView, titleText, subtitleText);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        // The exception carries the resource name of the missing view after a fixed prefix, not
        // the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
