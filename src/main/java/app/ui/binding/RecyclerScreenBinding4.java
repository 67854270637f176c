/*
 * Binds a screen whose FrameLayout root holds a GoulashToolbar, a RecyclerView, a TextView under
 * id empty, and an included layout under manage_promo_layout. Only bind is provided, so the caller
 * supplies the inflated root. bind resolves the four children in order, passing the included
 * layout to FrameBinding, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout экрана со списком.
 */
public final class RecyclerScreenBinding4 implements ViewBinding {

    /**
     * Private root, returned by getRoot; it is the view given to bind, cast to FrameLayout.
     */
    private final FrameLayout root;

    /**
     * App layout (id: manage_promo_layout)
     */
    @NonNull
    public final FrameBinding headerBinding;

    /**
     * Bound to the view with id empty.
     */
    @NonNull
    public final TextView emptyView;

    /**
     * Bound to content_recycler_view; the field name does not follow the id.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Goulash Toolbar (id: toolbar)
     */
    @NonNull
    public final GoulashToolbar toolbar;

    private RecyclerScreenBinding4(@NonNull FrameLayout root,
            @NonNull FrameBinding headerBinding, @NonNull TextView emptyView,
            @NonNull RecyclerView listView, @NonNull GoulashToolbar toolbar) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.emptyView = emptyView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerScreenBinding4 bind(@NonNull View rootView) {
        int id;
        id = R.id.manage_promo_layout;
        // The included layout's root is found as a plain View and bound by FrameBinding.bind,
        // which resolves its own children. Those lookups run before emptyView is searched.
        View __headerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (__headerBindingView == null) {
            throw missingId(rootView, id);
        }
        FrameBinding headerBinding = FrameBinding.bind(__headerBindingView);

        id = R.id.empty;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.content_recycler_view;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.toolbar;
        GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missingId(rootView, id);
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new RecyclerScreenBinding4((FrameLayout) rootView,
                headerBinding, emptyView, listView, toolbar);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
