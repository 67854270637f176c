/*
 * Inflates or binds a row rooted at a LinearLayout that holds a TextView, a ShapeableImageView, a
 * ConstraintLayout and two more TextViews. inflate builds the tree, attaches it if asked, then
 * calls bind; bind searches the five children in order and throws on the first missing one, so a
 * returned binding holds all five.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapedRowBinding implements ViewBinding {

    /**
     * Typed LinearLayout, so bind rejects a root of any other type through its cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeableImageView shapedImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    private ShapedRowBinding(@NonNull LinearLayout root,
                            @NonNull TextView titleText,
                            @NonNull ShapeableImageView shapedImage,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull TextView labelText,
                            @NonNull TextView valueText) {
        rootView = root;
        this.titleText = titleText;
        this.shapedImage = shapedImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapedRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The false flag keeps the inflater from adding the view to parent; it still uses parent
        // for layout params, and returns the new root that bind expects.
        View root = inflater.inflate(2131493135, parent, false);
        if (attachToParent) {
            // Called on parent directly, so parent must be non-null whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapedRowBinding bind(@NonNull View rootView) {
        int id;
        // The five IDs are searched one after another; if the ConstraintLayout is missing, id
        // keeps the third value at break and the two text views after it are never looked up.
        missingId: {
            id = 2131297246;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131297247;
                ShapeableImageView shapedImage = ViewBindings.findChildViewById(rootView, id);
                if (shapedImage != null) {
                    id = 2131297248;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = 2131297249;
                        TextView labelText = ViewBindings.findChildViewById(rootView, id);
                        if (labelText != null) {
                            id = 2131297250;
                            TextView valueText = ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                // Constructed only when every lookup returned a view.
                                return new ShapedRowBinding((LinearLayout) rootView, titleText, shapedImage, contentLayout, labelText, valueText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
