/*
 * Binds a MaterialCardView holding an image, a progress bar and a title text. inflate builds the
 * layout and optionally adds it to a parent, then delegates to bind, which finds the three
 * children in order. bind calls the private constructor only when all three exist, otherwise it
 * throws naming the first missing id.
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

public final class ImageProgressCardBinding implements ViewBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    private final MaterialCardView rootView;
    public final TextView titleView;

    private ImageProgressCardBinding(MaterialCardView materialCardView, ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.rootView = materialCardView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = textView;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed with attach false so its layout params shape the new view; addView
     * attaches it only when z is true, and with z true a null viewGroup would throw.
     */
    public static ImageProgressCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131493115, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * i is set before each lookup so the final throw names the one that failed. The root must be a
     * MaterialCardView, or the cast throws ClassCastException.
     */
    public static ImageProgressCardBinding bind(View view) {
        int i = 2131297081;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297081);
        if (imageView != null) {
            i = 2131297485;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297485);
            if (progressBar != null) {
                i = 2131298085;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298085);
                if (textView != null) {
                    return new ImageProgressCardBinding((MaterialCardView) view, imageView, progressBar, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
