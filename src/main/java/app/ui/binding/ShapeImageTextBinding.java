/*
 * Binds a ConstraintLayout holding a ShapeableImageView and a title text. inflate builds the
 * layout, optionally adds it to a parent, and passes it to bind. bind finds both children and
 * throws naming the first missing id; otherwise it calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageTextBinding implements ViewBinding {
    public final ShapeableImageView imageView;
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private ShapeImageTextBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView) {
        this.rootView = constraintLayout;
        this.imageView = shapeableImageView;
        this.titleView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attach false still uses viewGroup for layout params; only z decides whether
     * addView attaches the result, and a null viewGroup then throws.
     */
    public static ShapeImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131493271, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * The image is checked first, so if both children are missing the message names the image id,
     * not the title id.
     */
    public static ShapeImageTextBinding bind(View view) {
        int i = 2131297114;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131297114);
        if (shapeableImageView != null) {
            i = 2131298085;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298085);
            if (textView != null) {
                return new ShapeImageTextBinding((ConstraintLayout) view, shapeableImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
