/*
 * Wraps a FrameLayout root and the single FragmentContainerView under it. Callers either use
 * inflate, which inflates the layout and then calls bind on the result, or call bind on a view
 * they already have. Either way the container must be present or bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding2 implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentHostBinding2(@NonNull FrameLayout root,
                                 @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHostBinding2 bind(@NonNull View rootView) {
        // With only one child there is a single possible failure, so no id tracking is needed; the
        // message repeats the same literal used for the lookup.
        int id = 2131296341;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(2131296341);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentHostBinding2((FrameLayout) rootView, fragmentContainer);
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is not
        // attached; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which is the view bind needs;
        // a non-null parent only supplies layout params here. Attaching is done by hand
        // afterwards.
        View root = inflater.inflate(2131492894, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws here, so that combination needs a
            // real parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
