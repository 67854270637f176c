/*
 * Holds typed references to a GoulashButton and two TextViews that sit under a ConstraintLayout
 * root, so callers reach them without repeated lookups. The static bind method looks up each child
 * by id in a fixed order. Only when every lookup succeeds does it build an instance through the
 * private constructor; otherwise it throws. All fields are final and set once, so an instance
 * keeps pointing at the views that were present when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogButtonsBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashButton button;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private DialogButtonsBinding2(@NonNull ConstraintLayout root, @NonNull GoulashButton button,
                                  @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogButtonsBinding2 bind(@NonNull View rootView) {
        // id always holds the last id tried. When a lookup returns null, control falls out of the
        // labeled block with id unchanged, so the exception names the first missing view. For
        // example, if the button is found but 2131298066 is not, the message carries the resource
        // name of 2131298066.
        int id;
        missingId: {
            id = 2131296423;
            GoulashButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = 2131298066;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = 2131298067;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        // The cast throws ClassCastException if rootView is not a
                        // ConstraintLayout, even when all three children were found.
                        return new DialogButtonsBinding2((ConstraintLayout) rootView, button, firstText, secondText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
