/*
 * Binds a LinearLayout row that contains a counter view, an image and a title. inflate creates the
 * item_counter layout without attaching it, adds it to the parent only on request, and passes the
 * new view to bind. bind looks up the three children in turn and stores them with the root. A
 * failed lookup raises an exception naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashItemCounterView;

public final class ItemCounterBinding implements ViewBinding {
    @NonNull
    public final GoulashItemCounterView counter;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView title;

    private ItemCounterBinding(@NonNull LinearLayout linearLayout, @NonNull GoulashItemCounterView goulashItemCounterView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.counter = goulashItemCounterView;
        this.image = shapeableImageView;
        this.title = textView;
    }

    @NonNull
    public static ItemCounterBinding bind(@NonNull View view) {
        // Lookups run counter, image, title, and id is updated before each one so the message
        // names the first missing child. For example, a layout that lacks only title passes the
        // first two checks and throws with R.id.title's resource name.
        int id = R.id.counter;
        GoulashItemCounterView goulashItemCounterView = (GoulashItemCounterView) ViewBindings.findChildViewById(view, R.id.counter);
        if (goulashItemCounterView != null) {
            id = R.id.image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (shapeableImageView != null) {
                id = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    // Casting the root to LinearLayout fails with ClassCastException when bind is
                    // given a view of another class.
                    return new ItemCounterBinding((LinearLayout) view, goulashItemCounterView, shapeableImageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCounterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can take layout params from it. Attaching
        // happens below through addView, which throws if attachToParent is true and viewGroup is
        // null.
        View view = layoutInflater.inflate(R.layout.item_counter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() { return rootView; }
}
