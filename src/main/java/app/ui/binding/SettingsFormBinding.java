/*
 * Binds a settings form: a GoulashSwitch, seven GoulashInputLayout fields and a title TextView
 * under a ConstraintLayout root. The root is also exposed as the public container field. bind
 * checks the children in a fixed order and throws at the first missing one. It looks up the same
 * switch, first-input and title ids as FormSettingsBinding, plus two more inputs, and binds the
 * fields at 2131296836 and 2131296837 under different names from that class.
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

public final class SettingsFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashSwitch toggle;

    @NonNull
    public final GoulashInputLayout firstInput;

    @NonNull
    public final GoulashInputLayout editAddressFlatTil;

    @NonNull
    public final GoulashInputLayout editAddressEntranceTil;

    @NonNull
    public final GoulashInputLayout editAddressFloorTil;

    @NonNull
    public final GoulashInputLayout fifthInput;

    @NonNull
    public final GoulashInputLayout sixthInput;

    /**
     * Always the same object as root, because bind passes the cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    private SettingsFormBinding(@NonNull ConstraintLayout root, @NonNull GoulashSwitch toggle,
                                @NonNull GoulashInputLayout firstInput, @NonNull GoulashInputLayout editAddressFlatTil,
                                @NonNull GoulashInputLayout editAddressEntranceTil, @NonNull GoulashInputLayout editAddressFloorTil,
                                @NonNull GoulashInputLayout fifthInput, @NonNull GoulashInputLayout sixthInput,
                                @NonNull ConstraintLayout container, @NonNull TextView titleText) {
        this.root = root;
        this.toggle = toggle;
        this.firstInput = firstInput;
        this.editAddressFlatTil = editAddressFlatTil;
        this.editAddressEntranceTil = editAddressEntranceTil;
        this.editAddressFloorTil = editAddressFloorTil;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // Tracking id lets the code after the block name the first absent child. For example, if
        // every input up to 2131296838 resolves but 2131296840 does not, sixthInput stays unbound
        // and the message names 2131296840.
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
                        GoulashInputLayout editAddressEntranceTil = ViewBindings.findChildViewById(rootView, id);
                        if (editAddressEntranceTil != null) {
                            id = 2131296837;
                            GoulashInputLayout editAddressFloorTil = ViewBindings.findChildViewById(rootView, id);
                            if (editAddressFloorTil != null) {
                                // In this form the field bound at 2131296836 is named
                                // editAddressEntranceTil and the one at 2131296837
                                // editAddressFloorTil; callers must use these names, not the ones
                                // in FormSettingsBinding.
                                id = 2131296838;
                                GoulashInputLayout fifthInput = ViewBindings.findChildViewById(rootView, id);
                                if (fifthInput != null) {
                                    id = 2131296840;
                                    GoulashInputLayout sixthInput = ViewBindings.findChildViewById(rootView, id);
                                    if (sixthInput != null) {
                                        // No lookup happens here: container is the root itself, so
                                        // this step can fail only through the cast.
                                        ConstraintLayout container = (ConstraintLayout) rootView;

                                        // id is reassigned only now, so a missing title is
                                        // reported by its own id and not the sixth input's.
                                        id = 2131297855;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            // The root argument and container are the same cast
                                            // rootView.
                                            return new SettingsFormBinding((ConstraintLayout) rootView, toggle,
                                                    firstInput, editAddressFlatTil, editAddressEntranceTil, editAddressFloorTil, fifthInput,
                                                    sixthInput, container, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
