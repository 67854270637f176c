/*
 * Binds a MaterialCardView with an image, a progress bar, a title and a subtitle. inflate builds
 * the layout and optionally attaches it, then delegates to bind. bind finds the four children in
 * order, throws naming the first missing id, and otherwise calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class PhotoCardBinding implements ViewBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    private final MaterialCardView rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    private PhotoCardBinding(MaterialCardView materialCardView, ImageView imageView, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.rootView = materialCardView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup supplies layout params while inflating with attach false; it is added to only when
     * z is true, and a null viewGroup then throws.
     */
    public static PhotoCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131493114, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * The image and progress lookups use the same ids as ImageProgressCardBinding, so the two card
     * layouts share those children.
     */
    public static PhotoCardBinding bind(View view) {
        int i = 2131297081;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297081);
        if (imageView != null) {
            i = 2131297485;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297485);
            if (progressBar != null) {
                i = 2131298021;
                // The title comes from 2131298021, while 2131298085 below fills subtitleView here
                // but titleView in ImageProgressCardBinding and ShapeImageTextBinding; the same id
                // gets a different role per binding.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298021);
                if (textView != null) {
                    i = 2131298085;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131298085);
                    if (textView2 != null) {
                        // The cast to MaterialCardView runs only after all four children were
                        // found, so a wrong root type shows as ClassCastException only when the
                        // children are complete.
                        return new PhotoCardBinding((MaterialCardView) view, imageView, progressBar, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
