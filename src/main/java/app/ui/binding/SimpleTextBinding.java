/*
 * Binds the view_card_text_item layout: a LinearLayout root with title and subtitle TextViews
 * under text_title and text_subtitle. inflate is shorthand for inflateWithAttach with no parent.
 * inflateWithAttach builds the tree, optionally adds it to the parent, and calls bind, which
 * throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout простого текстового компонента.
 */
public final class SimpleTextBinding implements ViewBinding {

    private final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private SimpleTextBinding(@NonNull LinearLayout root,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is not attached; the
        // caller adds it.
        return inflateWithAttach(inflater, null, false);
    }

    @NonNull
    public static SimpleTextBinding inflateWithAttach(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it;
        // inflation itself never attaches.
        View root = inflater.inflate(R.layout.view_card_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.text_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.text_subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missingId(rootView, id);
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new SimpleTextBinding((LinearLayout) rootView,
                titleView, subtitleView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
