/*
 * Binds a single ComposeView found under a root view. inflate attaches the compose_view layout
 * straight into the given parent and then binds that parent, so getRoot returns the parent itself
 * rather than a newly inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ComposeViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ComposeView composeView;

    private ComposeViewBinding(@NonNull View rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly so that a null parent fails with the message parent before any
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Its return value is unused, and the
        // ComposeView is then searched for under parent.
        inflater.inflate(R.layout.compose_view, parent);
        return ComposeViewBinding.bind(parent);
    }

    @NonNull
    public static ComposeViewBinding bind(@NonNull View rootView) {
        int id = R.id.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView is stored as a plain View, so no cast happens and any view type is accepted as
        // root.
        return new ComposeViewBinding(rootView, composeView);
    }
}
