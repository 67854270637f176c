/*
 * Binds the view_checkbox_item layout, whose root is a LinearLayoutCompat holding an icon, a
 * GoulashRadioButton, a title and a trailing image. inflate builds the tree and hands it to bind.
 * bind looks up those four children by id in a fixed order and throws a NullPointerException
 * naming the first one not found. The root is exposed twice, through getRoot and through
 * rowLayout, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout радиокнопки.
 */
public final class RadioOptionBinding2 implements ViewBinding {

    private final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final GoulashRadioButton radioButton;

    /**
     * Корневой layout, он же root.
     */
    @NonNull
    public final LinearLayoutCompat rowLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ImageView badgeView;

    private RadioOptionBinding2(@NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView iconView, @NonNull GoulashRadioButton radioButton,
            @NonNull LinearLayoutCompat rowLayout, @NonNull AppCompatTextView titleView,
            @NonNull ImageView badgeView) {
        this.root = root;
        this.iconView = iconView;
        this.radioButton = radioButton;
        this.rowLayout = rowLayout;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static RadioOptionBinding2 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. Inflation itself never attaches, so
        // the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.view_checkbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioOptionBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.button_icon;
        // Lookups run in the order button_icon, checkbox, checkbox_text_view,
        // checkbox_next_directive. If both checkbox and checkbox_text_view were absent, only
        // checkbox would be reported.
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.checkbox;
        GoulashRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw missingId(rootView, id);
        }

        // rowLayout needs no lookup because it is the root itself. A root that is not a
        // LinearLayoutCompat throws ClassCastException here, before the last two lookups run.
        LinearLayoutCompat rowLayout = (LinearLayoutCompat) rootView;

        id = R.id.checkbox_text_view;
        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.checkbox_next_directive;
        ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
        if (badgeView == null) {
            throw missingId(rootView, id);
        }

        // Same cast of the same object as rowLayout, so getRoot() and rowLayout are identical.
        return new RadioOptionBinding2((LinearLayoutCompat) rootView,
                iconView, radioButton, rowLayout, titleView, badgeView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
