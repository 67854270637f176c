/*
 * Binds a radio option item layout to a ConstraintLayout root: one radio button and four text
 * views. bind looks up the radio button first, then the four texts, and throws naming the first id
 * that is missing. inflate optionally adds a new view to a parent and then delegates to bind. Four
 * field names do not match the ids they are read from, so the lookups in bind are the reference
 * for which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * View Binding для {@code view_radio_option_item.xml}.
 */
public final class RadioOptionItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    /**
     * Holds the view with id R.id.titleText.
     */
    @NonNull public final TextView oldPriceText;
    /**
     * Holds the view with id R.id.subtitleText.
     */
    @NonNull public final TextView tvWorkTime;
    /**
     * Holds the view with id R.id.priceText.
     */
    @NonNull public final TextView tvDiscount;
    /**
     * Holds the view with id R.id.stockIndicator, typed as TextView.
     */
    @NonNull public final TextView tvDistance;
    @NonNull public final RadioButton radioButton;

    /**
     * Private, so instances come only from bind or from inflate.
     */
    private RadioOptionItemBinding(@NonNull ConstraintLayout root,
                                   @NonNull TextView oldPriceText,
                                   @NonNull TextView tvWorkTime,
                                   @NonNull TextView tvDiscount,
                                   @NonNull TextView tvDistance,
                                   @NonNull RadioButton radioButton) {
        this.root = root;
        this.oldPriceText = oldPriceText;
        this.tvWorkTime = tvWorkTime;
        this.tvDiscount = tvDiscount;
        this.tvDistance = tvDistance;
        this.radioButton = radioButton;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static RadioOptionItemBinding bind(@NonNull View view) {
        // id always names the lookup in progress. If the radio button is found but R.id.priceText
        // is not, the message names R.id.priceText.
        int id = R.id.radioButton;
        RadioButton radioButton = ViewBindings.findChildViewById(view, R.id.radioButton);
        if (radioButton != null) {
            id = R.id.titleText;
            // From here on, each local variable takes the field name, not the id name. This keeps
            // the constructor call below positional and in the same order as the fields.
            TextView oldPriceText = ViewBindings.findChildViewById(view, R.id.titleText);
            if (oldPriceText != null) {
                id = R.id.subtitleText;
                TextView tvWorkTime = ViewBindings.findChildViewById(view, R.id.subtitleText);
                if (tvWorkTime != null) {
                    id = R.id.priceText;
                    TextView tvDiscount = ViewBindings.findChildViewById(view, R.id.priceText);
                    if (tvDiscount != null) {
                        id = R.id.stockIndicator;
                        // Assigned to a TextView variable. A view of another class under
                        // R.id.stockIndicator fails with ClassCastException.
                        TextView tvDistance = ViewBindings.findChildViewById(view, R.id.stockIndicator);
                        if (tvDistance != null) {
                            // The root cast runs only after all five children were found.
                            // radioButton is passed last to match the constructor, even though it
                            // was looked up first.
                            return new RadioOptionItemBinding((ConstraintLayout) view,
                                    oldPriceText, tvWorkTime, tvDiscount, tvDistance, radioButton);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Раздувает layout через LayoutInflater и привязывает результат. */
    @NonNull
    public static RadioOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                 @NonNull ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // parent without attaching it. Attaching is left to the flag below.
        View view = inflater.inflate(R.layout.view_radio_option_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The new view goes through the same five checks as any view passed to bind.
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
