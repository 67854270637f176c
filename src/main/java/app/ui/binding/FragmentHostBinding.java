/*
 * Binds a RelativeLayout root with a fragment container between two children that are wrapped in
 * nested bindings: a ComposeContainerBinding header and a FrameBinding footer. bind finds the
 * header, the container and the footer in that order. It turns the two plain views into their
 * bindings and passes everything to the private constructor; a missing child ends in one
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final ComposeContainerBinding headerBinding;
    public final FrameBinding simpleDependenciesFooter;
    private final RelativeLayout rootView;

    private FragmentHostBinding(RelativeLayout relativeLayout, ComposeContainerBinding composeContainerBinding, FragmentContainerView fragmentContainerView, FrameBinding frameBinding) {
        this.rootView = relativeLayout;
        this.headerBinding = composeContainerBinding;
        this.fragmentContainer = fragmentContainerView;
        this.simpleDependenciesFooter = frameBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHostBinding bind(View view) {
        int i = 2131296697;
        View headerView = ViewBindings.findChildViewById(view, 2131296697);
        if (headerView != null) {
            // The header is wrapped before the container lookup runs, so if
            // ComposeContainerBinding.bind throws, that happens even when later children are also
            // missing.
            ComposeContainerBinding composeContainerBinding = ComposeContainerBinding.bind(headerView);
            i = 2131296710;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131296710);
            if (fragmentContainerView != null) {
                i = 2131297159;
                View footerView = ViewBindings.findChildViewById(view, 2131297159);
                if (footerView != null) {
                    // The footer is wrapped inline as a constructor argument. The root is cast to
                    // RelativeLayout only after all three children were found.
                    return new FragmentHostBinding((RelativeLayout) view, composeContainerBinding, fragmentContainerView, FrameBinding.bind(footerView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
