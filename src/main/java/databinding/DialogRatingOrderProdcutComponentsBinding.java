/*
 * Binds a NestedScrollView root holding a GoulashButton, a MaterialCardView, a RecyclerView and a
 * GoulashToolbar. bind is the only factory: it finds the four children in order and passes them to
 * the private constructor. If any one is absent, it throws naming the first missing id. getRoot
 * returns the scroll view for attaching to a dialog or parent.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class DialogRatingOrderProdcutComponentsBinding implements ViewBinding {
    public final GoulashButton button;
    public final MaterialCardView card;
    public final RecyclerView recyclerView;
    private final NestedScrollView rootView;
    public final GoulashToolbar toolbar;

    private DialogRatingOrderProdcutComponentsBinding(NestedScrollView nestedScrollView, GoulashButton goulashButton, MaterialCardView materialCardView, RecyclerView recyclerView, GoulashToolbar goulashToolbar) {
        this.rootView = nestedScrollView;
        this.button = goulashButton;
        this.card = materialCardView;
        this.recyclerView = recyclerView;
        this.toolbar = goulashToolbar;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run button, card, list, toolbar; i is updated before each, so a missing card with a
     * missing toolbar reports only the card's id.
     */
    public static DialogRatingOrderProdcutComponentsBinding bind(View view) {
        int i = 2131296550;
        GoulashButton goulashButton = (GoulashButton) ViewBindings.findChildViewById(view, 2131296550);
        if (goulashButton != null) {
            i = 2131296713;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131296713);
            if (materialCardView != null) {
                i = 2131297610;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297610);
                if (recyclerView != null) {
                    i = 2131297933;
                    GoulashToolbar goulashToolbar = (GoulashToolbar) ViewBindings.findChildViewById(view, 2131297933);
                    if (goulashToolbar != null) {
                        // The root is cast to NestedScrollView only after all four children were
                        // found, so a root of another type shows as ClassCastException just when
                        // the children are complete.
                        return new DialogRatingOrderProdcutComponentsBinding((NestedScrollView) view, goulashButton, materialCardView, recyclerView, goulashToolbar);
                    }
                }
            }
        }
        // getResourceName converts the id in i into a readable name for the message, and throws
        // its own exception if the resources do not know that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
