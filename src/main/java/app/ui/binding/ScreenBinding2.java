/*
 * Gathers typed references to the views of a screen layout rooted in a ConstraintLayout. These are
 * a toolbar, a content area with title, count, error and empty-state texts, three RecyclerViews, a
 * filter chip group, a card, a progress bar, a scroll view, a fragment container and a bottom bar.
 * Two included sub-layouts are reached through their own binding classes. bind is the only way in
 * and expects the layout to be inflated already. It checks the children in one nested chain and
 * calls the constructor only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ScreenBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Built by passing the child found under R.id.footerBinding to FrameBinding.bind, so both its
     * root and its loadingView are that one child view.
     */
    @NonNull
    public final FrameBinding footerBinding;

    @NonNull
    public final ChipGroup filterChips;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Built by passing the child found under R.id.headerBinding to ItemActionBinding.bind, not by
     * a direct typed lookup.
     */
    @NonNull
    public final ItemActionBinding headerBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final GoulashToolbar toolbar;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The three RecyclerView fields are told apart only by their IDs: listView, secondaryList and
     * gridList.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView countText;

    /**
     * Takes nineteen arguments, in an order unlike the field declarations. Four TextView, three
     * RecyclerView and three ConstraintLayout parameters share a type, so a swapped argument in
     * bind would still compile and would quietly bind the wrong view.
     */
    private ScreenBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull ChipGroup chipGroup, @NonNull ItemActionBinding itemActionBinding, @NonNull FrameBinding frameBinding, @NonNull MaterialCardView materialCardView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout3, @NonNull ProgressBar progressBar, @NonNull TextView textView3, @NonNull RecyclerView recyclerView2, @NonNull TextView textView4, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView3, @NonNull NestedScrollView nestedScrollView, @NonNull FragmentContainerView fragmentContainerView, @NonNull GoulashToolbar goulashToolbar) {
        this.rootView = constraintLayout;
        // The first ConstraintLayout argument is the bound root and the second is the
        // content_layout child; the third, further on, is emptyLayout.
        this.contentLayout = constraintLayout2;
        this.titleView = textView;
        this.listView = recyclerView;
        this.filterChips = chipGroup;
        this.headerBinding = itemActionBinding;
        this.footerBinding = frameBinding;
        this.cardView = materialCardView;
        this.emptyText = textView2;
        this.emptyLayout = constraintLayout3;
        this.progressBar = progressBar;
        this.errorText = textView3;
        this.secondaryList = recyclerView2;
        this.countText = textView4;
        this.bottomBar = linearLayout;
        this.gridList = recyclerView3;
        this.scrollView = nestedScrollView;
        this.fragmentContainer = fragmentContainerView;
        this.toolbar = goulashToolbar;
    }

    @NonNull
    public static ScreenBinding2 bind(@NonNull View view) {
        // Sixteen direct lookups and two included layouts run in a fixed order, content_layout
        // first and toolbar last. id is set before each find, so the exception at the end names
        // the first ID whose lookup returned null.
        int id = R.id.content_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
        if (constraintLayout != null) {
            id = R.id.title_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view);
            if (textView != null) {
                id = R.id.listView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listView);
                if (recyclerView != null) {
                    id = R.id.filterChips;
                    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.filterChips);
                    if (chipGroup != null) {
                        id = R.id.headerBinding;
                        // The header is fetched as a plain View and handed to
                        // ItemActionBinding.bind. Anything that call throws propagates as is, not
                        // as the message below, even though id already holds R.id.headerBinding.
                        View headerView = ViewBindings.findChildViewById(view, R.id.headerBinding);
                        if (headerView != null) {
                            ItemActionBinding bind = ItemActionBinding.bind(headerView);
                            id = R.id.footerBinding;
                            View footerView = ViewBindings.findChildViewById(view, R.id.footerBinding);
                            if (footerView != null) {
                                // footerView is known to be non-null here, so FrameBinding.bind
                                // never reaches its null branch. It only casts, and throws
                                // ClassCastException if the footer is not a FrameLayout.
                                FrameBinding bind2 = FrameBinding.bind(footerView);
                                id = R.id.cardView;
                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardView);
                                if (materialCardView != null) {
                                    id = R.id.empty_text_view;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.empty_text_view);
                                    if (textView2 != null) {
                                        id = R.id.emptyLayout;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.emptyLayout);
                                        if (constraintLayout2 != null) {
                                            id = R.id.progressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                            if (progressBar != null) {
                                                id = R.id.errorText;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.errorText);
                                                if (textView3 != null) {
                                                    id = R.id.secondaryList;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.secondaryList);
                                                    if (recyclerView2 != null) {
                                                        id = R.id.countText;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.countText);
                                                        if (textView4 != null) {
                                                            id = R.id.bottomBar;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomBar);
                                                            if (linearLayout != null) {
                                                                id = R.id.gridList;
                                                                RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.gridList);
                                                                if (recyclerView3 != null) {
                                                                    id = R.id.scrollView;
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                    if (nestedScrollView != null) {
                                                                        id = R.id.fragmentContainer;
                                                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
                                                                        if (fragmentContainerView != null) {
                                                                            id = R.id.toolbar;
                                                                            GoulashToolbar goulashToolbar = (GoulashToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                            if (goulashToolbar != null) {
                                                                                // The bound view itself becomes the root through a
                                                                                // ConstraintLayout cast, which throws
                                                                                // ClassCastException for a root of any other class.
                                                                                // The two sub-bindings are passed in, not their
                                                                                // views.
                                                                                return new ScreenBinding2((ConstraintLayout) view, constraintLayout, textView, recyclerView, chipGroup, bind, bind2, materialCardView, textView2, constraintLayout2, progressBar, textView3, recyclerView2, textView4, linearLayout, recyclerView3, nestedScrollView, fragmentContainerView, goulashToolbar);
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
        }
        // For example, if the first fourteen lookups succeed but bottomBar is missing, id holds
        // R.id.bottomBar. The message then ends with that ID's full resource name in
        // package:type/entry form, and gridList, scrollView, fragmentContainer and toolbar are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // binding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }
}
