/*
 * Binds a RelativeLayout root holding a GoulashToolbar and an included view whose binding comes
 * from DepartmentItem.bind. bind looks up the include first and builds its nested binding, then
 * finds the toolbar. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by R.id.included_item in bind and wrapped by DepartmentItem.bind.
     */
    @NonNull
    public final DepartmentItem includedHeader;

    @NonNull
    public final GoulashToolbar toolbar;

    private ToolbarBinding(@NonNull RelativeLayout rootView,
            @NonNull DepartmentItem includedHeader, @NonNull GoulashToolbar toolbar) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        missingId: {
            id = R.id.included_item;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // Built before the toolbar is searched, so an exception from DepartmentItem.bind ends
            // bind before the toolbar is checked.
            DepartmentItem binding_includedHeader = DepartmentItem.bind(includedHeader);

            id = R.id.toolbar;
            GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, else it throws ClassCastException.
            return new ToolbarBinding((RelativeLayout) rootView, binding_includedHeader, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
