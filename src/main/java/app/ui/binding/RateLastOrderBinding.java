/*
 * Binds a ConstraintLayout root showing a rating bar for an order: a date, a shop name, a sum, a
 * RateLastOrderPhotoLayout and a RatingBar. bind looks up the children in order, throws naming the
 * first missing id, and otherwise calls the private constructor. There is no inflate method, so
 * callers supply a view whose layout was already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.catalog.RateLastOrderPhotoLayout;

public final class RateLastOrderBinding implements ViewBinding {
    public final AppCompatTextView dateView;
    /**
     * Not looked up as a child: bind sets it to the root itself, so this and getRoot return the
     * same ConstraintLayout object.
     */
    public final ConstraintLayout photoContainer;
    public final RateLastOrderPhotoLayout photoLayout;
    public final RatingBar rateOrderRatingBar;
    private final ConstraintLayout rootView;
    public final TextView shopNameTextView;
    public final TextView tvSum;

    private RateLastOrderBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, RateLastOrderPhotoLayout rateLastOrderPhotoLayout, ConstraintLayout constraintLayout2, RatingBar ratingBar) {
        this.rootView = constraintLayout;
        this.dateView = appCompatTextView;
        this.shopNameTextView = textView;
        this.tvSum = textView2;
        this.photoLayout = rateLastOrderPhotoLayout;
        this.photoContainer = constraintLayout2;
        this.rateOrderRatingBar = ratingBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each id is saved in i before its lookup so the final throw reports the first absent child.
     */
    public static RateLastOrderBinding bind(View view) {
        int i = 2131296282;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296282);
        if (appCompatTextView != null) {
            i = 2131296752;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296752);
            if (textView != null) {
                i = 2131297381;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297381);
                if (textView2 != null) {
                    i = 2131297473;
                    RateLastOrderPhotoLayout rateLastOrderPhotoLayout = (RateLastOrderPhotoLayout) ViewBindings.findChildViewById(view, 2131297473);
                    if (rateLastOrderPhotoLayout != null) {
                        // The root cast happens before the rating bar lookup. A root that is not a
                        // ConstraintLayout throws ClassCastException here even when the rating bar
                        // is also missing.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = 2131297542;
                        RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, 2131297542);
                        if (ratingBar != null) {
                            // constraintLayout is passed twice, once as the root and once as
                            // photoContainer, matching the two ConstraintLayout parameters of the
                            // constructor.
                            return new RateLastOrderBinding(constraintLayout, appCompatTextView, textView, textView2, rateLastOrderPhotoLayout, constraintLayout, ratingBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
