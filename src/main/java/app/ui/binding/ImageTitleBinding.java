/*
 * Binds a component rooted in a ConstraintLayout that holds an image view and a title text.
 * inflate builds the component layout detached, adds it to the parent only when asked, then hands
 * it to bind. bind finds both children and stores them with the root in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ImageTitleBinding implements ViewBinding {

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private ImageTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.image = shapeableImageView;
        this.title = textView;
    }

    @NonNull
    public static ImageTitleBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, image_view then title_text, so the exception names
        // whichever child is missing first. The root cast to ConstraintLayout throws
        // ClassCastException if the bound view is of another class.
        int id = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (shapeableImageView != null) {
            id = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (textView != null) {
                return new ImageTitleBinding((ConstraintLayout) view, shapeableImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the inflater build layout params from
        // it without attaching the view. If attachToParent is true, viewGroup must be non-null or
        // addView throws.
        View view = layoutInflater.inflate(R.layout.goulash_image_title_component, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // binding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }
}
