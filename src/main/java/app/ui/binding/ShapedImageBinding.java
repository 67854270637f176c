/*
 * Binds a layout rooted at a ConstraintLayout holding one ShapeableImageView and three
 * AppCompatTextView children. inflate creates the layout with attachToRoot false, optionally adds
 * it to parent and binds the new root. bind looks up the four children in order and throws
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageBinding implements ViewBinding {

    public final ShapeableImageView image;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    private final ConstraintLayout rootLayout;

    private ShapedImageBinding(ConstraintLayout rootLayout, ShapeableImageView image, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * view must be the layout's own root, since it is cast to ConstraintLayout once all four
     * children are found; an earlier missing child fails with the missing-view error before the
     * cast.
     */
    public static ShapedImageBinding bind(View view) {
        int id;
        missingId:
        {
            id = 2131297114;
            ShapeableImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = 2131298031;
                AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = 2131298063;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = 2131298064;
                        AppCompatTextView priceText = ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            return new ShapedImageBinding((ConstraintLayout) view, image, titleText, subtitleText, priceText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ShapedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent without attaching lets parent supply layout params. The view is then
        // added separately, so the returned binding's root is the inflated layout, not parent.
        // parent must be non-null when attachToRoot is true.
        View view = inflater.inflate(2131493145, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }
}
