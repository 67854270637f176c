/*
 * Binds a row of a header view, a LinearLayout content area, two texts, an image and a progress
 * bar. inflate inflates the layout straight into a required parent and then binds that parent. So
 * the binding's root is the caller's ViewGroup, not a view the layout created. bind looks up the
 * six children in order and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageProgressRowBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    /**
     * Filled from the first lookup in bind, as a plain View with no cast, so any view type with
     * that id is accepted.
     */
    public final View headerView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    /**
     * Typed as plain View because bind stores whatever it was given without a cast; after inflate
     * this is the parent ViewGroup.
     */
    private final View rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    private ImageProgressRowBinding(View view, View view2, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView, ProgressBar progressBar) {
        this.rootView = view;
        this.headerView = view2;
        this.contentLayout = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The two-argument inflate attaches the inflated views to viewGroup because it is non-null.
     * bind then searches viewGroup, so the children must be direct or nested descendants of it.
     * There is no flag to skip attaching, and a null parent is rejected with a
     * NullPointerException naming it.
     */
    public static ImageProgressRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(2131493272, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Unlike the other bindings, the root is not cast, so any View works as long as all six ids
     * are found below it.
     */
    public static ImageProgressRowBinding bind(View view) {
        int i = 2131296530;
        View dividerView = ViewBindings.findChildViewById(view, 2131296530);
        if (dividerView != null) {
            i = 2131296531;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296531);
            if (linearLayout != null) {
                i = 2131296533;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296533);
                if (textView != null) {
                    i = 2131296534;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296534);
                    if (textView2 != null) {
                        i = 2131296535;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296535);
                        if (imageView != null) {
                            i = 2131296536;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131296536);
                            if (progressBar != null) {
                                return new ImageProgressRowBinding(view, dividerView, linearLayout, textView, textView2, imageView, progressBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
