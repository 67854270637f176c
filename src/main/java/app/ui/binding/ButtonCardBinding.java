/*
 * Holds typed references to the views of a card component: a button, primary and secondary text,
 * an icon, a content container and a barrier. Either inflate the component layout into a parent
 * and bind that parent, or call bind on a view that already contains the children. Both paths end
 * in the private constructor, which only stores the references. getRoot returns whatever view was
 * bound, which after inflate is the parent rather than the inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ButtonCardBinding implements ViewBinding {

    @NonNull
    public final GoulashButton button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView primaryText;

    /**
     * Only stores references. All lookup and checking happen in bind, so this constructor runs
     * only once every child has been found.
     */
    private ButtonCardBinding(@NonNull View view, @NonNull GoulashButton goulashButton, @NonNull CardView cardView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout, @NonNull Barrier barrier) {
        this.rootView = view;
        this.button = goulashButton;
        this.card = cardView;
        this.primaryText = appCompatTextView;
        this.secondaryText = textView;
        this.icon = appCompatImageView;
        this.contentLayout = linearLayout;
        this.barrier = barrier;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View view) {
        // id always names the lookup in progress, so when a find returns null the exception
        // reports the first missing child. Lookups run in the order button, card, primary_text,
        // secondary_text, icon, content_container, barrier. A child with a matching ID but a
        // different class makes its cast throw ClassCastException instead.
        int id = R.id.button;
        GoulashButton goulashButton = (GoulashButton) ViewBindings.findChildViewById(view, R.id.button);
        if (goulashButton != null) {
            id = R.id.card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card);
            if (cardView != null) {
                id = R.id.primary_text;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.primary_text);
                if (appCompatTextView != null) {
                    id = R.id.secondary_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.secondary_text);
                    if (textView != null) {
                        id = R.id.icon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
                        if (appCompatImageView != null) {
                            id = R.id.content_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_container);
                            if (linearLayout != null) {
                                id = R.id.barrier;
                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
                                if (barrier != null) {
                                    return new ButtonCardBinding(view, goulashButton, cardView, appCompatTextView, textView, appCompatImageView, linearLayout, barrier);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if button and card are found but primary_text is not, id still holds
        // R.id.primary_text and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not checked at run time, so a null parent is rejected here with a plain
        // NullPointerException before anything is inflated.
        if (viewGroup != null) {
            // This two-argument inflate attaches the inflated views to viewGroup, and bind then
            // searches the whole parent. If another child of the parent carries the same ID and is
            // reached first, that view is bound instead.
            layoutInflater.inflate(R.layout.goulash_button_card_component, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() { return rootView; }
}
