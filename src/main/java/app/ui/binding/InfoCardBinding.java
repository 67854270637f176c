/*
 * Binds the seven required children of an info card layout to a ConstraintLayout root, or inflates
 * the layout and then binds it. bind searches ids prefixed with info in a fixed order and throws
 * with the name of the first one missing. inflate optionally adds the new view to a parent before
 * delegating to bind. The card view is one of the children, not the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * View Binding для {@code view_info_card.xml}.
 */
public final class InfoCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    /**
     * Filled from R.id.infoIconImage. Every child in this binding uses an info-prefixed id that
     * differs from its field name.
     */
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final TextView nameText;
    /**
     * Typed as AppCompatTextView, unlike the other text fields. A view under this id of another
     * class makes bind fail with ClassCastException.
     */
    @NonNull public final AppCompatTextView descriptionText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView oldPriceText;
    @NonNull public final TextView badgeText;
    /**
     * A MaterialCardView found under the root, held separately from root.
     */
    @NonNull public final MaterialCardView cardView;

    /**
     * Private, so instances come only from bind or from inflate, which calls it.
     */
    private InfoCardBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatImageView iconImage,
                            @NonNull TextView nameText,
                            @NonNull AppCompatTextView descriptionText,
                            @NonNull TextView priceText,
                            @NonNull TextView oldPriceText,
                            @NonNull TextView badgeText,
                            @NonNull MaterialCardView cardView) {
        this.root = root;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeText = badgeText;
        this.cardView = cardView;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static InfoCardBinding bind(@NonNull View view) {
        // id always names the lookup in progress. For example, if the icon, name, description and
        // price are found but R.id.infoOldPriceText is not, that is the id reported.
        int id = R.id.infoIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.infoIconImage);
        if (iconImage != null) {
            id = R.id.infoNameText;
            TextView nameText = ViewBindings.findChildViewById(view, R.id.infoNameText);
            if (nameText != null) {
                id = R.id.infoDescriptionText;
                AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, R.id.infoDescriptionText);
                if (descriptionText != null) {
                    id = R.id.infoPriceText;
                    TextView priceText = ViewBindings.findChildViewById(view, R.id.infoPriceText);
                    if (priceText != null) {
                        id = R.id.infoOldPriceText;
                        TextView oldPriceText = ViewBindings.findChildViewById(view, R.id.infoOldPriceText);
                        if (oldPriceText != null) {
                            id = R.id.infoBadgeText;
                            TextView badgeText = ViewBindings.findChildViewById(view, R.id.infoBadgeText);
                            if (badgeText != null) {
                                id = R.id.infoCardView;
                                MaterialCardView cardView = ViewBindings.findChildViewById(view, R.id.infoCardView);
                                // This is the last of the seven lookups; the binding is built only
                                // if it succeeds.
                                if (cardView != null)
                                {
                                    // The root cast to ConstraintLayout runs only after all seven
                                    // children are present. The arguments follow the constructor's
                                    // parameter order.
                                    return new InfoCardBinding((ConstraintLayout) view, iconImage, nameText, descriptionText,
                                        priceText, oldPriceText, badgeText, cardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives that id's full name for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Раздувает layout через LayoutInflater и привязывает результат. */
    @NonNull
    public static InfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                          @NonNull ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // parent without attaching it. Attachment is left to the flag below.
        View view = inflater.inflate(R.layout.view_info_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The inflated view is checked exactly like a view passed to bind directly.
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
