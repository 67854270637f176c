/*
 * Binds a review form of ten children under a ConstraintLayout root: a GoulashButton, a
 * LinearLayout, a Flow helper, two RatingBars, a Chip and four TextViews. bind checks the children
 * in a fixed order and builds the binding only when all ten are present. It stops at the first
 * absent one and throws an exception naming it. inflate creates the layout inside the given
 * parent, attaches it when asked, and then routes it through bind, so an inflated form gets the
 * same checks as an existing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ReviewFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GoulashButton button;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final Flow flow;

    @NonNull
    public final RatingBar firstRatingBar;

    @NonNull
    public final RatingBar secondRatingBar;

    @NonNull
    public final Chip chip;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private ReviewFormBinding(@NonNull ConstraintLayout root, @NonNull GoulashButton button, @NonNull LinearLayout layout,
                              @NonNull Flow flow, @NonNull RatingBar firstRatingBar, @NonNull RatingBar secondRatingBar,
                              @NonNull Chip chip, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
                              @NonNull TextView fourthText) {
        this.root = root;
        this.button = button;
        this.layout = layout;
        this.flow = flow;
        this.firstRatingBar = firstRatingBar;
        this.secondRatingBar = secondRatingBar;
        this.chip = chip;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReviewFormBinding bind(@NonNull View rootView) {
        // With ten nested lookups, id is what tells the code after the block which one failed. For
        // example, if the lookups succeed up to the Chip but 2131298030 returns null, id stays
        // 2131298030 and the exception names that view. The three later texts are never looked up.
        int id;
        missingId: {
            id = 2131296560;
            GoulashButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = 2131296719;
                LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = 2131296939;
                    // Flow is a ConstraintLayout helper but still a View, so it is found by id
                    // like the others; a view of another type with this id throws
                    // ClassCastException here.
                    Flow flow = ViewBindings.findChildViewById(rootView, id);
                    if (flow != null) {
                        id = 2131297539;
                        // The two RatingBars are told apart only by their ids; firstRatingBar
                        // always receives the view for this id.
                        RatingBar firstRatingBar = ViewBindings.findChildViewById(rootView, id);
                        if (firstRatingBar != null) {
                            id = 2131297541;
                            RatingBar secondRatingBar = ViewBindings.findChildViewById(rootView, id);
                            if (secondRatingBar != null) {
                                id = 2131297831;
                                // The Chip is checked before any of the texts, so a missing Chip
                                // is reported even if texts are missing too.
                                Chip chip = ViewBindings.findChildViewById(rootView, id);
                                if (chip != null) {
                                    id = 2131298030;
                                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                    if (firstText != null) {
                                        id = 2131298051;
                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                        if (secondText != null) {
                                            id = 2131298052;
                                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdText != null) {
                                                id = 2131298054;
                                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                if (fourthText != null) {
                                                    // The arguments follow the lookup order; the root
                                                    // cast requires a ConstraintLayout.
                                                    return new ReviewFormBinding((ConstraintLayout) rootView, button, layout,
                                                            flow, firstRatingBar, secondRatingBar, chip, firstText, secondText,
                                                            thirdText, fourthText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the exception carries the resource name of
        // the first missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ReviewFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root and not parent, which is what bind
        // expects; parent still provides layout params. addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(2131493129, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
