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

/**
 * Holds the views of a list screen: header texts, a content layout, a RecyclerView and an
 * empty-state text under a LinearLayout root.
 */
public final class ListScreenBinding4 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    private ListScreenBinding4(@NonNull LinearLayout root,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView detailText,
                              @NonNull TextView footerText,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TextView emptyText) {
        rootView = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root, not parent.
        View root = inflater.inflate(2131492910, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws with the view already added
        // to parent.
        return bind(root);
    }

    /**
     * Every one of the seven children is required; a layout that drops or renames one makes bind
     * throw instead of returning.
     */
    @NonNull
    public static ListScreenBinding4 bind(@NonNull View rootView) {
        // Remembers the ID currently being searched for the error message.
        int id;
        missingId: {
            id = 2131296343;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131296344;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = 2131296948;
                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                    if (detailText != null) {
                        id = 2131296949;
                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            id = 2131297450;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = 2131297558;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = 2131297917;
                                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        // The root must be a LinearLayout or the cast throws
                                        // ClassCastException.
                                        return new ListScreenBinding4((LinearLayout) rootView, titleText, subtitleText, detailText, footerText, contentLayout, recyclerView, emptyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; id holds that child's ID.
            break missingId;
        }
        // The resource name is used so the failure names the child instead of a bare number.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
