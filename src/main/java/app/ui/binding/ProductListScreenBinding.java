/*
 * Binds the seventeen children of a product list screen to a ConstraintLayout root. Two of those
 * children are wrapped in their own bindings instead of being held as plain views. bind looks up
 * each id in a fixed order and hands the compose container and the included content to
 * ComposeContainerBinding.bind and IncludedContentBinding.bind. It returns a binding only when
 * every lookup succeeds, and otherwise throws with the resource name of the first id that is
 * missing. Callers reach the nested views through those two inner bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * View Binding для {@code view_product_list_screen.xml}.
 */
public final class ProductListScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. It is distinct from contentContainer, which is
     * a child.
     */
    @NonNull private final ConstraintLayout root;
    /**
     * Filled from R.id.listTitleText. Several fields here use list-prefixed ids: listSubtitleText,
     * listHintText, listProgressBar, listRecyclerView, listInfoText and listFooterText.
     */
    @NonNull public final TextView titleText;
    @NonNull public final ImageView headerImage;
    /**
     * A ConstraintLayout child found under the root, held separately from root.
     */
    @NonNull public final ConstraintLayout contentContainer;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView actionImage;
    /**
     * A nested binding, not a view. Its root is the ComposeView found under R.id.composeContainer.
     */
    @NonNull public final ComposeContainerBinding composeContainer;
    @NonNull public final TextView itemCountText;
    @NonNull public final TextView hintText;
    /**
     * A nested binding built by IncludedContentBinding.bind from the view found under
     * R.id.includedContent.
     */
    @NonNull public final IncludedContentBinding includedContent;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LinearLayout itemsContainer;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView emptyText;
    @NonNull public final TextView infoText;
    @NonNull public final GoulashToolbar toolbar;
    @NonNull public final TextView footerText;

    /**
     * Private. Its eighteen parameters, including the two nested bindings, must be passed in
     * exactly this order.
     */
    private ProductListScreenBinding(@NonNull ConstraintLayout root,
                                     @NonNull TextView titleText,
                                     @NonNull ImageView headerImage,
                                     @NonNull ConstraintLayout contentContainer,
                                     @NonNull TextView subtitleText,
                                     @NonNull ImageView actionImage,
                                     @NonNull ComposeContainerBinding composeContainer,
                                     @NonNull TextView itemCountText,
                                     @NonNull TextView hintText,
                                     @NonNull IncludedContentBinding includedContent,
                                     @NonNull NestedScrollView scrollView,
                                     @NonNull LinearLayout itemsContainer,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull TextView emptyText,
                                     @NonNull TextView infoText,
                                     @NonNull GoulashToolbar toolbar,
                                     @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.actionImage = actionImage;
        this.composeContainer = composeContainer;
        this.itemCountText = itemCountText;
        this.hintText = hintText;
        this.includedContent = includedContent;
        this.scrollView = scrollView;
        this.itemsContainer = itemsContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.infoText = infoText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static ProductListScreenBinding bind(@NonNull View view) {
        // id always names the lookup in progress. If headerImage is missing, for example, id is
        // R.id.headerImage at the throw.
        int id = R.id.listTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.listTitleText);
        if (titleText != null) {
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(view, R.id.headerImage);
            if (headerImage != null) {
                id = R.id.contentContainer;
                ConstraintLayout contentContainer = ViewBindings.findChildViewById(view, R.id.contentContainer);
                if (contentContainer != null) {
                    id = R.id.listSubtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(view, R.id.listSubtitleText);
                    if (subtitleText != null) {
                        id = R.id.actionImage;
                        ImageView actionImage = ViewBindings.findChildViewById(view, R.id.actionImage);
                        if (actionImage != null) {
                            id = R.id.composeContainer;
                            // This lookup returns a plain View, because the child is wrapped in a
                            // binding, not stored directly.
                            View composeContainerView = ViewBindings.findChildViewById(view, R.id.composeContainer);
                            if (composeContainerView != null) {
                                // ComposeContainerBinding.bind casts the view to ComposeView. A
                                // view of another class fails there with ClassCastException, not
                                // with the missing-view message. id still holds
                                // R.id.composeContainer until the next line.
                                ComposeContainerBinding composeContainer = ComposeContainerBinding.bind(composeContainerView);
                                id = R.id.itemCountText;
                                TextView itemCountText = ViewBindings.findChildViewById(view, R.id.itemCountText);
                                if (itemCountText != null) {
                                    id = R.id.listHintText;
                                    TextView hintText = ViewBindings.findChildViewById(view, R.id.listHintText);
                                    if (hintText != null) {
                                        id = R.id.includedContent;
                                        // Found as a plain View and wrapped on the next line. A
                                        // null result skips the nested bind call.
                                        View includedContentView = ViewBindings.findChildViewById(view, R.id.includedContent);
                                        if (includedContentView != null) {
                                            // Runs before the remaining lookups, so it happens
                                            // even if a later child such as scrollView turns out
                                            // to be missing.
                                            IncludedContentBinding includedContent = IncludedContentBinding.bind(includedContentView);
                                            id = R.id.scrollView;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
                                            if (scrollView != null) {
                                                id = R.id.itemsContainer;
                                                LinearLayout itemsContainer = ViewBindings.findChildViewById(view, R.id.itemsContainer);
                                                if (itemsContainer != null) {
                                                    id = R.id.listProgressBar;
                                                    // The progress bar is found by R.id.listProgressBar
                                                    // and the list by R.id.listRecyclerView.
                                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.listProgressBar);
                                                    if (progressBar != null) {
                                                        id = R.id.listRecyclerView;
                                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.listRecyclerView);
                                                        if (recyclerView != null) {
                                                            id = R.id.emptyText;
                                                            TextView emptyText = ViewBindings.findChildViewById(view, R.id.emptyText);
                                                            if (emptyText != null) {
                                                                id = R.id.listInfoText;
                                                                TextView infoText = ViewBindings.findChildViewById(view, R.id.listInfoText);
                                                                if (infoText != null) {
                                                                    id = R.id.toolbar;
                                                                    // Assigned to a GoulashToolbar variable. A view of
                                                                    // another class under this id fails with
                                                                    // ClassCastException.
                                                                    GoulashToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        id = R.id.listFooterText;
                                                                        TextView footerText = ViewBindings.findChildViewById(view, R.id.listFooterText);
                                                                        if (footerText != null) {
                                                                            // Runs only after all fifteen direct lookups
                                                                            // succeeded and both nested bindings were built. The
                                                                            // root is cast here, and the arguments are in
                                                                            // constructor order.
                                                                            return new ProductListScreenBinding((ConstraintLayout) view,
                                                                                    titleText, headerImage, contentContainer, subtitleText,
                                                                                    actionImage, composeContainer, itemCountText, hintText,
                                                                                    includedContent, scrollView, itemsContainer, progressBar,
                                                                                    recyclerView, emptyText, infoText, toolbar, footerText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName gives the full resource name of
        // the id that was being searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
