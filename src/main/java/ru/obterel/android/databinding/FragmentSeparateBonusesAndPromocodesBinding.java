/*
 * Binds a ConstraintLayout root with a GoulashPartialBonusesView, an image, a
 * GoulashPromocodesView and a title text. bind finds the four children in that order and calls the
 * private constructor only when all exist. Otherwise it throws a NullPointerException naming the
 * first missing id. getRoot returns the root for the caller to attach.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashPartialBonusesView;
import ru.obterel.android.view.component.design_system.GoulashPromocodesView;

public final class FragmentSeparateBonusesAndPromocodesBinding implements ViewBinding {
    public final GoulashPartialBonusesView bonusesView;
    public final ImageView imageView;
    public final GoulashPromocodesView promocodesView;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private FragmentSeparateBonusesAndPromocodesBinding(ConstraintLayout constraintLayout, GoulashPartialBonusesView goulashPartialBonusesView, ImageView imageView, GoulashPromocodesView goulashPromocodesView, TextView textView) {
        this.rootView = constraintLayout;
        this.bonusesView = goulashPartialBonusesView;
        this.imageView = imageView;
        this.promocodesView = goulashPromocodesView;
        this.tvTitle = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup first records its id in i, so the exception names the first child that could not
     * be found. A child whose type differs from its cast throws ClassCastException instead.
     */
    public static FragmentSeparateBonusesAndPromocodesBinding bind(View view) {
        int i = 2131296458;
        GoulashPartialBonusesView goulashPartialBonusesView = (GoulashPartialBonusesView) ViewBindings.findChildViewById(view, 2131296458);
        if (goulashPartialBonusesView != null) {
            i = 2131297112;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297112);
            if (imageView != null) {
                i = 2131297498;
                GoulashPromocodesView goulashPromocodesView = (GoulashPromocodesView) ViewBindings.findChildViewById(view, 2131297498);
                if (goulashPromocodesView != null) {
                    i = 2131298085;
                    // This title id is the same one used for title or subtitle text in several
                    // other bindings, so layouts reuse it for their text child.
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298085);
                    if (textView != null) {
                        // The cast of the root to ConstraintLayout happens here, after every child
                        // lookup succeeded.
                        return new FragmentSeparateBonusesAndPromocodesBinding((ConstraintLayout) view, goulashPartialBonusesView, imageView, goulashPromocodesView, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name for i goes into the message
        // so the missing child can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
