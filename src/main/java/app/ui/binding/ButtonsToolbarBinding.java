/*
 * Collects two GoulashButton children and one GoulashToolbar under a LinearLayoutCompat root, and
 * holds them in public final fields so callers can reach each view without looking it up again.
 * The only way to get an instance is bind, which finds each child in turn and passes them to the
 * private constructor; getRoot returns the root so it can be attached to a parent or window.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ButtonsToolbarBinding implements ViewBinding {
    public final GoulashButton firstButton;
    public final GoulashButton secondButton;
    private final LinearLayoutCompat rootView;
    public final GoulashToolbar toolbar;

    private ButtonsToolbarBinding(LinearLayoutCompat linearLayoutCompat, GoulashButton goulashButton, GoulashButton goulashButton2, GoulashToolbar goulashToolbar) {
        this.rootView = linearLayoutCompat;
        this.firstButton = goulashButton;
        this.secondButton = goulashButton2;
        this.toolbar = goulashToolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup the id is written to i, so if a lookup returns null the exception names
     * the first missing id. All three children are required. The root must be a
     * LinearLayoutCompat, otherwise the cast throws ClassCastException.
     */
    public static ButtonsToolbarBinding bind(View view) {
        int i = 2131296791;
        GoulashButton goulashButton = (GoulashButton) ViewBindings.findChildViewById(view, 2131296791);
        if (goulashButton != null) {
            i = 2131296792;
            GoulashButton goulashButton2 = (GoulashButton) ViewBindings.findChildViewById(view, 2131296792);
            if (goulashButton2 != null) {
                i = 2131297899;
                GoulashToolbar goulashToolbar = (GoulashToolbar) ViewBindings.findChildViewById(view, 2131297899);
                if (goulashToolbar != null) {
                    return new ButtonsToolbarBinding((LinearLayoutCompat) view, goulashButton, goulashButton2, goulashToolbar);
                }
            }
        }
        // This line runs only when one of the lookups returned null; getResourceName turns the
        // numeric id left in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
