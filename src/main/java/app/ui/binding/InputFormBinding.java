/*
 * Binds a form laid out under a FrameLayout root. It holds four GoulashInputLayouts, a
 * GoulashCheckBox, a GoulashButton, an AppCompatImageView, an AppCompatTextView and a
 * ConstraintLayout Barrier. There is no inflate, so callers bind an already-inflated root. bind
 * searches the nine views in a fixed order, each step recording its id first, and throws a
 * NullPointerException naming the first one missing. Otherwise it hands all of them to the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashCheckBox;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final GoulashCheckBox checkBox;

    @NonNull
    public final GoulashInputLayout firstInputLayout;

    @NonNull
    public final GoulashInputLayout fourthInputLayout;

    @NonNull
    public final GoulashInputLayout secondInputLayout;

    @NonNull
    public final GoulashInputLayout thirdInputLayout;

    /**
     * Looked up by R.id.submit_button in bind.
     */
    @NonNull
    public final GoulashButton button;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Looked up by R.id.toolbar in bind.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Held like any other child: bind fails if R.id.barrier is absent, so a layout without the
     * barrier cannot be bound.
     */
    @NonNull
    public final Barrier barrier;
    /**
     * Four parameters share the GoulashInputLayout type and are ordered first, fourth, second,
     * third. The call in bind must keep that order, since a swap would compile and mix up the
     * fields.
     */
    private InputFormBinding(@NonNull FrameLayout rootView,
            @NonNull GoulashCheckBox checkBox,
            @NonNull GoulashInputLayout firstInputLayout,
            @NonNull GoulashInputLayout fourthInputLayout,
            @NonNull GoulashInputLayout secondInputLayout,
            @NonNull GoulashInputLayout thirdInputLayout,
            @NonNull GoulashButton button,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleText,
            @NonNull Barrier barrier) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.firstInputLayout = firstInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.barrier = barrier;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Search order is first, second and third input layout, checkBox, fourth input layout,
        // imageView, barrier, submit_button, toolbar. For example, a layout missing both checkBox
        // and toolbar is reported as missing checkBox.
        missingId: {
            id = R.id.first_input_layout;
            GoulashInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = R.id.second_input_layout;
            GoulashInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = R.id.third_input_layout;
            GoulashInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdInputLayout == null) {
                break missingId;
            }

            id = R.id.checkBox;
            GoulashCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.fourth_input_layout;
            GoulashInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthInputLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.submit_button;
            GoulashButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout, else it throws ClassCastException.
            return new InputFormBinding((FrameLayout) rootView, checkBox, firstInputLayout,
                    fourthInputLayout, secondInputLayout, thirdInputLayout, button, imageView,
                    titleText, barrier);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
