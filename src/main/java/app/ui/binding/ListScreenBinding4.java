/*
 * Inflates or binds a screen whose root is a LinearLayout holding four TextViews, a
 * ConstraintLayout, a RecyclerView and one more TextView. inflate delegates to bind, which
 * searches the seven children in declaration order and builds the binding only once all are found,
 * so no public field is null. The RecyclerView is exposed as found; this class sets no adapter or
 * layout manager on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding4 implements ViewBinding {

    /**
     * Typed as LinearLayout; bind casts the given root to it, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addCoastText;

    @NonNull
    public final TextView addCoastTitle;

    @NonNull
    public final TextView freeText;

    @NonNull
    public final TextView freeTitle;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    private ListScreenBinding4(@NonNull LinearLayout root,
                              @NonNull TextView addCoastText,
                              @NonNull TextView addCoastTitle,
                              @NonNull TextView freeText,
                              @NonNull TextView freeTitle,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TextView emptyText) {
        rootView = root;
        this.addCoastText = addCoastText;
        this.addCoastTitle = addCoastTitle;
        this.freeText = freeText;
        this.freeTitle = freeTitle;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent is used only to build layout params here; attaching waits for the flag check.
        View root = inflater.inflate(2131492910, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding4 bind(@NonNull View rootView) {
        int id;
        // The seven lookups are nested so each one runs only after all earlier ones succeed, and
        // id is overwritten at every step, so at break it names the first absent view. For
        // example, with the four text views found but no ConstraintLayout, id keeps the fifth
        // value and the RecyclerView and last TextView are never searched.
        missingId: {
            id = 2131296343;
            TextView addCoastText = ViewBindings.findChildViewById(rootView, id);
            if (addCoastText != null) {
                id = 2131296344;
                TextView addCoastTitle = ViewBindings.findChildViewById(rootView, id);
                if (addCoastTitle != null) {
                    id = 2131296948;
                    TextView freeText = ViewBindings.findChildViewById(rootView, id);
                    if (freeText != null) {
                        id = 2131296949;
                        TextView freeTitle = ViewBindings.findChildViewById(rootView, id);
                        if (freeTitle != null) {
                            id = 2131297450;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = 2131297558;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = 2131297917;
                                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        // All seven children exist at this point; the root cast is
                                        // the last check that can fail.
                                        return new ListScreenBinding4((LinearLayout) rootView, addCoastText, addCoastTitle, freeText, freeTitle, contentLayout, recyclerView, emptyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the stored id into its resource name for the message, so a failure names the view
        // instead of printing a raw integer.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
