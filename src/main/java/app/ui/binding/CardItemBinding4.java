/*
 * Gives typed access to the views of the view_card_vertical_main layout, whose root is a
 * ConstraintLayout. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up five children by id in a fixed order, binds the nested card_detail_layout
 * through ButtonBarBinding, and only then calls the private constructor. The first lookup that
 * returns null stops binding with a NullPointerException built by missingId, so no binding is
 * returned unless every required view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout карты.
 */
public final class CardItemBinding4 implements ViewBinding {

    /**
     * Root of the bound tree, kept private and reached through getRoot; it is the view passed to
     * bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Card view (id: card_root)
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * App layout (id: card_detail_layout)
     */
    @NonNull
    public final ButtonBarBinding detailBinding;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView captionView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private CardItemBinding4(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView cardView, @NonNull AppCompatTextView titleView,
            @NonNull ButtonBarBinding detailBinding, @NonNull ImageView iconView,
            @NonNull TextView captionView) {
        this.root = root;
        this.cardView = cardView;
        this.titleView = titleView;
        this.detailBinding = detailBinding;
        this.iconView = iconView;
        this.captionView = captionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the returned view is the layout's own root; attaching is done below. parent
        // must be non-null whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.view_card_vertical_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
        int id;
        id = R.id.card_root;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when no descendant has the id.
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.card_title;
        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.card_detail_layout;
        // The included layout is found as a plain View and then handed to ButtonBarBinding.bind,
        // which resolves its own children.
        View __detailBindingView = ViewBindings.findChildViewById(rootView, id);
        if (__detailBindingView == null) {
            throw missingId(rootView, id);
        }
        ButtonBarBinding detailBinding = ButtonBarBinding.bind(__detailBindingView);

        id = R.id.card_icon_image;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.card_caption;
        TextView captionView = ViewBindings.findChildViewById(rootView, id);
        if (captionView == null) {
            throw missingId(rootView, id);
        }

        // Throws ClassCastException if the root view is not a ConstraintLayout.
        return new CardItemBinding4((ConstraintLayout) rootView,
                cardView, titleView, detailBinding, iconView, captionView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
