/*
 * Wraps one FrameLayout, with root and loadingView pointing to the same view. bind rejects null
 * with a NullPointerException, and a view of another class fails the cast with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    private final FrameLayout rootView;

    private FrameBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.loadingView = frameLayout2;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // No child lookup happens here; the bound view itself is exposed as loadingView.
            return new FrameBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override // binding.ViewBinding
    @NonNull
    public FrameLayout getRoot() { return rootView; }
}
