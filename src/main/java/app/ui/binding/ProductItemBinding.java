package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout карты.
 */
public final class ProductItemBinding implements ViewBinding {

    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView priceView;

    private ProductItemBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView imageView, @NonNull TextView titleView,
            @NonNull TextView priceView) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.priceView = priceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates view_product_horizontal without attaching, then adds it when attachToParent is
     * true; parent must then be non-null.
     */
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content_image;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.title;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missingId(rootView, id);
        }

        // The id subtitle is bound to the field priceView.
        id = R.id.subtitle;
        TextView priceView = ViewBindings.findChildViewById(rootView, id);
        if (priceView == null) {
            throw missingId(rootView, id);
        }

        // Root must be a ConstraintLayout or the cast throws.
        return new ProductItemBinding((ConstraintLayout) rootView,
                imageView, titleView, priceView);
    }

    /**
     * Converts the id to its resource name for the exception text.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
