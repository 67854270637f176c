package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding для {@code view_compose_container.xml}.
 * Корнем layout является {@link ComposeView}, поэтому оба поля ссылаются на него.
 */
public final class ComposeContainerBinding implements ViewBinding {
    @NonNull private final ComposeView root;
    @NonNull public final ComposeView composeView;

    /**
     * Both fields point to the same object, so the root and composeView can never differ.
     */
    private ComposeContainerBinding(@NonNull ComposeView root) {
        this.root = root;
        this.composeView = root;
    }

    /** Привязывает сгенерированный класс к существующему root ComposeView. */
    @NonNull
    public static ComposeContainerBinding bind(@NonNull View view) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into an NPE
        // named "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ComposeView throws ClassCastException here.
        return new ComposeContainerBinding((ComposeView) view);
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return root;
    }
}
