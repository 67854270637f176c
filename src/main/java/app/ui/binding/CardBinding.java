package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {

    public final MaterialCardView card;

    public final MaterialButton primaryButton;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView badgeImage;

    public final ConstraintLayout footerLayout;

    public final ImageView icon;

    public final View divider;

    public final ImageView logo;

    public final AppCompatTextView label;

    public final TextView priceText;

    public final MaterialButton secondaryButton;

    private final View rootView;

    private CardBinding(View rootView, MaterialCardView card, MaterialButton primaryButton, LinearLayout container, TextView titleText, TextView subtitleText, TextView captionText, ConstraintLayout contentLayout, AppCompatImageView badgeImage, ConstraintLayout footerLayout, ImageView icon, View divider, ImageView logo, AppCompatTextView label, TextView priceText, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.card = card;
        this.primaryButton = primaryButton;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.icon = icon;
        this.divider = divider;
        this.logo = logo;
        this.label = label;
        this.priceText = priceText;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CardBinding bind(View view) {
        int id;
        missingId:
        {
            id = 2131296586;
            MaterialCardView card = ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = 2131296642;
                MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = 2131296643;
                    LinearLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = 2131296725;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = 2131296783;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = 2131296801;
                                TextView captionText = ViewBindings.findChildViewById(view, id);
                                if (captionText != null) {
                                    id = 2131296802;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        id = 2131296959;
                                        AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
                                        if (badgeImage != null) {
                                            id = 2131296958;
                                            ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                            if (footerLayout != null) {
                                                id = 2131297041;
                                                ImageView icon = ViewBindings.findChildViewById(view, id);
                                                if (icon != null) {
                                                    id = 2131297185;
                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                    if (divider != null) {
                                                        id = 2131297805;
                                                        ImageView logo = ViewBindings.findChildViewById(view, id);
                                                        if (logo != null) {
                                                            id = 2131297847;
                                                            AppCompatTextView label = ViewBindings.findChildViewById(view, id);
                                                            if (label != null) {
                                                                id = 2131297899;
                                                                TextView priceText = ViewBindings.findChildViewById(view, id);
                                                                if (priceText != null) {
                                                                    id = 2131298096;
                                                                    MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                                                                    if (secondaryButton != null) {
                                                                        return new CardBinding(view, card, primaryButton, container, titleText, subtitleText, captionText, contentLayout, badgeImage, footerLayout, icon, divider, logo, label, priceText, secondaryButton);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131493073, parent);
        return bind(parent);
    }
}
