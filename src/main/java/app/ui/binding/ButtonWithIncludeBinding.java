/*
 * Binds a ConstraintLayout root holding a GoulashButton and an included panel, whose own binding
 * comes from DepartmentContentBinding. bind looks up both children and fails with a
 * NullPointerException naming the first absent id. Otherwise it nests the panel's binding inside
 * this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ButtonWithIncludeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DepartmentContentBinding includedPanel;

    @NonNull
    public final GoulashButton btnCall;


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ButtonWithIncludeBinding(@NonNull ConstraintLayout rootView, @NonNull DepartmentContentBinding includedPanel, @NonNull GoulashButton btnCall) {
        this.rootView = rootView;
        this.includedPanel = includedPanel;
        this.btnCall = btnCall;
    }

    /**
     * There is no inflate here; callers pass an already-inflated root. btn_call is checked before
     * included_panel, so when both are missing the error names btn_call.
     */
    public static ButtonWithIncludeBinding bind(@NonNull View rootView) {
        int id = R.id.btn_call;
        GoulashButton btnCall = ViewBindings.findChildViewById(rootView, id);
        if (btnCall == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.included_panel;
        View includedPanel = ViewBindings.findChildViewById(rootView, id);
        if (includedPanel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The included view found above is handed to DepartmentContentBinding.bind, and the result
        // is kept as includedPanel.
        DepartmentContentBinding binding_includedPanel = DepartmentContentBinding.bind(includedPanel);
        // The cast requires a ConstraintLayout root, else it throws ClassCastException.
        return new ButtonWithIncludeBinding((ConstraintLayout) rootView, binding_includedPanel, btnCall);
    }
}
