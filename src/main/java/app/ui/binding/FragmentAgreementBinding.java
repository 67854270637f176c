/*
 * Binds a screen rooted at a ConstraintLayout that holds two nested panels, a ScrollView, a
 * Button, a GoulashToolbar and a ScrollableWebView. The two panels are found as plain Views and
 * wrapped at once by ComposeContainerBinding.bind and FrameBinding.bind, so nested bindings are
 * built partway through this method's lookup chain. The result exposes those nested bindings
 * rather than the panel views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obterel.android.view.component.ScrollableWebView;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgreementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding object rather than a View, built from the child found under the first
     * ID.
     */
    @NonNull
    public final ComposeContainerBinding headerPanel;

    @NonNull
    public final FrameBinding footerPanel;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button button;

    @NonNull
    public final GoulashToolbar toolbar;

    @NonNull
    public final ScrollableWebView webView;

    private FragmentAgreementBinding(@NonNull ConstraintLayout root,
                                  @NonNull ComposeContainerBinding headerPanel,
                                  @NonNull FrameBinding footerPanel,
                                  @NonNull ScrollView scrollView,
                                  @NonNull Button button,
                                  @NonNull GoulashToolbar toolbar,
                                  @NonNull ScrollableWebView webView) {
        rootView = root;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.scrollView = scrollView;
        this.button = button;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296697;
            // The child is fetched as a plain View and passed straight to
            // ComposeContainerBinding.bind; the nested binding is created only when the child
            // exists.
            View headerPanelView = ViewBindings.findChildViewById(rootView, id);
            if (headerPanelView != null) {
                // This nested bind runs before the later IDs are searched, so anything it throws
                // surfaces ahead of a missing scroll view, button, toolbar or web view.
                ComposeContainerBinding headerPanel = ComposeContainerBinding.bind(headerPanelView);
                id = 2131297158;
                View footerPanelView = ViewBindings.findChildViewById(rootView, id);
                if (footerPanelView != null) {
                    FrameBinding footerPanel = FrameBinding.bind(footerPanelView);
                    id = 2131297393;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = 2131297800;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            id = 2131297933;
                            GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = 2131298123;
                                ScrollableWebView webView = ViewBindings.findChildViewById(rootView, id);
                                if (webView != null) {
                                    // Reached only when all six lookups succeeded; the root must
                                    // also be a ConstraintLayout for the cast to pass.
                                    return new FragmentAgreementBinding((ConstraintLayout) rootView, headerPanel, footerPanel, scrollView, button, toolbar, webView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If only the web view is missing, id still holds the last value set before break, so the
        // message names that view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
