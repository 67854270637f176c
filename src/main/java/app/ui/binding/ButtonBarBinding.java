/*
 * Looks up the eight required children of a button bar layout under a ConstraintLayout root and
 * holds them in final public fields. bind is the only way to build an instance. It searches the
 * ids one at a time, stops at the first one that is absent, and throws with that id's resource
 * name, so any binding it returns holds every view. Callers read the fields directly and use
 * getRoot to get back the view they passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

/**
 * View Binding для {@code view_button_bar.xml}.
 */
public final class ButtonBarBinding implements ViewBinding {
    /**
     * The view given to bind. It is private and exposed only through getRoot; every other field
     * holds a view found under it.
     */
    @NonNull private final ConstraintLayout root;
    /**
     * Filled from R.id.buttonBarTitleText, not from an id named titleText.
     */
    @NonNull public final TextView titleText;
    @NonNull public final MaterialButton actionButton;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;
    @NonNull public final TextView captionText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final Barrier barrier;
    @NonNull public final LinearLayout buttonsContainer;

    /**
     * Private so that only bind can create an instance, and only after all eight lookups have
     * succeeded.
     */
    private ButtonBarBinding(@NonNull ConstraintLayout root,
                             @NonNull TextView titleText,
                             @NonNull MaterialButton actionButton,
                             @NonNull ImageView leftIcon,
                             @NonNull ImageView rightIcon,
                             @NonNull TextView captionText,
                             @NonNull ProgressBar progressBar,
                             @NonNull Barrier barrier,
                             @NonNull LinearLayout buttonsContainer) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.captionText = captionText;
        this.progressBar = progressBar;
        this.barrier = barrier;
        this.buttonsContainer = buttonsContainer;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        // id always names the view being looked up at that moment. When a lookup returns null, the
        // nested ifs fall through and the throw below reports that id. For example, if barrier and
        // the title are found but buttonsContainer is not, id is R.id.buttonsContainer at the
        // throw.
        int id = R.id.barrier;
        // findChildViewById returns null when no view with this id is found under the root. Each
        // lookup runs only if the one before it succeeded.
        Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            id = R.id.buttonBarTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.buttonBarTitleText);
            if (titleText != null) {
                id = R.id.buttonsContainer;
                LinearLayout buttonsContainer = ViewBindings.findChildViewById(view, R.id.buttonsContainer);
                if (buttonsContainer != null) {
                    id = R.id.actionButton;
                    MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
                    if (actionButton != null) {
                        id = R.id.leftIcon;
                        ImageView leftIcon = ViewBindings.findChildViewById(view, R.id.leftIcon);
                        if (leftIcon != null) {
                            id = R.id.rightIcon;
                            ImageView rightIcon = ViewBindings.findChildViewById(view, R.id.rightIcon);
                            if (rightIcon != null) {
                                id = R.id.captionText;
                                TextView captionText = ViewBindings.findChildViewById(view, R.id.captionText);
                                if (captionText != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        // The root cast runs only after all eight children were
                                        // found. A root that is not a ConstraintLayout therefore
                                        // fails with ClassCastException instead of the
                                        // missing-view message. The arguments follow the
                                        // constructor's parameter order, not the order of the
                                        // lookups.
                                        return new ButtonBarBinding((ConstraintLayout) view, titleText, actionButton, leftIcon, rightIcon,
                                                captionText, progressBar, barrier,buttonsContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Returns the object that was passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
