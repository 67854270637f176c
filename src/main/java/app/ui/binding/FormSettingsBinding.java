/*
 * Binds a form made of a GoulashSwitch, five GoulashInputLayout fields and a title TextView, all
 * under a ConstraintLayout root. bind checks the children one at a time in the order they are
 * declared and stops at the first one it cannot find. If every child is present, it hands them all
 * to the private constructor. The root is exposed a second time as the public container field, so
 * callers can reach the root layout without calling getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

public final class FormSettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashSwitch toggle;

    @NonNull
    public final GoulashInputLayout firstInput;

    @NonNull
    public final GoulashInputLayout editAddressFlatTil;

    @NonNull
    public final GoulashInputLayout editAddressIntercomTil;

    @NonNull
    public final GoulashInputLayout editAddressEntranceTil;

    @NonNull
    public final GoulashInputLayout editAddressFloorTil;

    /**
     * Always the same object as root, because bind passes the cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    private FormSettingsBinding(@NonNull ConstraintLayout root, @NonNull GoulashSwitch toggle,
                                @NonNull GoulashInputLayout firstInput, @NonNull GoulashInputLayout editAddressFlatTil,
                                @NonNull GoulashInputLayout editAddressIntercomTil, @NonNull GoulashInputLayout editAddressEntranceTil,
                                @NonNull GoulashInputLayout editAddressFloorTil, @NonNull ConstraintLayout container,
                                @NonNull TextView titleText) {
        this.root = root;
        this.toggle = toggle;
        this.firstInput = firstInput;
        this.editAddressFlatTil = editAddressFlatTil;
        this.editAddressIntercomTil = editAddressIntercomTil;
        this.editAddressEntranceTil = editAddressEntranceTil;
        this.editAddressFloorTil = editAddressFloorTil;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormSettingsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the message after the block can name the first
        // absent view. For example, if the switch and first input resolve but 2131296835 does not,
        // the flat field is never assigned and the message uses 2131296835.
        int id;
        missingId: {
            id = 2131296775;
            GoulashSwitch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle != null) {
                id = 2131296834;
                GoulashInputLayout firstInput = ViewBindings.findChildViewById(rootView, id);
                if (firstInput != null) {
                    id = 2131296835;
                    GoulashInputLayout editAddressFlatTil = ViewBindings.findChildViewById(rootView, id);
                    if (editAddressFlatTil != null) {
                        id = 2131296836;
                        GoulashInputLayout editAddressIntercomTil = ViewBindings.findChildViewById(rootView, id);
                        if (editAddressIntercomTil != null) {
                            id = 2131296837;
                            GoulashInputLayout editAddressEntranceTil = ViewBindings.findChildViewById(rootView, id);
                            if (editAddressEntranceTil != null) {
                                id = 2131296839;
                                GoulashInputLayout editAddressFloorTil = ViewBindings.findChildViewById(rootView, id);
                                if (editAddressFloorTil != null) {
                                    // No lookup happens here: the root itself serves as container,
                                    // so this step can fail only through the cast.
                                    ConstraintLayout container = (ConstraintLayout) rootView;

                                    // id is reassigned only after the container step, so a failed
                                    // title lookup reports this id and not the floor field's id.
                                    id = 2131297855;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // Both the root argument and container are this same cast
                                        // rootView.
                                        return new FormSettingsBinding((ConstraintLayout) rootView, toggle,
                                                firstInput, editAddressFlatTil, editAddressIntercomTil, editAddressEntranceTil, editAddressFloorTil, container,
                                                titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
