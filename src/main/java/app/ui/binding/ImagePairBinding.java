/*
 * Uses the same container pattern as FlowItemBinding. inflate attaches the layout to a required
 * parent and binds that parent; bind checks the two ShapeableImageView ids and then the label id
 * in order, and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePairBinding implements ViewBinding {

    public final ShapeableImageView leftImage;

    public final ShapeableImageView rightImage;

    public final TextView label;

    private final View rootView;

    private ImagePairBinding(View rootView, ShapeableImageView leftImage, ShapeableImageView rightImage, TextView label) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is not cast, so view may be any container that holds these three children at any
     * depth.
     */
    public static ImagePairBinding bind(View view) {
        int id;
        missingId:
        {
            id = 2131296513;
            ShapeableImageView leftImage = ViewBindings.findChildViewById(view, id);
            if (leftImage != null) {
                id = 2131296517;
                ShapeableImageView rightImage = ViewBindings.findChildViewById(view, id);
                if (rightImage != null) {
                    id = 2131298006;
                    TextView label = ViewBindings.findChildViewById(view, id);
                    if (label != null) {
                        return new ImagePairBinding(view, leftImage, rightImage, label);
                    }
                }
            }
        }
        // Reached only on a failed lookup; id still holds the value checked last.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required because the inflated views are added to it and it becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131492924, parent);
        return bind(parent);
    }
}
