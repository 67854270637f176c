/*
 * Inflates or binds a row whose ConstraintLayout root holds a TextView, an AppCompatImageView and
 * a second TextView. inflate builds the view tree, attaches it if asked and delegates to bind,
 * which finds the three children in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    private ImageTextRowBinding(@NonNull ConstraintLayout root,
                               @NonNull TextView titleText,
                               @NonNull AppCompatImageView iconImage,
                               @NonNull TextView subtitleText) {
        rootView = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root itself, not parent; bind
        // needs that root, and the add is done by hand when asked.
        View root = inflater.inflate(2131493055, parent, false);
        if (attachToParent) {
            // This call dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup; e.g. if the image is missing, id stays on the second value
        // when break runs, and the exception names that view.
        missingId: {
            id = 2131296393;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131296397;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = 2131297793;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new ImageTextRowBinding((ConstraintLayout) rootView, titleText, iconImage, subtitleText);
                    }
                }
            }
            break missingId;
        }
        // Only reached through break, so at least one of the three lookups returned null.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
