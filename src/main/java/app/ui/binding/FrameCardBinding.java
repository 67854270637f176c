/*
 * Binds the two FrameLayout children of a card layout whose root is a MaterialCardView. bind looks
 * up the left frame, then the right one, and throws naming the first that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * View Binding для {@code view_frame_card.xml}.
 */
public final class FrameCardBinding implements ViewBinding {
    @NonNull private final MaterialCardView root;
    @NonNull public final FrameLayout leftFrame;
    @NonNull public final FrameLayout rightFrame;

    private FrameCardBinding(@NonNull MaterialCardView root,
                             @NonNull FrameLayout leftFrame,
                             @NonNull FrameLayout rightFrame) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /** Привязывает сгенерированный класс к существующему root. */
    @NonNull
    public static FrameCardBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the throw below reports the frame that was not
        // found.
        int id = R.id.leftFrame;
        FrameLayout leftFrame = ViewBindings.findChildViewById(view, R.id.leftFrame);
        if (leftFrame != null) {
            id = R.id.rightFrame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(view, R.id.rightFrame);
            if (rightFrame != null) {
                // The root is cast to MaterialCardView only after both frames were found.
                return new FrameCardBinding((MaterialCardView) view, leftFrame, rightFrame);
            }
        }
        // Reached when either lookup returned null. If leftFrame is missing, rightFrame is never
        // looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
